/*
 * Serves as the media store for tests: Robolectric registers it under MediaStore's authority, and
 * it keeps inserted rows in memory. Rows go to one of two lists, videos for the external video
 * content URI and images for every other URI. A query returns every row of the chosen list in a
 * MatrixCursor built from the requested projection, and ignores selection, arguments and sort
 * order. Delete and update change nothing and return 0.
 */
package com.quadatro.app.presentation.scenes.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's media store for a test: rows inserted here are what a query of the "media" authority finds. */
public final class MediaStoreRows extends ContentProvider {
    private final List<ContentValues> images = new ArrayList<>();
    private final List<ContentValues> videos = new ArrayList<>();

    /**
     * The instance returned here is the one registered under the authority, so rows added to it
     * are what the content resolver's queries read.
     */
    public static MediaStoreRows install() {
        return Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    private List<ContentValues> table(Uri uri) {
        // Only an exact match with the external video URI selects videos. Any other URI, including
        // one with an id appended, reads and writes the image list.
        return uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The projection decides both the cursor's columns and each row's values, so callers must
        // pass one.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            Object[] values = new Object[projection.length];
            // ContentValues.get returns null for a column the row never set, so such a cell is
            // null rather than an error.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        rows.add(values);
        // The id is the list's size after the add, so the first image gives ".../1" and the second
        // ".../2", counted separately for each list.
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
