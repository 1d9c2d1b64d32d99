/*
 * Describes a selectable font by file path, display name and file name, plus a mutable selected
 * flag, and produces an Android Typeface on request. getTypeface maps four reserved path values to
 * built-in typefaces and loads any other path from a file, falling back to the default typeface if
 * loading fails. equals and hashCode include isSelected, so toggling the flag changes both. A Font
 * held in a hash-based collection should not be toggled while it is there.
 */
package app.editor.items;

import android.graphics.Typeface;
import app.util2.StringConcat;
import hashing.Hashes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Font {
    static {
        new Companion(null);
    }

    public final String filePath;
    public final String displayName;
    public final String fileName;
    public boolean isSelected;

    public Font(String filePath, String displayName, String fileName, boolean isSelected) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.filePath = filePath;
        this.displayName = displayName;
        this.fileName = fileName;
        this.isSelected = isSelected;
    }

    /**
     * Mask bit 8 replaces isSelected with false, and no other bit is read. The three strings
     * always come from the arguments and must be non-null.
     */
    public Font(String filePath, String displayName, String fileName, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this(filePath, displayName, fileName, (mask & 8) != 0 ? false : isSelected);
    }

    public final Typeface getTypeface() {
        Typeface typeface;
        String description;
        String path = this.filePath;
        // The string switch matches exactly and is case-sensitive; any other value, including a
        // differently spelled name, is treated as a file path. filePath is final and checked
        // non-null, so the switch cannot meet a null.
        switch (path) {
            case "monospace":
                typeface = Typeface.MONOSPACE;
                description = "MONOSPACE";
                break;
            case "sans_serif":
                typeface = Typeface.SANS_SERIF;
                description = "SANS_SERIF";
                break;
            case "serif":
                typeface = Typeface.SERIF;
                description = "SERIF";
                break;
            case "default":
                typeface = Typeface.DEFAULT;
                description = "DEFAULT";
                break;
            default:
                // Any Exception from loading is reported to FirebaseCrashlytics and the default
                // typeface is used instead, so it does not leave this method.
                try {
                    typeface = Typeface.createFromFile(this.filePath);
                } catch (Exception exc) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to create typeface, fallback to default", exc.getCause()));
                    typeface = Typeface.DEFAULT;
                }
                // This text only labels the null check below and has no effect on which typeface
                // is returned.
                description = "try {\n                    Typeface.createFromFile(filePath)\n                } catch (exception: Exception) {\n                    // If something goes bad at creating the font fallback to default\n                    FirebaseCrashlytics.getInstance().recordException(Exception(\"Failed to create typeface, fallback to default\", exception.cause))\n                    Typeface.DEFAULT\n                }";
                break;
        }
        // Throws, with the description in its message, if the chosen typeface is null; otherwise
        // the typeface is returned unchanged.
        Intrinsics.checkNotNullExpressionValue(typeface, description);
        return typeface;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Font)) {
            return false;
        }
        Font font = (Font) obj;
        if (!Intrinsics.areEqual(this.filePath, font.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, font.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, font.fileName)) {
            return false;
        }
        if (this.isSelected != font.isSelected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from filePath's hash times 31, folds in displayName and then fileName through
        // Hashes.combine with 31, and finally adds 1 when selected or 0 when not.
        int combined = Hashes.combine(this.fileName, Hashes.combine(this.displayName, this.filePath.hashCode() * 31, 31), 31);
        int selectedHash = this.isSelected ? 1 : 0;
        return combined + selectedHash;
    }

    @Override
    public String toString() {
        String path = this.filePath;
        String name = this.displayName;
        String file = this.fileName;
        boolean selected = this.isSelected;
        StringBuilder sb = StringConcat.concat("Font(filePath=", path, ", displayName=", name, ", fileName=");
        sb.append(file);
        sb.append(", isSelected=");
        sb.append(selected);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
