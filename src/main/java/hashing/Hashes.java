package hashing;

/** The shrinker's shared step of a data class hashCode. */
public final class Hashes {
    private Hashes() {
    }

    /** Adds the value's hash (0 for null) to the running hash, then multiplies. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
