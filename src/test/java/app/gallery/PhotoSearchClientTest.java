/*
 * Checks the photo-search client built by the app's Unsplash API factory against a local
 * PhotoSearchServer. The server's URL is passed in through the "unsplash.url" system property.
 * Each test pages through UnsplashDataSourceFactory with inline executors, so each load completes
 * before sizes are read. The checks cover newest-first order, paging, image URLs and word-by-word
 * search. The property is cleared and the server stopped after every test.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.paging.PagedList;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import app.network.UnsplashApiFactory;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.UnsplashDataSourceFactory;
import photos.UnsplashApi;
import photosearch.PhotoSearchServer;

/** The photo-search tab's client (the app's Retrofit factory and the paging source) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSearchClientTest {
    private PhotoSearchServer server;
    private UnsplashApi api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the one in use.
        server = PhotoSearchServer.start(0);
        // The property is set before the API is built and cleared in tearDown.
        System.setProperty("unsplash.url", server.url());
        api = UnsplashApiFactory.createUnsplashApi(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("unsplash.url");
        server.stop();
    }

    private PagedList<UnsplashPhoto> pagedList(String query) {
        // Fetching and notifying run on the calling thread, so build and loadAround return with
        // the pages already loaded.
        Executor now = Runnable::run;
        // The two constructors differ in argument order: a null query uses api, scope and null; a
        // search uses scope, api and the query.
        UnsplashDataSourceFactory factory = query == null
                ? new UnsplashDataSourceFactory(api, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null)
                : new UnsplashDataSourceFactory(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), api, query);
        // Page size and initial hint are both 10, so the first load is one page of 10.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(10)
                .setEnablePlaceholders(false).build();
        return new PagedList.Builder<>(factory.create(), config).setFetchExecutor(now).setNotifyExecutor(now).build();
    }

    @Test
    public void photoTabListsNewestFirstAndScrollingLoadsTheNextPages() {
        PagedList<UnsplashPhoto> photos = pagedList(null);
        assertEquals(10, photos.size());
        assertEquals("sunset-field-25", photos.get(0).getId());
        // Touching index 9, the last one loaded, fetches the next page (10 to 20). Touching index
        // 19 adds only 5, so the server holds 25 photos in all.
        photos.loadAround(9);
        assertEquals(20, photos.size());
        photos.loadAround(19);
        assertEquals(25, photos.size());
        assertTrue(photos.get(24).getUrls().getSmall().startsWith(server.url() + "images/"));
    }

    @Test
    public void theDefaultFirstLoadOfThreePagesIsFollowedByTheFourthPage() {
        UnsplashDataSourceFactory factory = new UnsplashDataSourceFactory(api, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null);
        // Without an initial hint, PagedList loads three pages first: 3 x 5 = 15.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(5).setEnablePlaceholders(false).build();
        PagedList<UnsplashPhoto> photos = new PagedList.Builder<>(factory.create(), config)
                .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();
        assertEquals(15, photos.size());
        photos.loadAround(14);
        assertEquals(20, photos.size());
        // Different ids at indexes 5 and 15 show that the fourth page is new and not a repeat of
        // the second.
        assertNotEquals(photos.get(5).getId(), photos.get(15).getId());
    }

    @Test
    public void searchingKeepsOnlyPhotosMatchingEveryWord() {
        // "Mountain" finds the 3 mtn- photos, "snow mountain" narrows them to 1, and "volcano"
        // finds none.
        PagedList<UnsplashPhoto> found = pagedList("Mountain");
        assertEquals(3, found.size());
        for (UnsplashPhoto p : found) assertTrue(p.getId().startsWith("mtn-"));
        assertEquals(1, pagedList("snow mountain").size());
        assertEquals(0, pagedList("volcano").size());
    }
}
