/*
 * Builds a GalleryFile for the given name on the IO dispatcher and publishes it through
 * selectedFile, which the fragment turns into a thumbnail request.
 */
package app.gallery

import app.files.GalleryFileBuilder
import app.model.GalleryFile
import kotlinx.coroutines.CoroutineScope
import com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalGalleryViewModel.scanForNewFile(name: String) {
    val file = withContext(Dispatchers.IO) {
        (GalleryFileBuilder(name, null) as suspend CoroutineScope.() -> GalleryFile).invoke(this)
    }
    selectedFile.value = file
}
