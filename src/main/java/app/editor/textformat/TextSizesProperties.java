/*
 * Holds the values that TextSizesView.setProperties shows: a text case index into
 * TextCase.values(), plus font size, letter spacing and line spacing in the units that view maps
 * onto its bars (30..250, 0..2 and 1..6).
 */
package app.editor.textformat;

public final class TextSizesProperties {

    /**
     * An index outside TextCase.values() makes TextSizesView.setProperties throw when it looks up
     * the case.
     */
    public final int textCase;
    public final float fontSize;
    public final float letterSpacing;
    public final float lineSpacing;

    public TextSizesProperties(int textCase, float fontSize, float letterSpacing, float lineSpacing) {
        this.textCase = textCase;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextSizesProperties)) return false;
        TextSizesProperties p = (TextSizesProperties) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashing with floatToIntBits, so equal objects hash alike.
        return textCase == p.textCase &&
                Float.compare(fontSize, p.fontSize) == 0 &&
                Float.compare(letterSpacing, p.letterSpacing) == 0 &&
                Float.compare(lineSpacing, p.lineSpacing) == 0;
    }

    @Override
    public int hashCode() {
        int result = textCase;
        result = 31 * result + Float.floatToIntBits(fontSize);
        result = 31 * result + Float.floatToIntBits(letterSpacing);
        result = 31 * result + Float.floatToIntBits(lineSpacing);
        return result;
    }

    @Override
    public String toString() {
        return "TextSizesProperties(textCase=" + textCase +
                ", fontSize=" + fontSize +
                ", letterSpacing=" + letterSpacing +
                ", lineSpacing=" + lineSpacing + ")";
    }
}
