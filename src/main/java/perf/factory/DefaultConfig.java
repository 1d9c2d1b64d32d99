/*
 * Holds a single public int constant, DEFAULT_VALUE, set to zero.
 */
package perf.factory;

public final class DefaultConfig {

    public static final int DEFAULT_VALUE = 0;
}
