/*
 * Carries the summary of one template for display: ids, preview image addresses, display name,
 * ordering, tags, product type, last modification time and purchase state. The template id,
 * collection id and both image addresses are fixed at construction; the other fields can change
 * afterwards. All ten fields take part in equals and hashCode.
 */
package app.model;

import app.util2.StringConcat;
import app.util.Hashing;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import strings.FieldAppender;

public final class TemplatePreview2 {
    public boolean isPurchased;
    public long lastModificationTime;
    public final String templateId;
    /**
     * Both constructors end in the full constructor, which assigns every field, so these initial
     * values are always overwritten.
     */
    public String name = null;
    public int orderIndex = 0;
    public List<String> tags = null;
    public String productType = null;
    public final String collectionId;
    public final String previewImage;
    public final String previewImageHd;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplatePreview2)) {
            return false;
        }
        TemplatePreview2 that = (TemplatePreview2) other;
        // tags is compared with the list's own equals. Two previews with the same tag contents in
        // the same order therefore match even when the lists are different objects.
        return Intrinsics.areEqual(this.templateId, that.templateId) && Intrinsics.areEqual(this.collectionId, that.collectionId) && Intrinsics.areEqual(this.previewImage, that.previewImage) && Intrinsics.areEqual(this.previewImageHd, that.previewImageHd) && Intrinsics.areEqual(this.name, that.name) && this.orderIndex == that.orderIndex && Intrinsics.areEqual(this.tags, that.tags) && Intrinsics.areEqual(this.productType, that.productType) && this.lastModificationTime == that.lastModificationTime && this.isPurchased == that.isPurchased;
    }

    public int hashCode() {
        int result = Hashing.combine(this.collectionId, this.templateId.hashCode() * 31, 31);
        String previewImage = this.previewImage;
        int withPreview = (result + (previewImage == null ? 0 : previewImage.hashCode())) * 31;
        String previewImageHd = this.previewImageHd;
        int withPreviewHd = (withPreview + (previewImageHd == null ? 0 : previewImageHd.hashCode())) * 31;
        String name = this.name;
        int withOrder = ((withPreviewHd + (name == null ? 0 : name.hashCode())) * 31 + this.orderIndex) * 31;
        // tags is hashed without a null check, which relies on it being non-null as the
        // constructor requires.
        int withTags = (this.tags.hashCode() + withOrder) * 31;
        String productType = this.productType;
        int withProductType = (withTags + (productType != null ? productType.hashCode() : 0)) * 31;
        long time = this.lastModificationTime;
        // The long time is folded to an int by XORing its high and low 32 bits, as Long.hashCode
        // does. For example, 2^32 + 5 gives 1 ^ 5 = 4.
        int withTime = (((int) (time ^ (time >>> 32))) + withProductType) * 31;
        boolean purchased = this.isPurchased;
        // The purchase flag adds 1 or 0, not the 1231 or 1237 that Boolean.hashCode would give.
        return withTime + (purchased ? 1 : 0);
    }

    public String toString() {
        String templateId = this.templateId;
        String collectionId = this.collectionId;
        String previewImage = this.previewImage;
        String previewImageHd = this.previewImageHd;
        String name = this.name;
        int orderIndex = this.orderIndex;
        List<String> tags = this.tags;
        String productType = this.productType;
        long time = this.lastModificationTime;
        boolean purchased = this.isPurchased;
        StringBuilder builder = StringConcat.concat("TemplatePreview(templateId=", templateId, ", collectionId=", collectionId, ", previewImage=");
        FieldAppender.append(builder, previewImage, ", previewImageHd=", previewImageHd, ", name=");
        builder.append(name);
        builder.append(", orderIndex=");
        builder.append(orderIndex);
        builder.append(", tags=");
        builder.append(tags);
        builder.append(", productType=");
        builder.append(productType);
        builder.append(", lastModificationTime=");
        builder.append(time);
        builder.append(", isPurchased=");
        builder.append(purchased);
        builder.append(")");
        return builder.toString();
    }

    /**
     * templateId, collectionId and tags must be non-null. The preview images, name and productType
     * may be null.
     */
    public TemplatePreview2(String templateId, String collectionId, String previewImage, String previewImageHd, String name, int orderIndex, List<String> tags, String productType, long lastModificationTime, boolean isPurchased) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(collectionId, "collectionId");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.templateId = templateId;
        this.collectionId = collectionId;
        this.previewImage = previewImage;
        this.previewImageHd = previewImageHd;
        this.name = name;
        this.orderIndex = orderIndex;
        this.tags = tags;
        this.productType = productType;
        this.lastModificationTime = lastModificationTime;
        this.isPurchased = isPurchased;
    }

    // Bits of mask mark the arguments that fall back to their defaults.
    public TemplatePreview2(String templateId, String collectionId, String previewImage, String previewImageHd, String name, int orderIndex, List tags, String productType, long lastModificationTime, boolean isPurchased, int mask, DefaultConstructorMarker marker) {
        // Bit 16 resets name to null, 128 resets productType to null, 256 resets
        // lastModificationTime to 0 and 512 resets isPurchased to false. orderIndex and tags are
        // always taken as passed. With mask 768, a preview gets time 0 and is unpurchased,
        // whatever values were supplied.
        this(templateId, collectionId, previewImage, previewImageHd, (mask & 16) != 0 ? null : name, orderIndex, tags, (mask & 128) != 0 ? null : productType, (mask & 256) != 0 ? 0L : lastModificationTime, (mask & 512) != 0 ? false : isPurchased);
    }
}
