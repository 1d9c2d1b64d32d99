/*
 * Launches the app from a stored test-screen folder through StartApp, takes the screen it reaches
 * next as home, and reads the tag of each tab in the tab layout. The tags are the class names of
 * the tab contents, so the expected list fixes both which tabs exist and the order they appear in.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;


import com.google.android.material.tabs.TabLayout;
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
 * Home's tabs come from the tab features the store gives: the three the store enables show, in
 * order.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeTabsTest {

    @Test
    public void tabsFollowTheStoreFeatures() throws Exception {
        // The cast throws ClassCastException if the screen reached after the start is anything
        // other than home.
        HomeActivity home = (HomeActivity) StartApp.launch(new File("target/test-screens/home-tabs")).next;
        assertEquals(List.of("CollectionsTabView", "CreateFragment", "MySpaceFragment"), tags(home.getTabLayout()));
    }

    /**
     * Collects the tags in index order, so the comparison also checks ordering; a layout with no
     * tabs gives an empty list.
     */
    private static List<Object> tags(TabLayout tabs) {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tags.add(tabs.getTabAt(i).getTag());
        }
        return tags;
    }
}
