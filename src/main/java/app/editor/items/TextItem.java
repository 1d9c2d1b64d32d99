/*
 * Holds a text layer: the string plus font, size, spacing, color, background, case and style
 * settings, base data and a template id. equals and hashCode cover all seventeen fields in the
 * same order, so changing any setting, including orderIndex, changes equality and the hash. copy
 * reuses every value except base data, which goes through BaseData.copyWithDefaults. The text
 * itself supplies the display label.
 */
package app.editor.items;

public final class TextItem implements EditorItem {

    public Long id;
    public int orderIndex;
    /**
     * Nullable; besides equality it feeds getTypeName, where null or blank text gives the plain
     * label.
     */
    public String text;
    /**
     * Kept, like textStyle and textCase, as a plain int with no range check; only equality and
     * hashing use it here.
     */
    public int alignment;
    /**
     * Optional and nullable, like the spacing fields and padding; a null value hashes as 0.
     */
    public Float fontSize;
    public String fontName;
    public boolean uppercase;
    public boolean underline;
    public int textStyle;
    public String textColor;
    public String textBackground;
    public int textCase;
    public Float letterSpacing;
    public Float lineSpacing;
    public BaseData baseData;
    public String templateId;
    public Float padding;

    /**
     * Objects.equals is used for every nullable field; the ints and booleans are compared with !=.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextItem)) return false;
        TextItem other = (TextItem) o;
        if (!java.util.Objects.equals(id, other.id)) return false;
        if (orderIndex != other.orderIndex) return false;
        if (!java.util.Objects.equals(text, other.text)) return false;
        if (alignment != other.alignment) return false;
        if (!java.util.Objects.equals(fontSize, other.fontSize)) return false;
        if (!java.util.Objects.equals(fontName, other.fontName)) return false;
        if (uppercase != other.uppercase) return false;
        if (underline != other.underline) return false;
        if (textStyle != other.textStyle) return false;
        if (!java.util.Objects.equals(textColor, other.textColor)) return false;
        if (!java.util.Objects.equals(textBackground, other.textBackground)) return false;
        if (textCase != other.textCase) return false;
        if (!java.util.Objects.equals(letterSpacing, other.letterSpacing)) return false;
        if (!java.util.Objects.equals(lineSpacing, other.lineSpacing)) return false;
        if (!java.util.Objects.equals(baseData, other.baseData)) return false;
        if (!java.util.Objects.equals(templateId, other.templateId)) return false;
        if (!java.util.Objects.equals(padding, other.padding)) return false;
        return true;
    }

    @Override public String toString() {
        return new StringBuilder("TextItem(")
            .append("id=").append(id).append(", ")
            .append("orderIndex=").append(orderIndex).append(", ")
            .append("text=").append(text).append(", ")
            .append("alignment=").append(alignment).append(", ")
            .append("fontSize=").append(fontSize).append(", ")
            .append("fontName=").append(fontName).append(", ")
            .append("uppercase=").append(uppercase).append(", ")
            .append("underline=").append(underline).append(", ")
            .append("textStyle=").append(textStyle).append(", ")
            .append("textColor=").append(textColor).append(", ")
            .append("textBackground=").append(textBackground).append(", ")
            .append("textCase=").append(textCase).append(", ")
            .append("letterSpacing=").append(letterSpacing).append(", ")
            .append("lineSpacing=").append(lineSpacing).append(", ")
            .append("baseData=").append(baseData).append(", ")
            .append("templateId=").append(templateId).append(", ")
            .append("padding=").append(padding)
            .append(")").toString();
    }

    /**
     * Order matches equals, with padding last. A new field must go into both methods.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + this.orderIndex;
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + this.alignment;
        result = 31 * result + (this.fontSize != null ? this.fontSize.hashCode() : 0);
        result = 31 * result + (this.fontName != null ? this.fontName.hashCode() : 0);
        result = 31 * result + (this.uppercase ? 1 : 0);
        result = 31 * result + (this.underline ? 1 : 0);
        result = 31 * result + this.textStyle;
        result = 31 * result + (this.textColor != null ? this.textColor.hashCode() : 0);
        result = 31 * result + (this.textBackground != null ? this.textBackground.hashCode() : 0);
        result = 31 * result + this.textCase;
        result = 31 * result + (this.letterSpacing != null ? this.letterSpacing.hashCode() : 0);
        result = 31 * result + (this.lineSpacing != null ? this.lineSpacing.hashCode() : 0);
        result = 31 * result + this.baseData.hashCode();
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        result = 31 * result + (this.padding != null ? this.padding.hashCode() : 0);
        return result;
    }

    /**
     * Padding comes last, after templateId, so positional calls must keep that order.
     */
    public TextItem(Long id, int orderIndex, String text, int alignment, Float fontSize, String fontName,
            boolean uppercase, boolean underline, int textStyle, String textColor, String textBackground,
            int textCase, Float letterSpacing, Float lineSpacing, BaseData baseData, String templateId,
            Float padding) {
        this.id = id;
        this.orderIndex = orderIndex;
        this.text = text;
        this.alignment = alignment;
        this.fontSize = fontSize;
        this.fontName = fontName;
        this.uppercase = uppercase;
        this.underline = underline;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.textBackground = textBackground;
        this.textCase = textCase;
        this.letterSpacing = letterSpacing;
        this.lineSpacing = lineSpacing;
        this.baseData = baseData;
        this.templateId = templateId;
        this.padding = padding;
    }

    /**
     * Returns TextItem itself, so callers need no cast; the strings and Float settings are shared
     * with the original.
     */
    @Override
    public TextItem copy() {
        return new TextItem(
            id, orderIndex, text, alignment, fontSize, fontName,
            uppercase, underline, textStyle, textColor, textBackground,
            textCase, letterSpacing, lineSpacing,
            // mask 255: every base data field keeps its current value
            BaseData.copyWithDefaults(baseData, null, 0.0F, false, null, 0.0F, null, null, null, 255),
            templateId, padding
        );
    }

    /**
     * Unlike stickers, the full text is used with no length limit: "Hello world" gives "Text -
     * Hello world". The null test comes first, so isBlank never receives null.
     */
    @Override
    public String getTypeName() {
        // Blank text such as "   " gives plain "Text"; any other text, newlines included, is
        // appended verbatim.
        return "Text" + (text == null || kotlin.text.StringsKt.isBlank(text) ? "" : " - " + text);
    }

    @Override
    public String getTemplateId() {
        return this.templateId;
    }

    @Override
    public ItemType getType() {
        return ItemType.TEXT;
    }

    @Override
    public int getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * Also changes equals and hashCode, so reorder a text item only while it is not a key in a
     * hashed collection.
     */
    @Override
    public void setOrderIndex(int newIndex) {
        this.orderIndex = newIndex;
    }

    @Override
    public BaseData getBaseData() {
        return this.baseData;
    }

    @Override
    public Long getId() {
        // May return null, as the constructor accepts a null id.
        return this.id;
    }
}
