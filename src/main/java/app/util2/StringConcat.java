/*
 * Appends five strings in order to a new StringBuilder, and null arguments appear as "null".
 */
package app.util2;

public final class StringConcat {
    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
