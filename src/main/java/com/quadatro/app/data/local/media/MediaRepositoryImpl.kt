/*
 * Loads every image and video entry from the device media store and returns them as gallery
 * folders grouped by bucket name. getAllMedias starts the image scan and the video scan
 * concurrently. Each scan queries its content URI with a fixed projection on the IO dispatcher,
 * maps each row to a GalleryFile by column position, and sorts each bucket newest first. The
 * results become one leading folder that holds every item sorted by add date, followed by one
 * folder per bucket.
 */
package com.quadatro.app.data.local.media

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import timber.log.Timber
import app.model.GalleryFile
import app.model.GalleryFolder
import app.repository.MediaRepository
import com.quadatro.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MediaRepositoryImpl(
    private val context: Context
) : MediaRepository {
    companion object {
        /**
         * Column order must match the indices 0–9 read in getGalleryImageFromCursor; reordering or
         * inserting a column shifts every later field.
         */
        private val IMAGES = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        /**
         * Same layout as IMAGES except DURATION sits at index 7, which pushes _ID, DISPLAY_NAME
         * and DATE_MODIFIED to indices 8–10.
         */
        private val VIDEOS = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED
        )

        /**
         * Uses displayName when it is non-empty, otherwise the last path segment of data:
         * "/storage/DCIM/a.jpg" gives "a.jpg", a trailing slash gives "", and null data gives "".
         */
        fun handleDisplayName(displayName: String?, data: String?): String =
            if (!displayName.isNullOrEmpty()) displayName else try {
                data?.split("/")?.last() ?: ""
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, "Failed setting a display name.")

                ""
            }
    }

    /**
     * With no selection, arguments or sort order, the query returns every external image row; the
     * per-bucket sort runs after withContext returns, on the caller's dispatcher.
     */
    private suspend fun scanImageFile(): Map<String, List<GalleryFile>> =
        mutableMapOf<String, MutableList<GalleryFile>>().apply {
            withContext(Dispatchers.IO) {
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGES,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val galleryFile = getGalleryImageFromCursor(cursor)

                        // Appends to the bucket's existing list, or starts a new list with this
                        // file when the bucket name is not yet a key.
                        this@apply[galleryFile.bucketName]?.add(galleryFile) ?: run {
                            this@apply[galleryFile.bucketName] = mutableListOf(galleryFile)
                        }
                    }
                }
            }

            forEach {
                // Single-item lists need no sort; larger ones are ordered by addDate, largest
                // first.
                if (it.value.size > 1) {
                    it.value.sortByDescending { item -> item.addDate }
                }
            }
        }

    /**
     * Mirrors scanImageFile but reads the video URI with the VIDEOS projection and the video row
     * mapper.
     */
    private suspend fun scanVideoFile(): Map<String, List<GalleryFile>> =
        mutableMapOf<String, MutableList<GalleryFile>>().apply {
            withContext(Dispatchers.IO) {
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEOS,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val galleryFile = getGalleryVideoFromCursor(cursor)

                        this@apply[galleryFile.bucketName]?.add(galleryFile) ?: run {
                            this@apply[galleryFile.bucketName] = mutableListOf(galleryFile)
                        }
                    }
                }
            }

            forEach {
                if (it.value.size > 1) {
                    it.value.sortByDescending { item -> item.addDate }
                }
            }
        }

    /**
     * The eighth argument is fixed at 0L because IMAGES has no DURATION column, and the tenth
     * argument, 1, marks the row as coming from the image scan.
     */
    private fun getGalleryImageFromCursor(cursor: Cursor): GalleryFile =
        GalleryFile(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3),
            cursor.getFloat(4),
            cursor.getFloat(5),
            cursor.getLong(6),
            0L,
            "",
            1,
            false,
            cursor.getLong(7),
            handleDisplayName(cursor.getString(8), cursor.getString(0)),
            cursor.getLong(9),
        )

    /**
     * DURATION at index 7 fills the slot that images leave at 0L, and 2 in the tenth argument
     * marks the row as coming from the video scan.
     */
    private fun getGalleryVideoFromCursor(cursor: Cursor): GalleryFile =
        GalleryFile(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3),
            cursor.getFloat(4),
            cursor.getFloat(5),
            cursor.getLong(6),
            cursor.getLong(7),
            "",
            2,
            false,
            cursor.getLong(8),
            handleDisplayName(cursor.getString(9), cursor.getString(0)),
            cursor.getLong(10),
        )

    /**
     * Both scans start before either is awaited, so they overlap; inside coroutineScope, a failure
     * in one scan cancels the other and is rethrown here.
     */
    override suspend fun getAllMedias(): List<GalleryFolder> = coroutineScope {
        val imageDeferred = async { scanImageFile() }
        val videoDeferred = async { scanVideoFile() }

        // Await the results of both asynchronous tasks
        val imageResult = imageDeferred.await()
        val videoResult = videoDeferred.await()

        // Example: an image added at 300, a video at 200 and an image at 100 end up in that order,
        // regardless of their buckets.
        val allItems = (imageResult.values.flatten() + videoResult.values.flatten())
            .sortedByDescending { it.addDate }

        // The combined folder carries true and is always first in the result; bucket folders carry
        // false.
        val allFolder =
            GalleryFolder(
                context.getString(R.string.album_all_images_videos),
                true,
                allItems
            )
        val folders = mutableMapOf<String, MutableList<GalleryFile>>()

        // Copies each source bucket's files into the target map, creating an empty list first when
        // the key is new.
        fun addAllFiles(mutableList: MutableMap<String, MutableList<GalleryFile>>, source: Map<String, List<GalleryFile>>) {
            source.forEach {
                val bucketExists = mutableList[it.key] != null
                if (bucketExists) {
                    mutableList[it.key]?.addAll(it.value)
                } else {
                    mutableList[it.key] = mutableListOf()
                    mutableList[it.key]?.addAll(it.value)
                }
            }
        }

        // Images are merged before videos, so a bucket shared by both lists all its images ahead
        // of its videos and is not re-sorted by date.
        addAllFiles(folders, imageResult)
        addAllFiles(folders, videoResult)

        // mutableMapOf keeps insertion order, so image buckets come first, in scan order, followed
        // by buckets found only among videos.
        listOf(allFolder) + folders.map { (key, files) ->
            GalleryFolder(key, false, files)
        }
    }
}
