/*
 * Holds one media layer of the editor: an image or video with its file paths, filter string, sound
 * and replay flags, and optional mirror, mask and crop settings, exposed through the EditorItem
 * methods. equals and hashCode walk all fourteen fields in the same order, so two items match only
 * when every field matches. copy builds a new instance: mask and crop are rebuilt from their
 * fields, base data goes through BaseData.copyWithDefaults, and the other values are reused.
 * Because orderIndex takes part in equality and hashing, calling setOrderIndex changes both
 * results.
 */
package app.editor.items;

public final class MediaItem implements EditorItem {

    /**
     * May be null; equals compares it with Objects.equals and hashCode counts a null id as 0, so
     * two items without ids can still be equal.
     */
    public Long id;
    public int orderIndex;
    /**
     * Compared with != because enum constants are singletons; its hashCode is the identity hash,
     * so item hash values can differ between runs and should not be stored.
     */
    public MediaType2 mediaType;
    public String mediaName;
    public String path;
    public String thumbPath;
    public String appliedFilters;
    public boolean soundOn;
    public boolean replay;
    /**
     * MirrorData has only final fields, and copy hands the same instance to the new item.
     */
    public MirrorData mirrorData;
    /**
     * Optional; copy keeps null as null, otherwise it builds a new Mask from the same path and
     * rect references.
     */
    public Mask mask;
    /**
     * Optional; copy keeps null as null, otherwise it builds a new CropData from the same rect
     * reference and rotation.
     */
    public CropData cropData;
    public BaseData baseData;
    public String templateId;

    /**
     * Final class plus the instanceof test means a null argument returns false and no subclass can
     * break symmetry.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        // Objects.equals treats two nulls as equal and null against a value as unequal, for every
        // reference field below.
        if (!java.util.Objects.equals(id, other.id)) return false;
        if (orderIndex != other.orderIndex) return false;
        if (mediaType != other.mediaType) return false;
        if (!java.util.Objects.equals(mediaName, other.mediaName)) return false;
        if (!java.util.Objects.equals(path, other.path)) return false;
        if (!java.util.Objects.equals(thumbPath, other.thumbPath)) return false;
        if (!java.util.Objects.equals(appliedFilters, other.appliedFilters)) return false;
        if (soundOn != other.soundOn) return false;
        if (replay != other.replay) return false;
        if (!java.util.Objects.equals(mirrorData, other.mirrorData)) return false;
        if (!java.util.Objects.equals(mask, other.mask)) return false;
        if (!java.util.Objects.equals(cropData, other.cropData)) return false;
        if (!java.util.Objects.equals(baseData, other.baseData)) return false;
        if (!java.util.Objects.equals(templateId, other.templateId)) return false;
        return true;
    }

    /**
     * Null fields print as "null"; nested objects print through their own toString.
     */
    @Override public String toString() {
        return new StringBuilder("MediaItem(")
            .append("id=").append(id).append(", ")
            .append("orderIndex=").append(orderIndex).append(", ")
            .append("mediaType=").append(mediaType).append(", ")
            .append("mediaName=").append(mediaName).append(", ")
            .append("path=").append(path).append(", ")
            .append("thumbPath=").append(thumbPath).append(", ")
            .append("appliedFilters=").append(appliedFilters).append(", ")
            .append("soundOn=").append(soundOn).append(", ")
            .append("replay=").append(replay).append(", ")
            .append("mirrorData=").append(mirrorData).append(", ")
            .append("mask=").append(mask).append(", ")
            .append("cropData=").append(cropData).append(", ")
            .append("baseData=").append(baseData).append(", ")
            .append("templateId=").append(templateId)
            .append(")").toString();
    }

    /**
     * Any field added to equals must be added here too, or equal items could hash differently. A
     * null reference adds 0 and a false flag adds 0, so an item with every field null, false or 0
     * hashes to 0.
     */
    @Override public int hashCode() {
        var result = 0;
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + this.orderIndex;
        result = 31 * result + (this.mediaType != null ? this.mediaType.hashCode() : 0);
        result = 31 * result + (this.mediaName != null ? this.mediaName.hashCode() : 0);
        result = 31 * result + (this.path != null ? this.path.hashCode() : 0);
        result = 31 * result + (this.thumbPath != null ? this.thumbPath.hashCode() : 0);
        result = 31 * result + (this.appliedFilters != null ? this.appliedFilters.hashCode() : 0);
        result = 31 * result + (this.soundOn ? 1 : 0);
        result = 31 * result + (this.replay ? 1 : 0);
        result = 31 * result + (this.mirrorData != null ? this.mirrorData.hashCode() : 0);
        result = 31 * result + (this.mask != null ? this.mask.hashCode() : 0);
        result = 31 * result + (this.cropData != null ? this.cropData.hashCode() : 0);
        result = 31 * result + (this.baseData != null ? this.baseData.hashCode() : 0);
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        return result;
    }

    /**
     * Stores each argument as given, with no null or range checks and no copying.
     */
    public MediaItem(Long id, int orderIndex, MediaType2 mediaType, String mediaName, String path, String thumbPath,
            String appliedFilters, boolean soundOn, boolean replay, MirrorData mirrorData, Mask mask,
            CropData cropData, BaseData baseData, String templateId) {
        this.id = id;
        this.orderIndex = orderIndex;
        this.mediaType = mediaType;
        this.mediaName = mediaName;
        this.path = path;
        this.thumbPath = thumbPath;
        this.appliedFilters = appliedFilters;
        this.soundOn = soundOn;
        this.replay = replay;
        this.mirrorData = mirrorData;
        this.mask = mask;
        this.cropData = cropData;
        this.baseData = baseData;
        this.templateId = templateId;
    }

    /**
     * Returns MediaItem rather than EditorItem, so callers need no cast; mirrorData and the
     * strings are shared with the original.
     */
    @Override
    public MediaItem copy() {
        return new MediaItem(
            id, orderIndex, mediaType, mediaName, path, thumbPath,
            appliedFilters, soundOn, replay, mirrorData,
            mask == null ? null : new Mask(mask.path, mask.rect),
            cropData == null ? null : new CropData(cropData.rect, cropData.rotation),
            // mask 255: every base data field keeps its current value
            BaseData.copyWithDefaults(baseData, null, 0.0F, false, null, 0.0F, null, null, null, 255),
            templateId
        );
    }

    /**
     * The label is plain "Media" when mediaName is null or it is blank. Otherwise the full name
     * follows: "beach" gives "Media - beach". The null test comes first, so isBlank never receives
     * null.
     */
    @Override
    public String getTypeName() {
        return "Media" + (mediaName == null || kotlin.text.StringsKt.isBlank(mediaName) ? "" : " - " + mediaName);
    }

    @Override
    public String getTemplateId() {
        return this.templateId;
    }

    @Override
    public ItemType getType() {
        return ItemType.MEDIA;
    }

    @Override
    public int getOrderIndex() {
        return this.orderIndex;
    }

    /**
     * No range check. Reorder an item only while it is not a key in a hashed collection, because
     * its hashCode changes.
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
