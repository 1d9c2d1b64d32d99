/*
 * Checks the photo-search pick from start to end against a local search server, and checks the
 * video thumbnail cache. The first test points the "unsplash.url" property at that server and
 * builds the API, repository and download use case over the Robolectric application. It picks the
 * first search result through PhotoSelectionHandler, then polls the view model's events until a
 * GalleryFile arrives. The file must be a non-empty JPEG named after the photo's id, with loading
 * finished. The second test asks the thumbnail cache twice for a video path in the cache directory
 * and expects an empty string both times.
 */
package com.quadatro.app.presentation.scenes.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.domain.photo.DownloadUnsplashPhotoUseCase;
import app.files.MediaScanQueue;
import app.files.ThumbnailCache;
import app.gallery3.PhotoSelectionHandler;
import app.model.GalleryFile;
import app.network.UnsplashApiFactory;
import app.unsplash.UnsplashRepository;

import com.quadatro.app.presentation.scenes.gallery.unsplash.UnsplashGalleryViewModel;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import java.io.File;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photos.UnsplashApi;
import photosearch.PhotoSearchServer;

/** The photo-search pick, through the gallery's view models. */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewModelsTest {

    /**
     * Drains the main looper and then sleeps 50 ms, up to 200 times (about 10 s). A timeout
     * returns quietly, so the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void pickingASearchedPhotoDownloadsItAndReturnsTheFile() throws Exception {
        PhotoSearchServer server = PhotoSearchServer.start(0);
        // Set before the API is built and cleared in the finally block, so the property does not
        // carry over into other tests.
        System.setProperty("unsplash.url", server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            UnsplashApi api = UnsplashApiFactory.createUnsplashApi(context);
            UnsplashRepository repository = new UnsplashRepository(api);
            UnsplashGalleryViewModel viewModel = new UnsplashGalleryViewModel(repository,
                    new DownloadUnsplashPhotoUseCase(context, new ThumbnailCache(context), repository,
                            new MediaScanQueue(context), Dispatchers.getIO()));
            // The photo comes from the same server the download uses, so its id is the one the
            // saved file's name must end with.
            UnsplashPhoto photo = api.searchPhotos("snow mountain", 1, 10).get(0);
            new PhotoSelectionHandler(viewModel).invoke(photo);
            // The download runs on Dispatchers.IO and its result reaches the main thread, so the
            // looper has to be drained while waiting.
            await(() -> viewModel.events.getValue() != null);
            GalleryFile file = viewModel.events.getValue();
            assertNotNull(file);
            assertTrue(file.path.endsWith(photo.getId() + ".jpg"));
            assertTrue(new File(file.path).length() > 0);
            assertEquals("image/jpeg", file.mimeType);
            // FALSE rather than null shows the view model set the loading flag and then cleared
            // it.
            assertEquals(Boolean.FALSE, viewModel.isLoading.getValue());
        } finally {
            System.clearProperty("unsplash.url");
            server.stop();
        }
    }

    @Test
    public void aVideoWithoutAFrameGetsNoThumbnailAlsoWhenAskedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ThumbnailCache cache = new ThumbnailCache(context);
        String video = new File(context.getCacheDir(), "no-frame.mp4").getPath();
        assertEquals("", cache.getVideoThumbnail(video));
        // A second request for the same path must give the same empty answer, not a different
        // result from a cached earlier attempt.
        assertEquals("", cache.getVideoThumbnail(video));
    }
}
