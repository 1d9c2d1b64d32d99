/*
 * Immutable value holding a text alignment code, an underline flag and a style code. Equality,
 * hashing and the string form all cover all three fields.
 */
package app.editor.textformat;

public final class TextAdjustProperties {
    public final int textAlignment;
    public final boolean underline;
    public final int textStyle;

    public TextAdjustProperties(int textAlignment, boolean underline, int textStyle) {
        this.textAlignment = textAlignment;
        this.underline = underline;
        this.textStyle = textStyle;
    }

    /**
     * Folds the fields together with the multiplier 31, counting underline as 1 or 0. For example,
     * alignment 2, underline true and style 1 give (2*31+1)*31+1 = 1954.
     */
    @Override
    public int hashCode() {
        int alignment = this.textAlignment * 31;
        boolean isUnderlined = this.underline;

        int underlineHash;
        if (isUnderlined) {
            underlineHash = 1;
        }

        else {
            underlineHash = 0;
        }

        return ((alignment +
                underlineHash) * 31) + this.textStyle;
    }

    @Override
    public boolean equals(Object obj) {

        // Two instances are equal only when all three fields match, so equal objects always share
        // a hashCode.
        if (this == obj) {
            return true;
        }

        else if (!(obj instanceof TextAdjustProperties)) {
            return false;
        }

        else {

            TextAdjustProperties properties = (TextAdjustProperties) obj;

            return this.textAlignment == properties.textAlignment
                    && this.underline == properties.underline
                    && this.textStyle == properties.textStyle;
        }
    }

    @Override
    public String toString() {

        return "TextAdjustProperties(textAlignment=" +
                this.textAlignment +
                ", underline=" +
                this.underline +
                ", textStyle=" +
                this.textStyle +
                ")";
    }
}
