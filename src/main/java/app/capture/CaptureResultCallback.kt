package app.capture

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.gallery.LocalGalleryFragment
import app.gallery.scanForNewFile
import kotlinx.coroutines.launch

/**
 * Result of the camera app. The capture wrote straight to the file whose path was kept in
 * lastUrl; on success that file is read back as a GalleryFile, which goes through the same
 * thumbnail path as a picked file and ends the screen.
 */
class CaptureResultCallback(private val fragment: LocalGalleryFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val path = fragment.viewModel.lastUrl
        if (result.resultCode == Activity.RESULT_OK && path != null) {
            fragment.lifecycleScope.launch { fragment.viewModel.scanForNewFile(path) }
        }
    }
}
