/*
 * Holds one collection with its translations, previews, templates and optional product, and gives
 * it value semantics. equals, hashCode and toString cover the same twelve fields, so a new field
 * must be added to each of them, and also to copy and both constructors. copy builds a new
 * instance from an existing one under a bit mask and rebuilds the translation, tag and preview
 * lists element by element. getThumbnailForLanguage picks a display title from the translations by
 * language. The mask constructor fills in defaults for index, previews, templates and product.
 */
package app.model;

import product.Product2;
import app.util.Hashing;
import app.util2.StringConcat;
import com.quadatro.app.domain.model.CollectionType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Collection2 {
    public String id;
    public String thumbnail;
    /**
     * The constructor rejects null previews and templates, so both are non-null after
     * construction; translations and tags may stay null.
     */
    public List<TemplatePreview2> previews;
    public List<Template> templates;
    public List<Translation2> translations;
    public String codeName;
    public final CollectionType collectionType;
    public final String analyticsId;
    public final List<String> tags;
    public final boolean isFromTemplate;
    public final int index;
    public Product2 product;

    /**
     * Copies the fields selected by the bit mask from the given collection, rebuilding its lists.
     * Unselected fields become null, except isFromTemplate and index, which keep the passed values.
     */
    public static Collection2 copy(Collection2 collection2, String id, String thumbnail, List translations, String codeName, CollectionType collectionType, String analyticsId, List tags, boolean isFromTemplate, int index, List previews, List templates, Product2 product, int i) {
        // Bit 1 selects id, and each later field takes the next power of two in parameter order: 2
        // thumbnail, 4 translations, 8 codeName, 16 collectionType, 32 analyticsId, 64 tags, 128
        // isFromTemplate, 256 index, 512 previews, 1024 templates, 2048 product. Selected values
        // are read from collection2. Example: i = 1561 (1+8+16+512+1024) copies only the five
        // fields the constructor requires. It leaves thumbnail, translations, analyticsId, tags
        // and product null, and takes index and isFromTemplate from the arguments.
        String id2 = (i & 1) != 0 ? collection2.id : null;
        String thumbnail2 = (i & 2) != 0 ? collection2.thumbnail : null;
        ArrayList<Translation2> translations2;
        // A null source list gives null here even when bit 4 is set. Each element is rebuilt as a
        // new Translation2 with the same six values.
        if ((i & 4) != 0 && collection2.translations != null) {
            translations2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection2.translations, 10));
            for (Translation2 translation2 : collection2.translations) {
                String translationId = translation2.translationId;
                String title = translation2.title;
                String description = translation2.description;
                String language = translation2.language;
                String collectionId = translation2.collectionId;
                String extras = translation2.extras;
                // If any translation has a null translationId, language or collectionId, the whole
                // copy throws before an instance is built.
                Intrinsics.checkNotNullParameter(translationId, "translationId");
                Intrinsics.checkNotNullParameter(language, "language");
                Intrinsics.checkNotNullParameter(collectionId, "collectionId");
                translations2.add(new Translation2(translationId, title, description, language, collectionId, extras));
            }
        } else {
            translations2 = null;
        }
        String codeName2 = (i & 8) != 0 ? collection2.codeName : null;
        CollectionType collectionType2 = (i & 16) != 0 ? collection2.collectionType : null;
        String analyticsId2 = (i & 32) != 0 ? collection2.analyticsId : null;
        ArrayList<String> tags2;
        // The new tag list holds the same String references as the source; a null source list or a
        // clear bit 64 gives null.
        if ((i & 64) != 0 && collection2.tags != null) {
            tags2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection2.tags, 10));
            for (String tag : collection2.tags) {
                tags2.add(tag);
            }
        } else {
            tags2 = null;
        }
        if ((i & 128) != 0) {
            isFromTemplate = collection2.isFromTemplate;
        }
        if ((i & 256) != 0) {
            index = collection2.index;
        }
        ArrayList<TemplatePreview2> previews2;
        // No null guard is needed here because the constructor rejects null previews and
        // templates.
        if ((i & 512) != 0) {
            previews2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection2.previews, 10));
            for (TemplatePreview2 preview : collection2.previews) {
                String templateId = preview.templateId;
                String collectionId = preview.collectionId;
                String previewImage = preview.previewImage;
                String previewImageHd = preview.previewImageHd;
                String name = preview.name;
                int previewIndex = preview.orderIndex;
                List<String> previewTags = preview.tags;
                String productType = preview.productType;
                long lastModificationTime = preview.lastModificationTime;
                boolean isPurchased = preview.isPurchased;
                Intrinsics.checkNotNullParameter(templateId, "templateId");
                Intrinsics.checkNotNullParameter(collectionId, "collectionId");
                // A null templateId, collectionId or tags throws. Each preview is rebuilt, but its
                // tags list is passed on as the same reference, so the copy and the source share
                // those lists.
                Intrinsics.checkNotNullParameter(previewTags, "tags");
                previews2.add(new TemplatePreview2(templateId, collectionId, previewImage, previewImageHd, name, previewIndex, previewTags, productType, lastModificationTime, isPurchased));
            }
        } else {
            previews2 = null;
        }
        ArrayList<Template> templates2;
        if ((i & 1024) != 0) {
            templates2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection2.templates, 10));
            for (Template template : collection2.templates) {
                // Templates are rebuilt through Template.copy, fed with each template's own
                // values.
                templates2.add(template.copy(template.id, template.getCollectionId(), template.getName(), template.getOrderIndex(), template.getTags(), template.getAnalyticsId(), template.items, template.getUpdatedAt()));
            }
        } else {
            templates2 = null;
        }
        Product2 product2 = (i & 2048) != 0 ? collection2.product : null;
        Objects.requireNonNull(collection2);
        // These checks mean bits 1, 8, 16, 512 and 1024 must all be set; clearing any of them
        // leaves a null that throws here.
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(codeName2, "codeName");
        Intrinsics.checkNotNullParameter(collectionType2, "collectionType");
        Intrinsics.checkNotNullParameter(previews2, "previews");
        Intrinsics.checkNotNullParameter(templates2, "templates");
        return new Collection2(id2, thumbnail2, translations2, codeName2, collectionType2, analyticsId2, tags2, isFromTemplate, index, previews2, templates2, product2);
    }

    /**
     * Returns a translation title, not a thumbnail. It picks the translation whose language equals
     * the argument, otherwise the title of the translation chosen by firstOrNull. A match with a
     * null title also falls back. The result is "" when there are no translations, none is chosen,
     * or the chosen title is null.
     */
    public final String getAnalyticsId() {
        return analyticsId;
    }

    /**
     * Example: translations are [en "Hello", fr with a null title]. For language "fr" the fr entry
     * matches, but its null title falls through to the first entry, giving "Hello". Language "de"
     * also gives "Hello" through the fallback, and a null list gives "".
     */
    public final String getThumbnailForLanguage(String language) {
        Object obj;
        String title = null;
        List<Translation2> list = translations;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // Intrinsics.areEqual counts two nulls as equal, so a null argument matches a
                // translation whose language is null.
                if (Intrinsics.areEqual(((Translation2) obj).language, language)) {
                    break;
                }
            }
            Translation2 translation = (Translation2) obj;
            if (translation != null) {
                title = translation.title;
            }
        }
        if (title != null) {
            return title;
        }
        List<Translation2> list2 = translations;
        if (list2 != null) {
            Translation2 translation2 = CollectionsKt.firstOrNull(list2);
            if (translation2 != null) {
                String title2 = translation2.title;
                if (title2 == null) {
                    return "";
                }
                return title2;
            }
        }
        return "";
    }

    /**
     * Only id, codeName, collectionType, previews and templates are null-checked. Every reference,
     * lists included, is stored as passed.
     */
    public Collection2(String id, String thumbnail, List<Translation2> translations, String codeName, CollectionType collectionType, String analyticsId, List<String> tags, boolean isFromTemplate, int index, List<TemplatePreview2> previews, List<Template> templates, Product2 product2) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(codeName, "codeName");
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        Intrinsics.checkNotNullParameter(previews, "previews");
        Intrinsics.checkNotNullParameter(templates, "templates");
        this.id = id;
        this.thumbnail = thumbnail;
        this.translations = translations;
        this.codeName = codeName;
        this.collectionType = collectionType;
        this.analyticsId = analyticsId;
        this.tags = tags;
        this.isFromTemplate = isFromTemplate;
        this.index = index;
        this.previews = previews;
        this.templates = templates;
        this.product = product2;
    }


    /**
     * Mask-driven defaults: bit 256 sets index to 0, bits 512 and 1024 put empty lists in place of
     * previews and templates, and bit 2048 sets product to null. Every other argument passes
     * straight through. Example: i = 2048 keeps every argument except product.
     */
    public Collection2(String str, String str2, List translations, String str3, CollectionType collectionType, String analyticsId, List tags, boolean isFromTemplate, int index, List previews, List templates, Product2 product2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, translations, str3, collectionType, analyticsId, tags, isFromTemplate, (i & 256) != 0 ? 0 : index, (i & 512) != 0 ? CollectionsKt.emptyList() : previews, (i & 1024) != 0 ? CollectionsKt.emptyList() : templates, (i & 2048) != 0 ? null : product2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj  instanceof Collection2)) {
            return false;
        }
        Collection2 collection = (Collection2) obj;
        if (!Intrinsics.areEqual(this.id, collection.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, collection.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translations, collection.translations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.codeName, collection.codeName)) {
            return false;
        }
        // collectionType is compared by reference. The other reference fields go through areEqual,
        // where two nulls count as equal.
        if (this.collectionType != collection.collectionType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analyticsId, collection.analyticsId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, collection.tags)) {
            return false;
        }
        if (this.isFromTemplate != collection.isFromTemplate) {
            return false;
        }
        if (this.index != collection.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previews, collection.previews)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templates, collection.templates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, collection.product)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded with multiply-by-31 steps in the same order as equals, and a null
        // nullable field counts as 0; codeName's share comes from Hashing.combine. id,
        // collectionType, previews and templates are used directly and rely on the constructor's
        // null checks.
        int hashCode = this.id.hashCode() * 31;
        String str = this.thumbnail;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        List<Translation2> list = this.translations;
        int hashCode3 = (this.collectionType.hashCode() + Hashing.combine(
                this.codeName, (hashCode2 + (list == null ? 0 : list.hashCode())) * 31, 31)) * 31;
        String str2 = this.analyticsId;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<String> list2 = this.tags;
        if (list2 != null) {
            i = list2.hashCode();
        }
        int hashCode5 = (hashCode4 + i) * 31;
        int i2 = this.isFromTemplate ? 1 : 0;
        return ((this.templates.hashCode() + ((this.previews.hashCode() + (((hashCode5 + i2) * 31) + this.index) * 31) * 31)) * 31) + (this.product == null ? 0 : this.product.hashCode());
    }

    public String toString() {
        String str = this.id;
        String str2 = this.thumbnail;
        List<Translation2> list = this.translations;
        String str3 = this.codeName;
        CollectionType collectionType2 = this.collectionType;
        String str4 = this.analyticsId;
        List<String> list2 = this.tags;
        boolean z = this.isFromTemplate;
        int i = this.index;
        List<TemplatePreview2> list3 = this.previews;
        List<Template> list4 = this.templates;
        Product2 product2 = this.product;
        // The text starts with "Collection(" rather than the class name, and the remaining fields
        // are appended to the builder returned by StringConcat.concat.
        StringBuilder m = StringConcat.concat("Collection(id=", str, ", thumbnail=", str2, ", translations=");
        m.append( list);
        m.append(", codeName=");
        m.append(str3);
        m.append(", collectionType=");
        m.append( collectionType2);
        m.append(", analyticsId=");
        m.append(str4);
        m.append(", tags=");
        m.append( list2);
        m.append(", isFromTemplate=");
        m.append( z);
        m.append(", index=");
        m.append( i);
        m.append(", previews=");
        m.append( list3);
        m.append(", templates=");
        m.append(list4);
        m.append( ", product=");
        m.append( product2);
        m.append( ")");
        return m.toString();
    }
}
