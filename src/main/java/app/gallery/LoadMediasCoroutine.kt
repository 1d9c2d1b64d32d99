/*
 * Fetches all media folders into items, publishes the one at pageIndex, or reports failure.
 */
package app.gallery

import com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel

internal suspend fun LocalGalleryViewModel.loadMedias() {
    getAllMediasUseCase(Unit).either(
        ::handleFailure
    ) {
        items = it
        currentItem.value = items[pageIndex]
    }
}
