/*
 * Creates a MediaStore entry for a new photo or video on the scoped storage model, where the
 * provider places the file from a relative path instead of an explicit file. createUri picks the
 * video or image collection on the primary external volume by MIME type. It fills name, type,
 * folder, album and time columns, inserts the row and grants the media provider package access to
 * the new URI. It shares the MediaUriFactory contract with LegacyMediaStoreWriter, so callers can
 * use either and get a URI, or null, back.
 */
package app.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.quadatro.app.R;

import kotlin.text.StringsKt;

public final class ScopedMediaStoreWriter implements MediaUriFactory {
    public final Context context;
    public final ContentResolver contentResolver;
    public final String appName;

    public ScopedMediaStoreWriter(Context context) {
        this.context = context;
        context.getCacheDir();
        this.contentResolver = context.getContentResolver();
        String appName = context.getString(R.string.app_name);
        this.appName = appName;
    }

    @Override
    public Uri createUri(String mimeType) {
        Uri uri;
        // As in the legacy writer, only a case-sensitive "video" match selects MP4; any other
        // type, including "", becomes JPEG.
        if (StringsKt.contains(mimeType, "video", false)) {
            // "external_primary" targets the primary shared storage volume rather than every
            // external volume.
            Uri externalContentUri = MediaStore.Video.Media.getContentUri("external_primary");
            ContentValues contentValues = new ContentValues();
            StringBuilder sb = new StringBuilder();
            sb.append(this.appName);
            sb.append('_');
            sb.append(System.currentTimeMillis());
            sb.append(".mp4");
            contentValues.put("_display_name", sb.toString());
            contentValues.put("mime_type", "video/mp4");
            // relative_path puts the item under DCIM/<app name>/ and leaves creating that folder
            // to the provider, so no directory is made here.
            contentValues.put("relative_path", "DCIM/" + this.appName);
            // bucket_id is the app name's String.hashCode and bucket_display_name is the name
            // itself, so every item from this writer carries the same album key and label.
            contentValues.put("bucket_id", Integer.valueOf(this.appName.hashCode()));
            contentValues.put("bucket_display_name", this.appName);
            // A single clock read feeds both time columns: date_added in seconds (divided by 1000)
            // and datetaken in milliseconds. The display name above used an earlier read.
            long currentTimeMillis = System.currentTimeMillis();
            contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
            contentValues.put("datetaken", Long.valueOf(currentTimeMillis));
            uri = this.contentResolver.insert(externalContentUri, contentValues);
        } else {
            Uri externalContentUri = MediaStore.Images.Media.getContentUri("external_primary");
            ContentValues contentValues = new ContentValues();
            StringBuilder sb = new StringBuilder();
            sb.append(this.appName);
            sb.append('_');
            sb.append(System.currentTimeMillis());
            sb.append(".jpg");
            contentValues.put("_display_name", sb.toString());
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", "DCIM/" + this.appName);
            contentValues.put("bucket_id", Integer.valueOf(this.appName.hashCode()));
            contentValues.put("bucket_display_name", this.appName);
            long currentTimeMillis = System.currentTimeMillis();
            contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
            contentValues.put("datetaken", Long.valueOf(currentTimeMillis));
            uri = this.contentResolver.insert(externalContentUri, contentValues);
        }
        // The access grants happen only for a non-null URI; a failed insert returns null.
        if (uri != null) {
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 1);
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 2);
            this.context.grantUriPermission("com.android.providers.media.MediaProvider", uri, 64);
        }
        return uri;
    }
}
