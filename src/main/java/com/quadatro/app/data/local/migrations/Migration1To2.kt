/*
 * Moves the item table from schema 1 to 2. It adds a nullable thumb_path column, then, for each
 * row with a path, turns the stored URI string into a file system path through Uri_getPath and
 * writes that path back by id. For images and videos it also writes a thumbnail from
 * thumbnailProvider. Rows whose URI can't be resolved are skipped and keep their old path.
 */
package com.quadatro.app.data.local.migrations

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.files.ThumbnailCache
import timber.log.Timber

class Migration1To2(
    private val context: Context,
    private val thumbnailProvider: ThumbnailCache,
) : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Added before the loop so the updates can write thumb_path; its NULL default covers rows
        // that get no thumbnail.
        database.execSQL("ALTER TABLE 'item' ADD COLUMN 'thumb_path' TEXT DEFAULT NULL")

        val cursor = database.query("SELECT * FROM item WHERE path IS NOT NULL")
        try {

        while (cursor.moveToNext()) {
            val idColumnIndex: Int =
                cursor.getColumnIndexOrThrow("id")
            val pathColumnIndex: Int =
                cursor.getColumnIndexOrThrow("path")
            val mediaTypeColumnIndex = cursor.getColumnIndexOrThrow("media_type")

            val itemId = cursor.getLong(idColumnIndex)
            val mediaType: String? = if (cursor.isNull(mediaTypeColumnIndex)) {
                null
            } else {
                cursor.getString(mediaTypeColumnIndex)
            }
            val oldPathString: String = cursor.getString(pathColumnIndex) ?: continue

            val pathUri: Uri = Uri.parse(oldPathString) ?: continue

            // For a media document whose id is "image:42" this yields the _data value of
            // MediaStore image 42; a null result skips the row.
            val resultedPath = Uri_getPath(pathUri, context)
            resultedPath ?: continue

            val cv = ContentValues()
            cv.put("path", resultedPath)

            // media_type "0" is an image, "1" a video
            var thumbPath: String? = null
            // Any other or missing media_type leaves thumb_path out of cv, so that column stays
            // NULL for the row.
            if (mediaType != null) {
                if (mediaType == 0.toString()) {
                    thumbPath = thumbnailProvider.getImageThumbnail(resultedPath)
                } else if (mediaType == 1.toString()) {
                    thumbPath = thumbnailProvider.getVideoThumbnail(resultedPath)
                }
            }

            if (thumbPath != null) {
                cv.put("thumb_path", thumbPath)
            }

            val args: Array<String?> = arrayOf(itemId.toString())

            // With CONFLICT_REPLACE, a constraint clash caused by the new values removes the
            // conflicting row instead of failing the migration; the logged count is the number of
            // rows changed.
            val updateCount = database.update(
                "item",
                CONFLICT_REPLACE,
                cv,
                "id=?",
                args
            )
            Timber.i(updateCount.toString())
        }
        } finally {
            cursor.close()
        }
    }

    /** Resolves a document or content URI to a file system path. */
    private fun Uri_getPath(uri: Uri, context: Context): String? {
        // contentUri, selection and selectionArgs keep these starting values unless a provider
        // branch below replaces them, as media documents do.
        val columnName = "_data"
        var contentUri: Uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        // DocumentProvider
        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            val split: Array<String> =
                docId.split(":").toTypedArray()
            // The part before the colon is not used, so "primary:DCIM/a.jpg" gives the external
            // storage directory plus "/DCIM/a.jpg".
            val fullPath: String = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            return fullPath
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            // A non-numeric download docId resolves to null.
            contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return null)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId: String = DocumentsContract.getDocumentId(uri)
            val split: Array<String> =
                docId.split(":").toTypedArray()
            val type: String = split[0]

            // An id such as "video:7" picks the video collection and _id 7; any other type keeps
            // the document URI but still applies the _id selection.
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }

            selection = "_id=?"
            selectionArgs = arrayOf(split[1])
        }
        // MediaStore (and general)
        if ("content".equals(contentUri.scheme, ignoreCase = true)) {
            // Photos provider URIs return their last path segment without a query; others return
            // _data from the first row, or null for a null or empty cursor.
            return if ("com.google.android.apps.photos.content" == contentUri.authority)
                contentUri.lastPathSegment else context.contentResolver.query(contentUri, arrayOf(columnName), selection, selectionArgs, null)
                .use { cursor ->
                    cursor ?: return null
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(columnName)
                    if (!cursor.moveToFirst()) null
                    else cursor.getString(columnIndex)
                }
        } else if ("file".equals(contentUri.scheme, ignoreCase = true)) {
            // A file URI already carries its path; any other scheme gives null.
            return contentUri.path
        }
        return null
    }
}
