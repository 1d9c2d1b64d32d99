/*
 * Appends through FieldAppender, end last, then returns the builder's whole accumulated text.
 */
package strings;

public final class FieldFinisher {
    public static String finish(StringBuilder builder, Object value, String label, Object value2, String end) {
        FieldAppender.append(builder, value, label, value2, end);
        return builder.toString();
    }
}
