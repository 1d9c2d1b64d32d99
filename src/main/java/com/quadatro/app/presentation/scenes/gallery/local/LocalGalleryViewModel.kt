/*
 * Holds gallery browsing state and builds a thumbnail for one file at a time. Creating the view
 * model launches loadMedias. generateThumbnailForFile works on the IO dispatcher: it infers a MIME
 * type from the file extension, asks ThumbnailCache for a video or image thumbnail, stores that
 * path on the file and emits the file on thumbnailRequests. currentItem and selectedFile are state
 * flows the UI can read.
 */
package com.quadatro.app.presentation.scenes.gallery.local

import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import ui2.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.gallery.loadMedias
import app.files.MediaScanQueue
import app.files.ThumbnailCache
import app.model.GalleryFile
import app.model.GalleryFolder
import app.domain.photo.GetAllMediasUseCase

class LocalGalleryViewModel(
    val getAllMediasUseCase: GetAllMediasUseCase,
    private val mediaScanner: MediaScanQueue,
    private val thumbnailProvider: ThumbnailCache
) : BaseViewModel() {

    val currentItem = MutableStateFlow<GalleryFolder?>(null)
    var items: List<GalleryFolder> = emptyList()
    /** The folder picker's name for [items]. */
    val folders: List<GalleryFolder> get() = items
    var pageIndex: Int = 0
    var lastUrl: String? = null

    // state
    val selectedFile = MutableStateFlow<GalleryFile?>(null)
    /**
     * This has no replay and no buffer, so emit suspends until current collectors take the file,
     * and a file emitted while nothing collects is lost.
     */
    val thumbnailRequests = MutableSharedFlow<GalleryFile>()

    init {
        launch { loadMedias() }
    }

    fun generateThumbnailForFile(galleryFile: GalleryFile) {
        viewModelScope.launch(Dispatchers.IO) {
            val paths = listOf(galleryFile.path)

            // For example, "/a/Clip.MP4" gives the extension "mp4", then "video/mp4", then
            // getVideoThumbnail. A path with no dot gives an empty extension and an empty
            // thumbnail path.
            val paths2 = paths
                .map { absolutePath ->
                    val extension = absolutePath
                        .substringAfterLast('.', "")
                        .lowercase()
                    // Unknown extensions become null here, and orEmpty turns that into "", which
                    // falls to the else branch.
                    val mimeType = extension.takeIf(MimeTypeMap.getSingleton()::hasExtension)
                        ?.let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension)
                        .orEmpty()

                    val nextThumbnailPath = when {
                        mimeType.startsWith("video") -> thumbnailProvider.getVideoThumbnail(absolutePath)
                        mimeType.startsWith("image") -> thumbnailProvider.getImageThumbnail(absolutePath)
                        else -> ""
                    }

                    absolutePath to nextThumbnailPath

                }

            // paths always holds exactly one entry, so first() cannot throw.
            val firstPathsWithThumbPath = paths2.first()
            galleryFile.setThumbPath(firstPathsWithThumbPath.second)
            thumbnailRequests.emit(galleryFile)
        }
    }
}
