package helpers;

/**
 * Joins the string forms of the parts, in order.
 */
public final class MessageBuilder {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
