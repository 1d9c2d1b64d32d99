/*
 * Wraps one SharedPreferences file, whose name comes from a string resource, with typed getters
 * and setters for display, profile, notification, counter, subscription and what's-new settings.
 * Each value sits under a fixed string key, and its getter returns a default while that key is
 * absent. Each setter writes one key through an editor and apply(). Both public fields hold the
 * same object, so reads through either see the same data.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    /**
     * Opened once in the constructor, and every accessor below reads and writes through this
     * field.
     */
    public final SharedPreferences prefs;
    /** The same preferences under the name most callers read. */
    public final SharedPreferences sharedPrefs;

    static {
        new Companion(null);
    }

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is the private mode. The file name comes from resources, so changing that string
        // points the class at a different, empty preferences file.
        this.prefs = context.getSharedPreferences(context.getString(R.string.app_prefs), 0);
        this.sharedPrefs = this.prefs;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }
    }

    public final int getDarkMode() {
        // Returns 1 as long as nothing has been stored under the key.
        return this.prefs.getInt("dark_mode", 1);
    }

    public final void setDarkMode(int mode) {
        SharedPreferences sharedPrefs = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "sharedPrefs");
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("dark_mode", mode);
        // apply() updates the in-memory values at once, so a following getDarkMode() already
        // returns mode, while the disk write happens in the background.
        editor.apply();
    }

    public final String getProfileName() {
        String string = this.prefs.getString("profile_name", "");
        // With the "" default, an absent key yields an empty string; the check only throws if the
        // platform call returns null.
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final String getProfileUsername() {
        String string = this.prefs.getString("profile_username", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final String getProfilePicture() {
        String string = this.prefs.getString("profile_picture", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final boolean isAppNotificationsEnabled() {
        // Notifications count as enabled until a false value has been stored.
        return this.prefs.getBoolean("app_notifications", true);
    }

    public final void setAppNotificationsEnabled(boolean isEnabled) {
        SharedPreferences sharedPrefs = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "sharedPrefs");
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("app_notifications", isEnabled);
        editor.apply();
    }

    public final int getSharedStoriesCount() {
        return this.prefs.getInt("shared_stories", 0);
    }

    public final void setSharedStoriesCount(int count) {
        this.prefs.edit().putInt("shared_stories", count).apply();
    }

    /** Pages saved to the device by the export sheet; 0 until written. */
    public final int getSavedStoriesCount() {
        return this.prefs.getInt("saved_stories", 0);
    }

    public final void setSavedStoriesCount(int count) {
        this.prefs.edit().putInt("saved_stories", count).apply();
    }

    public final void setSubscribed(String userId, boolean isSubscribed) {
        SharedPreferences sharedPrefs = this.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "sharedPrefs");
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Stores one boolean per user id, keyed by plain concatenation: a null id produces the key
        // "subscribed_to_null", and repeated calls for the same id overwrite each other.
        editor.putBoolean("subscribed_to_" + userId, isSubscribed);
        editor.apply();
    }

    /** The profile picture, shown as the avatar in the story and feed previews. */
    public final String getAvatarUrl() {
        return getProfilePicture();
    }

    /** The what's-new version last shown, or null before any was shown. */
    public final String getCurrentWhatsNewVersion() {
        return this.prefs.getString("current_whats_new_version", null);
    }

    public final void setCurrentWhatsNewVersion(String version) {
        // Passing null removes the key, so getCurrentWhatsNewVersion() returns null again
        // afterwards.
        this.prefs.edit().putString("current_whats_new_version", version).apply();
    }

}
