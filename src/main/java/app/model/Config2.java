/*
 * Holds an id with optional content and type strings as a value object. equals and hashCode cover
 * all three fields: a null content or type equals another null and hashes as 0, and toString
 * prints all three.
 */
package app.model;

import app.util2.StringConcat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Config2 {
    public final String content;
    public final String id;
    public final String type;

    static {
        // Builds one DefaultsMarker when the class loads and discards it.
        new DefaultsMarker(null);
    }

    public static final class DefaultsMarker {
        public DefaultsMarker(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public DefaultsMarker() {
        }
    }

    /**
     * Only the id is null-checked, so content and type may be null.
     */
    public Config2(String str, String content,String type) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.content = content;
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Config2)) {
            return false;
        }
        Config2 other = (Config2) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        if (Intrinsics.areEqual(this.type, other.type)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        String str = this.content;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.type;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        String str = this.id;
        String str2 = this.content;
        String str3 = this.type;
        return StringConcat.concat("Config(id=", str, ", content=", str2, ", type=") + str3 + ")";
    }
}
