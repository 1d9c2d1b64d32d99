/*
 * Enum of three alignment positions; allValues returns a new array of them.
 */
package app.editor.items;

public enum Alignment {
    START,
    CENTER,
    END;

    private Alignment() {
    }

    public static final Alignment[] allValues() {
        return new Alignment[]{START, CENTER, END};
    }
}
