/*
 * Holds a sticker layer, which is an image URL, a slug, base data and a template id plus an id and
 * an order index, and implements EditorItem for it. equals and hashCode cover all six fields in
 * the same order. copy reuses every value except base data, which goes through
 * BaseData.copyWithDefaults. The slug also supplies the display label.
 */
package app.editor.items;

public final class StickerItem implements EditorItem {

    /**
     * May be null; equality and hashing handle a null id.
     */
    public Long id;
    public int orderIndex;
    public String stickerUrl;
    /**
     * Nullable; besides equality it feeds getTypeName, so editing it changes both the label and
     * the hash.
     */
    public String slug;
    public BaseData baseData;
    public String templateId;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StickerItem)) return false;
        StickerItem other = (StickerItem) o;
        if (!java.util.Objects.equals(id, other.id)) return false;
        if (orderIndex != other.orderIndex) return false;
        if (!java.util.Objects.equals(stickerUrl, other.stickerUrl)) return false;
        if (!java.util.Objects.equals(slug, other.slug)) return false;
        if (!java.util.Objects.equals(baseData, other.baseData)) return false;
        if (!java.util.Objects.equals(templateId, other.templateId)) return false;
        return true;
    }

    @Override public String toString() {
        return new StringBuilder("StickerItem(")
            .append("id=").append(id).append(", ")
            .append("orderIndex=").append(orderIndex).append(", ")
            .append("stickerUrl=").append(stickerUrl).append(", ")
            .append("slug=").append(slug).append(", ")
            .append("baseData=").append(baseData).append(", ")
            .append("templateId=").append(templateId)
            .append(")").toString();
    }

    /**
     * Field order here matches equals, so equal stickers get equal hash codes.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + this.orderIndex;
        result = 31 * result + (this.stickerUrl != null ? this.stickerUrl.hashCode() : 0);
        result = 31 * result + (this.slug != null ? this.slug.hashCode() : 0);
        result = 31 * result + this.baseData.hashCode();
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        return result;
    }

    public StickerItem(Long id, int orderIndex, String stickerUrl, String slug, BaseData baseData, String templateId) {
        this.id = id;
        this.orderIndex = orderIndex;
        this.stickerUrl = stickerUrl;
        this.slug = slug;
        this.baseData = baseData;
        this.templateId = templateId;
    }

    /**
     * Declared to return EditorItem, while MediaItem and TextItem return their own types, so
     * callers need a cast here.
     */
    @Override
    public EditorItem copy() {
        // mask 255: every base data field keeps its current value
        return new StickerItem(id, orderIndex, stickerUrl, slug,
                BaseData.copyWithDefaults(baseData, null, 0.0F, false, null, 0.0F, null, null, null, 255), templateId);
    }

    /**
     * The label part is empty when slug is null or it is blank. A slug
     * "summer-vibes-2" gives "Sticker - summer-vib". Math.min keeps substring in range for slugs
     * shorter than 10 characters, and the null test runs first so isBlank never receives null.
     */
    @Override
    public String getTypeName() {
        // at most the first 10 characters of the slug
        return "Sticker" + (slug == null || kotlin.text.StringsKt.isBlank(slug) ? ""
        : " - " + slug.substring(0, Math.min(slug.length(), 10)));
    }

    @Override
    public String getTemplateId() {
        return this.templateId;
    }

    @Override
    public ItemType getType() {
        return ItemType.STICKER;
    }

    @Override
    public int getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * No range check; because orderIndex is in equals and hashCode, reorder stickers only while
     * they are not keys in hashed collections.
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
        return this.id;
    }
}
