/*
 * Shows a grid of local photos and videos for one folder at a time and returns the chosen file to
 * the calling activity. The view model's currentItem flow fills the grid and the folder label.
 * Tapping a file, or a file arriving through selectedFile, asks the view model for a thumbnail,
 * and each thumbnailRequests emission ends the activity with that file as its result. Grid
 * position 0 is a camera cell: it opens a popup that checks permissions, then starts the system
 * photo or video capture app, which writes into the current folder. The request code carries the
 * capture kind through the permission round trip.
 */
package app.gallery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capture.CaptureResultCallback
import app.gallery.GalleryClickHandler
import app.decoration.GridSpacingItemDecoration
import app.files.newJpgFile
import app.files.newMp4File
import app.gallery2.FolderPickerDialog
import app.model.GalleryFile
import app.model.GalleryFolder
import app.views.bind
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocalGalleryFragment : BaseGalleryFragment() {

    // /////////////////////////////////////////////////////////////////////////
    // ViewModel
    // /////////////////////////////////////////////////////////////////////////

    val viewModel: LocalGalleryViewModel by viewModels()

    // /////////////////////////////////////////////////////////////////////////
    // Camera popup
    // /////////////////////////////////////////////////////////////////////////

    private var cameraPopupMenu: PopupMenu? = null

    // /////////////////////////////////////////////////////////////////////////
    // Folder picker
    // /////////////////////////////////////////////////////////////////////////

    var folderPickerDialog: FolderPickerDialog? = null

    // /////////////////////////////////////////////////////////////////////////
    // Views
    // /////////////////////////////////////////////////////////////////////////

    private val folderSelectorLayout: FrameLayout by bind(R.id.layout_folder_selector)
    /**
     * Label holding the current folder's name, set in onFolderReceived.
     */
    private val folderSelector: TextView by bind(R.id.tv_folder_selector)
    private val gallery: RecyclerView by bind(R.id.rv_gallery)

    // /////////////////////////////////////////////////////////////////////////
    // Adapters
    // /////////////////////////////////////////////////////////////////////////

    private val galleryAdapter = GalleryAdapter(::onItemClicked)

    // /////////////////////////////////////////////////////////////////////////
    // Capture / Recording
    // /////////////////////////////////////////////////////////////////////////

    private val captureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CaptureResultCallback(this)
    )

    /**
     * Picks an output folder, gets a new .jpg or .mp4 file there, records its path in
     * viewModel.lastUrl and starts the system capture activity with that file as output;
     * CaptureResultCallback handles the result. Request codes other than the two capture codes do
     * nothing.
     */
    fun launchCapture(requestCode: Int) {
        val mediaStoreDir: File?
        when (requestCode) {
            PERMISSION_CODE_CAMERA -> {
                // Page 0 saves to the public DCIM folder or the cache; any other page saves beside
                // the folder's first file, e.g. pageIndex 2 whose first file is /x/y/a.jpg gives
                // /x/y.
                mediaStoreDir = if (viewModel.pageIndex == 0) {
                    requireContext().getPhotoDir()
                } else {
                    File(viewModel.items[viewModel.pageIndex].galleryFiles[0].path).parentFile
                }

                // A null folder or file ends the ?. chain, so nothing is launched and no error is
                // shown.
                mediaStoreDir?.newJpgFile()?.let { cameraFile ->
                    captureLauncher.launch(
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                            putExtra(MediaStore.EXTRA_OUTPUT, requireContext().getFileUri(cameraFile))
                            // Lets the capture app read and write the content Uri it is handed.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                            // Set while the intent is built, so lastUrl already names the target
                            // before the capture activity starts.
                            viewModel.lastUrl = cameraFile.path
                        }
                    )
                }
            }

            PERMISSION_CODE_VIDEO -> {
                // Same folder rule as for photos, but page 0 uses the public Movies folder.
                mediaStoreDir = if (viewModel.pageIndex == 0) {
                    requireContext().getVideoDir()
                } else {
                    File(viewModel.items[viewModel.pageIndex].galleryFiles[0].path).parentFile
                }

                mediaStoreDir?.newMp4File()?.let { videoFile ->
                    captureLauncher.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, requireContext().getFileUri(videoFile))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        viewModel.lastUrl = videoFile.path
                    })
                }
            }
        }
    }

    // Requests only the permissions that are not granted yet, or captures right away
    fun checkPermissionsAndCapture(requestCode: Int, vararg permissions: String) {
        // Keeps only permissions not yet granted, e.g. with CAMERA granted and RECORD_AUDIO not,
        // video asks for audio and the two storage permissions only.
        val missingPermissions = permissions.asSequence().filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }.toList()
        if (missingPermissions.isEmpty()) {
            launchCapture(requestCode)
        } else {
            // The capture code doubles as the permission request code, so
            // onRequestPermissionsResult can pass it back to launchCapture.
            requestPermissions(missingPermissions.toTypedArray(), requestCode)
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Files / Folders
    // /////////////////////////////////////////////////////////////////////////

    private fun onItemClicked(position: Int, view: View) {
        // Position 0 is the camera cell; every other position is a file.
        if (position == 0) {
            // The popup is built once on the first tap and then reused, staying anchored to the
            // view from that first tap.
            if (cameraPopupMenu == null) {
                cameraPopupMenu = PopupMenu(
                    ContextThemeWrapper(requireContext(), R.style.Gallery_CameraPopup), view
                ).also { popup ->
                    popup.menuInflater.inflate(R.menu.gallery_menu_item_camera, popup.menu)
                    popup.setOnMenuItemClickListener {
                        when (it.itemId) {

                            // photos
                            R.id.item_capture_jpg -> {
                                // Photos need camera and storage access.
                                checkPermissionsAndCapture(
                                    PERMISSION_CODE_CAMERA, *CAMERA_PERMISSIONS
                                )
                            }

                            // videos
                            R.id.item_capture_mp4 -> {
                                // Video also needs RECORD_AUDIO.
                                checkPermissionsAndCapture(
                                    PERMISSION_CODE_VIDEO, *CAMERA_AUDIO_PERMISSIONS
                                )
                            }
                        }
                        return@setOnMenuItemClickListener false
                    }
                }
            }
            // Shown again on every tap of the camera cell.
            cameraPopupMenu?.show()
        } else {
            // Shifted by one to skip the camera cell, e.g. position 3 maps to
            // galleryAdapter.items[2].
            viewModel.generateThumbnailForFile(galleryAdapter.items[position - 1])
        }
    }

    private fun onFolderReceived(folder: GalleryFolder) {
        // The whole list is swapped, so the adapter redraws in full.
        galleryAdapter.items = folder.galleryFiles
        galleryAdapter.notifyDataSetChanged()

        folderSelector.text = folder.name
    }

    /**
     * Returns the file under the "gallery_file_result" key with RESULT_OK and closes the host
     * activity; putExtra accepts it only as a Parcelable or Serializable.
     */
    private fun onThumbnailGenerated(file: GalleryFile) {
        val intent = Intent()
        intent.putExtra("gallery_file_result", file)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    // /////////////////////////////////////////////////////////////////////////
    // Lifecycle
    // /////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Four columns; the spacing decoration below takes the same span count, so the two must
        // change together.
        gallery.layoutManager = GridLayoutManager(requireContext(), 4)
        gallery.adapter = galleryAdapter
        gallery.addItemDecoration(
            GridSpacingItemDecoration(
                4, gallery.resources.getDimensionPixelSize(R.dimen.gallery_item_spacing), true
            )
        )

        // observers
        viewModel.currentItem.filterNotNull()
            .onEach(::onFolderReceived)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Like the observer above, it runs in the view lifecycle's scope and stops when the view
        // is destroyed; a file published by scanForNewFile goes straight to thumbnail generation.
        viewModel.selectedFile.filterNotNull()
            .onEach(viewModel::generateThumbnailForFile)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each thumbnail result ends the activity through onThumbnailGenerated.
        viewModel.thumbnailRequests.filterNotNull()
            .onEach(::onThumbnailGenerated)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // listeners
        folderSelectorLayout.setOnClickListener(GalleryClickHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_local_gallery, container, false)
    }

    // /////////////////////////////////////////////////////////////////////////
    // Permissions
    // /////////////////////////////////////////////////////////////////////////

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Capture proceeds only when nothing was denied. An empty result array counts as a
        // denial.
        if (grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }) {
            // requestCode is the capture code passed to requestPermissions, e.g. 2 starts video
            // capture.
            launchCapture(requestCode)
        } else {
            // setCancelable(false) means back or an outside touch cannot close it; only the OK
            // button, handled by PermissionDialogClickListener, does.
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.album_title_permission_failed)
                .setMessage(R.string.album_permission_storage_failed_hint)
                .setPositiveButton(R.string.album_ok, PermissionDialogClickListener())
                .show()
        }
    }

    /**
     * The codes pick the capture kind in launchCapture and also serve as permission request codes.
     */
    companion object {

        // /////////////////////////////////////////////////////////////////////////
        // Permissions
        // /////////////////////////////////////////////////////////////////////////

        private const val PERMISSION_CODE_CAMERA = 1
        /**
         * Must differ from PERMISSION_CODE_CAMERA, since launchCapture branches on the value.
         */
        private const val PERMISSION_CODE_VIDEO = 2

        /**
         * Photo capture needs these three permissions.
         */
        private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * Video capture needs these four permissions.
         */
        private val CAMERA_AUDIO_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}

// Public pictures folder when external storage is mounted, else the cache folder
private fun Context.getPhotoDir(): File {
    val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    // DCIM is used only when it is non-null and external storage is mounted; otherwise the app
    // cache folder is used.
    return if (publicDir != null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        publicDir
    } else {
        cacheDir
    }
}

// Public movies folder when external storage is mounted, else the cache folder
private fun Context.getVideoDir(): File {
    val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    // Same fallback rule as getPhotoDir, with Movies as the public folder.
    return if (publicDir != null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        publicDir
    } else {
        cacheDir
    }
}

private fun Context.getFileUri(outPath: File): Uri =
    if (Build.VERSION.SDK_INT < 24) {
        Uri.fromFile(outPath)
    } else {
        FileProvider.getUriForFile(applicationContext, "com.quadatro.app.fileprovider", outPath)
    }
