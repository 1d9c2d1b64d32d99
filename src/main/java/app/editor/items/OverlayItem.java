/*
 * Holds an overlay layer, which is a path, base data and template id plus an id and an order
 * index, and implements EditorItem for it. equals and hashCode cover all five fields in the same
 * order. copy reuses the id, index, path and template id and passes base data through
 * BaseData.copyWithDefaults.
 */
package app.editor.items;

public final class OverlayItem implements EditorItem {

    /**
     * May be null; equality and hashing handle a null id.
     */
    public Long id;
    public int orderIndex;
    public String path;
    public BaseData baseData;
    public String templateId;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OverlayItem)) return false;
        OverlayItem other = (OverlayItem) o;
        if (!java.util.Objects.equals(id, other.id)) return false;
        if (orderIndex != other.orderIndex) return false;
        if (!java.util.Objects.equals(path, other.path)) return false;
        if (!java.util.Objects.equals(baseData, other.baseData)) return false;
        if (!java.util.Objects.equals(templateId, other.templateId)) return false;
        return true;
    }

    @Override public String toString() {
        return new StringBuilder("OverlayItem(")
            .append("id=").append(id).append(", ")
            .append("orderIndex=").append(orderIndex).append(", ")
            .append("path=").append(path).append(", ")
            .append("baseData=").append(baseData).append(", ")
            .append("templateId=").append(templateId)
            .append(")").toString();
    }

    /**
     * Field order here matches equals, so equal overlays get equal hash codes.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + this.orderIndex;
        result = 31 * result + (this.path != null ? this.path.hashCode() : 0);
        result = 31 * result + this.baseData.hashCode();
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        return result;
    }

    public OverlayItem(Long id, int orderIndex, String path, BaseData baseData, String templateId) {
        this.id = id;
        this.orderIndex = orderIndex;
        this.path = path;
        this.baseData = baseData;
        this.templateId = templateId;
    }

    /**
     * Declared to return EditorItem, so a caller that needs an OverlayItem must cast.
     */
    @Override
    public EditorItem copy() {
        // mask 255: every base data field keeps its current value
        return new OverlayItem(id, orderIndex, path,
                BaseData.copyWithDefaults(baseData, null, 0.0F, false, null, 0.0F, null, null, null, 255), templateId);
    }

    /**
     * Order index is appended with no separator, so index 3 gives "Overlay3". The label changes
     * after setOrderIndex, unlike the content-based labels of the other items.
     */
    @Override
    public String getTypeName() {
        return "Overlay" + this.orderIndex;
    }

    @Override
    public String getTemplateId() {
        return this.templateId;
    }

    @Override
    public ItemType getType() {
        return ItemType.OVERLAY;
    }

    @Override
    public int getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * Also changes equals and hashCode, so move an overlay only while it is not a key in a hashed
     * collection.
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
