/*
 * Creates a MediaStore entry for a new photo or video on the legacy storage model, where each row
 * names an explicit file path under the public DCIM directory. createUri makes the target folders
 * if needed and picks the video or image collection from the MIME type. It then inserts a row
 * whose data column points at a timestamped file and grants the media provider package access to
 * the new URI. It returns the content URI, or null when the insert yields none.
 */
package app.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quadatro.app.R;

import java.io.File;

import kotlin.text.StringsKt;

public final class LegacyMediaStoreWriter implements MediaUriFactory {
    public final Context context;
    public final ContentResolver contentResolver;
    public final String appName;

    public LegacyMediaStoreWriter(Context context) {
        this.context = context;
        context.getCacheDir();
        this.contentResolver = context.getContentResolver();
        String appName = context.getString(R.string.app_name);
        this.appName = appName;
    }

    @Override
    public Uri createUri(String mimeType) {
        Uri uri;
        // The folder chain is created on demand before the file path is built: DCIM itself first,
        // then a fixed subfolder inside it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File unveilDir = new File(dir, "Unveil");
        if (!unveilDir.exists()) {
            unveilDir.mkdirs();
        }
        // Any MIME type containing "video" goes to the video collection as MP4. The match is
        // case-sensitive. Everything else, including an empty string, is stored as JPEG.
        if (StringsKt.contains(mimeType, "video", false)) {
            // The file name, the title and the display name each read the clock separately, so
            // their millisecond values can differ. The file name uses a fixed prefix while the
            // display name uses the app name.
            File video = new File(unveilDir, "Unveil_" + System.currentTimeMillis() + ".mp4");
            long currentTimeMillis = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", String.valueOf(currentTimeMillis));
            contentValues.put("_display_name", this.appName + '_' + System.currentTimeMillis() + ".mp4");
            contentValues.put("description", "");
            contentValues.put("mime_type", "video/mp4");
            // date_added is stored in seconds, so the millisecond value is divided by 1000 with
            // truncation: 5999 ms becomes 5.
            contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
            contentValues.put("_data", video.getPath());
            uri = this.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            File photo = new File(unveilDir, "Unveil_" + System.currentTimeMillis() + ".jpg");
            long currentTimeMillis = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", String.valueOf(currentTimeMillis));
            contentValues.put("_display_name", this.appName + '_' + System.currentTimeMillis() + ".jpg");
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
            contentValues.put("_data", photo.getPath());
            uri = this.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        // Permissions are granted only when the insert produced a URI; a null result is passed
        // back to the caller unchanged.
        if (uri != null) {
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 1);
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 2);
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 64);
        }
        return uri;
    }
}
