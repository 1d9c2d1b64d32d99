package text;

/** The shrinker's shared step of a data class toString. */
public final class StringAppender {
    private StringAppender() {
    }

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
