/*
 * Mutable record of one localized text for a collection: a translation id, optional title and
 * description, language, collection id and optional extras. All six fields take part in equals,
 * hashCode and toString. Editing a field after using the object as a map key changes its hash.
 */
package app.model;

import app.util2.StringConcat;
import app.util.Hashing;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import strings.FieldAppender;
import strings.FieldFinisher;

public final class Translation2 {
    public String collectionId;
    public String description;
    public String extras = null;
    public String language;
    public String title;
    public String translationId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Translation2)) {
            return false;
        }
        Translation2 that = (Translation2) other;
        return Intrinsics.areEqual(this.translationId, that.translationId) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.language, that.language) && Intrinsics.areEqual(this.collectionId, that.collectionId) && Intrinsics.areEqual(this.extras, that.extras);
    }

    public int hashCode() {
        // translationId is hashed directly because the constructor rejects null. title,
        // description and extras add 0 when null, while language and collectionId go through
        // Hashing.combine.
        int result = this.translationId.hashCode() * 31;
        String title = this.title;
        int withTitle = (result + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int withCollection = Hashing.combine(this.collectionId, Hashing.combine(this.language, (withTitle + (description == null ? 0 : description.hashCode())) * 31, 31), 31);
        String extras = this.extras;
        return withCollection + (extras != null ? extras.hashCode() : 0);
    }

    public String toString() {
        String translationId = this.translationId;
        String title = this.title;
        String description = this.description;
        String language = this.language;
        String collectionId = this.collectionId;
        String extras = this.extras;
        StringBuilder builder = StringConcat.concat("Translation(translationId=", translationId, ", title=", title, ", description=");
        FieldAppender.append(builder, description, ", language=", language, ", collectionId=");
        // The last pieces (collectionId, the extras label and value, and the closing parenthesis)
        // are handed to FieldFinisher, and its result is returned as the string.
        return FieldFinisher.finish(builder, collectionId, ", extras=", extras, ")");
    }

    /**
     * translationId, language and collectionId must be non-null. title, description and extras may
     * be null.
     */
    public Translation2(String translationId, String title, String description, String language, String collectionId, String extras) {
        Intrinsics.checkNotNullParameter(translationId, "translationId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(collectionId, "collectionId");
        this.translationId = translationId;
        this.title = title;
        this.description = description;
        this.language = language;
        this.collectionId = collectionId;
        this.extras = extras;
    }

    // Bit 32 of mask makes extras fall back to null.
    public Translation2(String translationId, String title, String description, String language, String collectionId, String extras, int mask, DefaultConstructorMarker marker) {
        // extras is the 6th parameter, so its bit is 1<<5 = 32. Mask 32 makes extras null; any
        // mask without that bit keeps the passed value.
        this(translationId, title, description, language, collectionId, (mask & 32) != 0 ? null : extras);
    }
}
