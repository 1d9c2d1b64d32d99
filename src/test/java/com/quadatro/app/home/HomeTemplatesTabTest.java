/*
 * Starts the app under the Spanish resource qualifier and checks that home's current view is the
 * collection-types view. It then gathers the text of every TextView under the stories page. The
 * Spanish section title must be present and the English one absent, so falling back to English
 * fails the test.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import com.quadatro.app.start.StartApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The templates tab, shown first: the store's story collections as sections titled in the device
 * language (Spanish here).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "es")
public class HomeTemplatesTabTest {

    @Test
    public void storySectionsAreTitledInTheDeviceLanguage() throws Exception {
        HomeActivity home = (HomeActivity) StartApp.launch(new File("target/test-screens/home-templates")).next;
        // assertSame checks identity: home must have made this exact view current, not an equal
        // one.
        assertSame(home.getCollectionTypesView(), home.currentView);
        List<String> texts = texts(home.getCollectionTypesView().storiesView, new ArrayList<>());
        // The collected texts are used as the failure message, so a failure lists everything the
        // page showed.
        assertTrue(texts.toString(), texts.contains("Atardecer"));
        assertTrue(texts.toString(), !texts.contains("Sunset"));
    }

    /**
     * Walks the tree depth-first and appends to the list passed in. A view that is both a TextView
     * and a ViewGroup adds its own text first, then its children's.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
