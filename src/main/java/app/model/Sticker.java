/*
 * Describes one sticker: a fixed identity (id, name, slug, tags, collection id), plus a mutable
 * image address, a collection code name and an optional Product2 that gates its use. Equality and
 * hashing use all eight fields. Changing stickerUrl, product or collectionCodeName after storing a
 * sticker in a hash set or map changes its hash. isAvailable decides usability from the product
 * alone.
 */
package app.model;

import app.util2.StringConcat;
import app.util.Hashing;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import product.Product2;
import strings.FieldAppender;

public final class Sticker {
    public final String collectionId;
    public String collectionCodeName;
    public final String id;
    public Product2 product;
    public final String slug;
    public final String stickerName;
    public String stickerUrl;
    public final String tags;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sticker)) {
            return false;
        }
        Sticker that = (Sticker) other;
        // Product2 is compared through its own equals, so two stickers match only if their
        // products also match.
        return Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.stickerName, that.stickerName) && Intrinsics.areEqual(this.slug, that.slug) && Intrinsics.areEqual(this.collectionId, that.collectionId) && Intrinsics.areEqual(this.tags, that.tags) && Intrinsics.areEqual(this.stickerUrl, that.stickerUrl) && Intrinsics.areEqual(this.product, that.product) && Intrinsics.areEqual(this.collectionCodeName, that.collectionCodeName);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds id, stickerName, slug, collectionId, tags, stickerUrl, product and
        // collectionCodeName in that order. id is dereferenced directly because the constructor
        // requires it to be non-null, while nullable fields add 0 when absent.
        int result = Hashing.combine(this.slug, Hashing.combine(this.stickerName, this.id.hashCode() * 31, 31), 31);
        String collectionId = this.collectionId;
        int withTags = Hashing.combine(this.tags, (result + (collectionId == null ? 0 : collectionId.hashCode())) * 31, 31);
        String stickerUrl = this.stickerUrl;
        int withUrl = (withTags + (stickerUrl == null ? 0 : stickerUrl.hashCode())) * 31;
        Product2 product = this.product;
        int withProduct = (withUrl + (product == null ? 0 : product.hashCode())) * 31;
        String collectionCodeName = this.collectionCodeName;
        return withProduct + (collectionCodeName != null ? collectionCodeName.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String stickerName = this.stickerName;
        String slug = this.slug;
        String collectionId = this.collectionId;
        String tags = this.tags;
        String stickerUrl = this.stickerUrl;
        Product2 product = this.product;
        String collectionCodeName = this.collectionCodeName;
        // Fields are written in constructor order, each preceded by its label. product is rendered
        // through its own toString, or as null when absent.
        StringBuilder builder = StringConcat.concat("Sticker(id=", id, ", stickerName=", stickerName, ", slug=");
        FieldAppender.append(builder, slug, ", collectionId=", collectionId, ", tags=");
        FieldAppender.append(builder, tags, ", stickerUrl=", stickerUrl, ", product=");
        builder.append(product);
        builder.append(", collectionCodeName=");
        builder.append(collectionCodeName);
        builder.append(")");
        return builder.toString();
    }

    public final boolean isAvailable() {
        Product2 product = this.product;
        // A sticker with no product counts as available; otherwise availability is whatever
        // product.isUnlocked() reports.
        return product == null || (product != null && product.isUnlocked());
    }

    /**
     * id, stickerName, slug and tags must be non-null. collectionId, stickerUrl, product and
     * collectionCodeName may be null.
     */
    public Sticker(String id, String stickerName, String slug, String collectionId, String tags, String stickerUrl, Product2 product, String collectionCodeName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(stickerName, "stickerName");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.stickerName = stickerName;
        this.slug = slug;
        this.collectionId = collectionId;
        this.tags = tags;
        this.stickerUrl = stickerUrl;
        this.product = product;
        this.collectionCodeName = collectionCodeName;
    }

    // Bits of mask mark the trailing arguments that fall back to null.
    public Sticker(String id, String stickerName, String slug, String collectionId, String tags, String stickerUrl, Product2 product, String collectionCodeName, int mask, DefaultConstructorMarker marker) {
        // Each bit is 1 shifted left by the parameter's zero-based position: 32 is stickerUrl
        // (6th), 64 is product (7th), 128 is collectionCodeName (8th). For mask 96, stickerUrl and
        // product become null while collectionCodeName keeps the passed value; marker is not used.
        this(id, stickerName, slug, collectionId, tags, (mask & 32) != 0 ? null : stickerUrl, (mask & 64) != 0 ? null : product, (mask & 128) != 0 ? null : collectionCodeName);
    }
}
