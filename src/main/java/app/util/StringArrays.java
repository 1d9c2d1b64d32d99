package app.util;

/**
 * Holds a shared string array.
 */
public class StringArrays {

    /**
     * Static and mutable, so every user shares one array; it stays null until assigned.
     */
    public static String[] values;

}
