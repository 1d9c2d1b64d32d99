/*
 * Pairs a createdTemplateId with a firestoreTemplateId, along with the collection id, code name,
 * collection type and an optional Product2. The two template ids are fixed and must be non-null;
 * the product and collection details stay mutable and nullable. All six fields feed equals and
 * hashCode. isAvailable applies the same product-based rule as Sticker.
 */
package app.model;

import app.util2.StringConcat;
import com.quadatro.app.domain.model.CollectionType;
import app.util.Hashing;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import product.Product2;

public final class TemplateTrackData {
    public final String createdTemplateId;
    public String firestoreCollectionCodeName;
    public String firestoreCollectionId;
    public final String firestoreTemplateId;
    /**
     * The constructor always assigns both fields, so these initial nulls are replaced.
     */
    public CollectionType collectionType = null;
    public Product2 product = null;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TemplateTrackData)) {
            return false;
        }
        TemplateTrackData that = (TemplateTrackData) other;
        // collectionType is compared by reference with ==, so only the identical instance matches.
        // The other fields are compared with equals.
        return Intrinsics.areEqual(this.createdTemplateId, that.createdTemplateId) && Intrinsics.areEqual(this.firestoreTemplateId, that.firestoreTemplateId) && Intrinsics.areEqual(this.product, that.product) && Intrinsics.areEqual(this.firestoreCollectionId, that.firestoreCollectionId) && Intrinsics.areEqual(this.firestoreCollectionCodeName, that.firestoreCollectionCodeName) && this.collectionType == that.collectionType;
    }

    public int hashCode() {
        // Fields fold in constructor order, with nullable product and collection details adding 0
        // when absent. createdTemplateId is read directly because the constructor requires it to
        // be non-null.
        int result = Hashing.combine(this.firestoreTemplateId, this.createdTemplateId.hashCode() * 31, 31);
        Product2 product = this.product;
        int withProduct = (result + (product == null ? 0 : product.hashCode())) * 31;
        String collectionId = this.firestoreCollectionId;
        int withCollectionId = (withProduct + (collectionId == null ? 0 : collectionId.hashCode())) * 31;
        String codeName = this.firestoreCollectionCodeName;
        int withCodeName = (withCollectionId + (codeName == null ? 0 : codeName.hashCode())) * 31;
        CollectionType collectionType = this.collectionType;
        return withCodeName + (collectionType != null ? collectionType.hashCode() : 0);
    }

    public String toString() {
        String createdTemplateId = this.createdTemplateId;
        String firestoreTemplateId = this.firestoreTemplateId;
        Product2 product = this.product;
        String collectionId = this.firestoreCollectionId;
        String codeName = this.firestoreCollectionCodeName;
        CollectionType collectionType = this.collectionType;
        // The helper writes the two ids with their labels. The rest is appended in field order,
        // and null values print as null.
        StringBuilder builder = StringConcat.concat("TemplateTrackData(createdTemplateId=", createdTemplateId, ", firestoreTemplateId=", firestoreTemplateId, ", product=");
        builder.append(product);
        builder.append(", firestoreCollectionId=");
        builder.append(collectionId);
        builder.append(", firestoreCollectionCodeName=");
        builder.append(codeName);
        builder.append(", collectionType=");
        builder.append(collectionType);
        builder.append(")");
        return builder.toString();
    }

    public final boolean isAvailable() {
        Product2 product = this.product;
        // With no product the template is available; otherwise product.isUnlocked() decides.
        return product == null || (product != null && product.isUnlocked());
    }

    public TemplateTrackData(String createdTemplateId, String firestoreTemplateId, Product2 product, String firestoreCollectionId, String firestoreCollectionCodeName, CollectionType collectionType) {
        Intrinsics.checkNotNullParameter(createdTemplateId, "createdTemplateId");
        Intrinsics.checkNotNullParameter(firestoreTemplateId, "firestoreTemplateId");
        this.createdTemplateId = createdTemplateId;
        this.firestoreTemplateId = firestoreTemplateId;
        this.product = product;
        this.firestoreCollectionId = firestoreCollectionId;
        this.firestoreCollectionCodeName = firestoreCollectionCodeName;
        this.collectionType = collectionType;
    }

    // Bits of mask mark the trailing arguments that fall back to null.
    public TemplateTrackData(String createdTemplateId, String firestoreTemplateId, Product2 product, String firestoreCollectionId, String firestoreCollectionCodeName, CollectionType collectionType, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8, 16 and 32 match the 3rd to 6th parameters: product, firestoreCollectionId,
        // firestoreCollectionCodeName and collectionType. Mask 60 sets all four to null and keeps
        // only the two template ids. Mask 0 passes everything through.
        this(createdTemplateId, firestoreTemplateId, (mask & 4) != 0 ? null : product, (mask & 8) != 0 ? null : firestoreCollectionId, (mask & 16) != 0 ? null : firestoreCollectionCodeName, (mask & 32) != 0 ? null : collectionType);
    }
}
