/*
 * Enum of three letter-case styles: LOWER, CAPITALIZED and UPPER.
 */
package app.editor.items;

public enum TextCase {
    LOWER,
    CAPITALIZED,
    UPPER;

    private TextCase() {
    }
}
