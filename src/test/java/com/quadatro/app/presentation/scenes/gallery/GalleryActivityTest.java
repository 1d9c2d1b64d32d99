/*
 * Tests the media listing repository, the local gallery view model and the gallery screen against
 * rows inserted into the MediaStore content provider, after MediaStoreRows.install in the tests
 * that add rows. Covers folder grouping and ordering, a row without a bucket failing the load, the
 * storage request and its denied dialog, picking a file or a folder, photo search against a local
 * PhotoSearchServer whose url reaches the app through a system property, and the camera tile's
 * capture flow. A picked or captured file leaves the screen as a GalleryFile parcelable under
 * gallery_file_result, with RESULT_OK.
 */
package com.quadatro.app.presentation.scenes.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.domain.photo.DownloadUnsplashPhotoUseCase;
import app.domain.photo.GetAllMediasUseCase;
import app.files.MediaScanQueue;
import app.files.ThumbnailCache;
import app.gallery.BaseGalleryFragment;
import app.gallery2.FolderPickerDialog;
import app.gallery3.GalleryFragmentBase;
import app.model.GalleryFile;
import app.model.GalleryFolder;
import app.network.UnsplashApiFactory;
import app.unsplash.UnsplashRepository;

import com.quadatro.app.R;
import com.quadatro.app.data.local.media.MediaRepositoryImpl;
import com.quadatro.app.presentation.scenes.gallery.local.LocalGalleryViewModel;
import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import photosearch.PhotoSearchServer;

/** The device media list and the gallery screen with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * The permissions the screen requests, in the order the denied-dialog test compares against.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A relative name goes under cacheDir and an absolute one is used as given; writing a 40 by 30
     * JPEG makes the file decode as a real image.
     */
    private File image(String name) throws Exception {
        File file = new File(name).isAbsolute() ? new File(name) : new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Builds one row in which added also serves as _ID and DATE_MODIFIED, so distinct added values
     * keep ids distinct; every row, images included, gets a 100-byte size and a 5000 ms duration.
     */
    private static void addMedia(Uri table, String path, String bucket, String mime, long added) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.SIZE, 100L);
        row.put(MediaStore.MediaColumns._ID, added);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, added);
        row.put(MediaStore.Video.VideoColumns.DURATION, 5000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
    }

    /**
     * Polls at most 300 times, each time advancing 10 ms of looper time and sleeping 10 ms of real
     * time, and returns quietly on timeout, so callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * An exact 400 by 800 px layout, so the RecyclerView creates the view holders that the tests
     * click.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
    }

    /**
     * Clears the property the folder test sets, so later tests in the same JVM do not get activity
     * contexts.
     */
    @After
    public void clearActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** Opens the gallery with storage granted. */
    private GalleryActivity open(UnsplashRepository photos) {
        // Granting first means the screen starts with storage access, unlike openAsIs, which the
        // permission tests use to observe the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return openAsIs(photos);
    }

    /** Opens the gallery as the app does: the component injects it and makes its tabs' view models. */
    private GalleryActivity openAsIs(UnsplashRepository photos) {
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    @Test
    public void deviceMediaIsListedByFolderAfterAnAllMediaFolderNewestFirst() throws Exception {
        MediaStoreRows.install();
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/a.jpg", "Camera", "image/jpeg", 10);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/Shots/b.png", "Shots", "image/png", 30);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/c.mp4", "Camera", "video/mp4", 20);

        // Loads straight from the repository, without the screen.
        List<GalleryFolder> folders = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new MediaRepositoryImpl(context).getAllMedias(c));

        assertEquals(3, folders.size());
        assertEquals(context.getString(R.string.album_all_images_videos), folders.get(0).name);
        // In the all-media folder, added values 30, 20 and 10 order b.png, then c.mp4, then a.jpg.
        assertEquals("/sdcard/Pictures/Shots/b.png", folders.get(0).galleryFiles.get(0).path);
        assertEquals("/sdcard/DCIM/Camera/c.mp4", folders.get(0).galleryFiles.get(1).path);
        assertEquals("Camera", folders.get(1).name);
        assertEquals(2, folders.get(1).galleryFiles.size());
        // The Camera folder holds a.jpg and the video c.mp4, with the video second here; its
        // duration comes from the row, and its display name is the last segment of its path, since
        // no name column was set.
        GalleryFile video = folders.get(1).galleryFiles.get(1);
        assertEquals(5000L, video.duration);
        assertEquals("c.mp4", video.displayName);
        assertEquals("Shots", folders.get(2).name);
    }

    @Test
    public void aFileWithoutAFolderEndsTheLoadWithAFailureAfterOneRetry() throws Exception {
        MediaStoreRows.install();
        // The bucket name is null, so this file belongs to no folder.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/a.jpg", null, "image/jpeg", 10);

        // No load call follows the constructor before the wait, so building the view model is what
        // starts the load.
        LocalGalleryViewModel viewModel = new LocalGalleryViewModel(new GetAllMediasUseCase(new MediaRepositoryImpl(context),
                Dispatchers.getIO()), new MediaScanQueue(context), new ThumbnailCache(context));
        idleUntil(() -> viewModel.getFailures().getValue() != null);

        assertNotNull("the load ended", viewModel.getFailures().getValue());
        // The missing bucket surfaces as a NullPointerException held in the failures value.
        assertTrue(viewModel.getFailures().getValue().exception instanceof NullPointerException);
    }

    @Test
    public void deniedStorageShowsTheDialogWhoseOkEndsTheScreen() {
        GalleryActivity activity = openAsIs(null);
        // Without a grant, launching the screen requests both storage permissions, in STORAGE's
        // order.
        assertEquals(List.of(STORAGE), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Delivers the denial directly, with request code 1 and both results denied.
        activity.onRequestPermissionsResult(1, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Runs the posted work that adds the dialog fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission_denied");
        dialog.requireView().findViewById(R.id.tv_ok).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInterruptedPermissionRequestShowsTheDeniedDialog() {
        GalleryActivity activity = openAsIs(null);

        // Empty arrays, which the platform delivers when a request is interrupted, still lead to
        // the denied dialog.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("permission_denied"));
    }

    @Test
    public void pickingAFileReturnsItInTheGalleryFileResult() throws Exception {
        MediaStoreRows.install();
        File picked = image("picked.jpg");
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picked.getPath(), "cache", "image/jpeg", 10);
        GalleryActivity activity = open(null);

        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        // Two items: the picked image plus the camera tile, which the camera test shows sits at
        // position 0 on its own.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the file finishes the activity with a result.
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GalleryFile file = shadowOf(activity).getResultIntent().getParcelableExtra("gallery_file_result");
        assertEquals(picked.getPath(), file.path);
    }

    @Test
    public void photoSearchTabShowsTheServersPhotosAndSearchingFiltersThem() throws Exception {
        PhotoSearchServer server = PhotoSearchServer.start(0);
        // Set before the api is created so requests go to the local server, and cleared in finally
        // so it cannot leak into other tests.
        System.setProperty("unsplash.url", server.url());
        try {
            GalleryActivity activity = open(new UnsplashRepository(UnsplashApiFactory.createUnsplashApi(context)));
            ViewPager2 pager = activity.findViewById(R.id.vp_gallery);
            // Switches to the second tab without smooth scrolling; its list exists only after the
            // tab's view is created, hence the null check in the wait.
            pager.setCurrentItem(1, false);
            idleUntil(() -> activity.findViewById(R.id.rv_photos) != null
                    && ((RecyclerView) activity.findViewById(R.id.rv_photos)).getAdapter().getItemCount() > 0);

            RecyclerView photos = activity.findViewById(R.id.rv_photos);
            // The server's unfiltered listing holds 25 photos.
            idleUntil(() -> photos.getAdapter().getItemCount() == 25);
            assertEquals(25, photos.getAdapter().getItemCount());

            ((EditText) activity.findViewById(R.id.et_search)).setText("Mountain");
            // Typing into the search field runs a new query, and 3 of the server's photos match
            // Mountain.
            idleUntil(() -> photos.getAdapter().getItemCount() == 3);
            assertEquals(3, photos.getAdapter().getItemCount());
        } finally {
            System.clearProperty("unsplash.url");
            server.stop();
        }
    }

    @Test
    public void pickingAnotherFolderShowsOnlyThatFoldersFiles() throws Exception {
        // The folder sheet sizes itself to the activity's display, which Robolectric gives activities only so.
        System.setProperty("robolectric.createActivityContexts", "true");
        MediaStoreRows.install();
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/a.jpg", "Camera", "image/jpeg", 10);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/Shots/b.png", "Shots", "image/png", 30);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/Camera/c.jpg", "Camera", "image/jpeg", 20);
        GalleryActivity activity = open(null);
        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        // Four items: the camera tile plus the three images.
        idleUntil(() -> grid.getAdapter().getItemCount() == 4);

        activity.findViewById(R.id.layout_folder_selector).performClick();
        FolderPickerDialog picker = (FolderPickerDialog) ShadowDialog.getLatestDialog();
        RecyclerView folders = picker.findViewById(R.id.rv_folders);
        layOut(folders);
        // Folder position 2 is Shots, after the all-media folder and Camera, so the grid then
        // holds the camera tile and b.png.
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Shots", ((TextView) activity.findViewById(R.id.tv_folder_selector)).getText().toString());
        // Picking a folder also closes the picker dialog.
        assertFalse(picker.isShowing());
    }

    @Test
    public void cameraTileOffersPhotoOrVideoAndReturnsTheCapturedFile() throws Exception {
        MediaStoreRows.install();
        // Capture permissions are granted up front, in addition to the storage grant that open
        // adds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        GalleryActivity activity = open(null);
        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        // There are no media rows, so the only item is the camera tile.
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        layOut(grid);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Two choices are offered, photo first and video second.
        assertEquals(2, menu.size());
        assertEquals(R.id.item_capture_mp4, menu.getItem(1).getItemId());
        // Calls the menu's click listener directly with the photo item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.item_capture_jpg));

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the shot where the file provider's uri points (roots of res/xml/file_paths.xml).
        List<String> segments = output.getPathSegments();
        // The uri's first segment names the provider root, where cache maps to cacheDir and
        // anything else to external storage; the remaining segments form the relative path.
        File root = segments.get(0).equals("cache") ? context.getCacheDir() : Environment.getExternalStorageDirectory();
        // Writes a real JPEG at that path before the result arrives, because the activity returns
        // that file's path.
        File shot = image(new File(root, String.join("/", segments.subList(1, segments.size()))).getPath());
        // Passes null data, since the capture writes its file to the EXTRA_OUTPUT location and the
        // result intent does not carry it.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GalleryFile file = shadowOf(activity).getResultIntent().getParcelableExtra("gallery_file_result");
        assertEquals(shot.getPath(), file.path);
    }
}
