/*
 * Mutable background item for the editor, implementing EditorItem with the fixed type BACKGROUND
 * and the type name Background. It holds an optional id, an order index, an optional color and
 * image path, a required BaseData and a required template id, all in public fields. equals,
 * hashCode and toString cover all six fields. copy builds a new item from the same field values.
 * The fields are public and orderIndex also has a setter, so the value-based hash changes whenever
 * any field changes.
 */
package app.editor.items;

import kotlin.jvm.internal.Intrinsics;
import text.StringAppender;

public final class BackgroundItem implements EditorItem {
    public Long itemId;
    public int orderIndex;
    public String color;
    public String imagePath;
    public BaseData baseData;
    public String templateId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundItem)) {
            return false;
        }
        BackgroundItem backgroundItem = (BackgroundItem) obj;
        // Nullable fields go through Intrinsics.areEqual, so two nulls count as equal.
        if (!Intrinsics.areEqual(this.itemId, backgroundItem.itemId)) {
            return false;
        }
        if (this.orderIndex != backgroundItem.orderIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, backgroundItem.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imagePath, backgroundItem.imagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseData, backgroundItem.baseData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateId, backgroundItem.templateId)) {
            return false;
        }
        return true;
    }

    @Override
    public EditorItem copy() {
        // The copy is shallow: the new item holds the same BaseData reference, so editing baseData
        // through the copy also changes the original. The id and order index carry over unchanged.
        Long id = this.itemId;
        int index = this.orderIndex;
        String colorValue = this.color;
        String imagePathValue = this.imagePath;
        BaseData baseDataValue = this.baseData;
        String templateIdValue = this.templateId;
        // The fields are public and may have been set to null after construction; these checks
        // throw for a null baseData or templateId before any item is built.
        Intrinsics.checkNotNullParameter(baseDataValue, "baseData");
        Intrinsics.checkNotNullParameter(templateIdValue, "templateId");
        return new BackgroundItem(id, index, colorValue, imagePathValue, baseDataValue, templateIdValue);
    }

    @Override
    public int hashCode() {
        Long id = this.itemId;
        int imagePathHash = 0;
        // This is a 31-multiplier chain in field order: id, orderIndex, color, imagePath,
        // baseData, templateId. A null id, color or imagePath adds 0. baseData and templateId are
        // dereferenced with no null test, relying on the constructor checks.
        int hashCode = (((id == null ? 0 : id.hashCode()) * 31) + this.orderIndex) * 31;
        String colorValue = this.color;
        int colorHash = (hashCode + (colorValue == null ? 0 : colorValue.hashCode())) * 31;
        String imagePathValue = this.imagePath;
        if (imagePathValue != null) {
            imagePathHash = imagePathValue.hashCode();
        }
        return ((((colorHash + imagePathHash) * 31) + this.baseData.hashCode()) * 31) + this.templateId.hashCode();
    }

    @Override
    public String toString() {
        Long id = this.itemId;
        int index = this.orderIndex;
        String colorValue = this.color;
        String imagePathValue = this.imagePath;
        BaseData baseDataValue = this.baseData;
        String templateIdValue = this.templateId;
        StringBuilder sb = new StringBuilder();
        sb.append("BackgroundItem(id=");
        sb.append(id);
        sb.append(", orderIndex=");
        sb.append(index);
        sb.append(", color=");
        StringAppender.appendAll(sb, colorValue, ", imagePath=", imagePathValue, ", baseData=");
        sb.append(baseDataValue);
        sb.append(", templateId=");
        sb.append(templateIdValue);
        sb.append(")");
        return sb.toString();
    }

    /**
     * baseData and templateId must be non-null and are checked before any field is set; itemId,
     * color and imagePath may be null.
     */
    public BackgroundItem(Long itemId, int orderIndex, String color, String imagePath, BaseData baseData, String templateId) {
        Intrinsics.checkNotNullParameter(baseData, "baseData");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        this.itemId = itemId;
        this.orderIndex = orderIndex;
        this.color = color;
        this.imagePath = imagePath;
        this.baseData = baseData;
        this.templateId = templateId;
    }

    @Override
    public String getTypeName() {
        return "Background";
    }

    @Override
    public String getTemplateId() {
        return this.templateId;
    }

    @Override
    public ItemType getType() {
        return ItemType.BACKGROUND;
    }

    @Override
    public int getOrderIndex() {
        return this.orderIndex;
    }

    @Override
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Override
    public BaseData getBaseData() {
        return this.baseData;
    }

    @Override
    public Long getId() {
        return this.itemId;
    }
}
