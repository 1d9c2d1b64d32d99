/*
 * Mutable holder that ties a template id to its collection id and preview. All three fields may be
 * null, and all three are compared, hashed and printed by value.
 */
package app.model;

import app.util2.StringConcat;
import kotlin.jvm.internal.Intrinsics;

public final class PopularTemplate {
    public String collectionId;
    public String preview;
    public String templateId;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopularTemplate)) {
            return false;
        }
        PopularTemplate that = (PopularTemplate) other;
        return Intrinsics.areEqual(this.templateId, that.templateId) && Intrinsics.areEqual(this.collectionId, that.collectionId) && Intrinsics.areEqual(this.preview, that.preview);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null field contributes 0, so a template with all three fields null hashes to 0.
        // Non-null hashes fold in as result*31 + hash, in the same order equals uses.
        int result = (this.templateId == null ? 0 : this.templateId.hashCode()) * 31;
        String collectionId = this.collectionId;
        int withCollection = (result + (collectionId == null ? 0 : collectionId.hashCode())) * 31;
        String preview = this.preview;
        return withCollection + (preview != null ? preview.hashCode() : 0);
    }

    public String toString() {
        String templateId = this.templateId;
        String collectionId = this.collectionId;
        String preview = this.preview;
        // The helper starts the text and runs through collectionId. The preview value and the
        // closing parenthesis are appended afterwards.
        return StringConcat.concat("PopularTemplate(templateId=", templateId, ", collectionId=", collectionId, ", preview=").append(preview).append(")").toString();
    }

    public PopularTemplate(String templateId, String collectionId, String preview) {
        this.templateId = templateId;
        this.collectionId = collectionId;
        this.preview = preview;
    }
}
