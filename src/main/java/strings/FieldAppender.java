/*
 * Appends value, label, value2 and label2 to the builder in that order, adding no separators.
 */
package strings;

public final class FieldAppender {
    public static void append(StringBuilder builder, Object value, String label, Object value2, String label2) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(label2);
    }
}
