package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Tapping a template tile: one not stored yet opens the download dialog; once stored, the tap opens
 * the catalogue preview of its collection (by code name and type). Offline, home says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeTemplateTapTest {

    @Test
    public void aTemplateNotStoredDownloadsThenOpensThePreview() throws Exception {
        HomeActivity home = Home.start("home-template");
        View pastel = Home.rowOf(postsPage(home), "Pastel");

        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue("the download dialog opens",
                Home.await(() -> home.getSupportFragmentManager().findFragmentByTag("TemplateSync") != null));
        assertTrue("the dialog stores the template",
                Home.await(() -> Home.count("SELECT COUNT(*) FROM templates WHERE id = 'pastel_01'") == 1));

        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue(Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity",
                preview.getComponent().getClassName());
        assertEquals("pastel", preview.getStringExtra("preview_collection_code_name"));
        assertEquals(CollectionType.POST.ordinal(), preview.getIntExtra("preview_collection_type", -1));
    }

    @Test
    public void offlineATemplateNotStoredSaysThereIsNoInternet() throws Exception {
        HomeActivity home = Home.start("home-template-offline");
        View pastel = Home.rowOf(postsPage(home), "Pastel");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                ShadowNetworkCapabilities.newInstance());

        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue(Home.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TemplateSync"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The templates tab's posts page, selected by its tab. */
    private static View postsPage(HomeActivity home) {
        TabLayout types = home.getCollectionTypesView().findViewById(R.id.tl_collection_type);
        TabLayout.Tab posts = types.getTabAt(1);
        assertNotNull(posts);
        posts.select();
        Home.settle(500);
        return home.getCollectionTypesView().postsView;
    }
}
