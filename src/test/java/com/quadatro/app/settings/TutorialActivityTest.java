/*
 * Checks the tutorial screen driven by the stored configs: it shows three pages, the first titled
 * "Pick a template", next and back step between pages, and tapping next on the last page sets
 * tutorial_complete to true and finishes the activity.
 */
package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void pagesFromTheConfigNextBackAndFinishSetsThePreference() throws Exception {
        Screens.databaseWithConfigs();
        AppPreferences preferences = Screens.component().appPreferencesProvider.get();
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The pages arrive after setup, so the looper is run until the adapter holds any before
        // they are counted.
        Screens.idleUntil(() -> activity.getPagerAdapter().getItemCount() > 0);
        assertEquals(3, activity.getPagerAdapter().getItemCount());
        assertEquals("Pick a template", activity.getPagerAdapter().getItems().get(0).getTitle());

        TextView next = activity.findViewById(R.id.tv_next);
        next.performClick();
        assertEquals(1, activity.getPager().getCurrentItem());
        // Back from page 1 returns the pager to page 0 instead of closing the activity.
        activity.onBackPressed();
        assertEquals(0, activity.getPager().getCurrentItem());
        next.performClick();
        next.performClick();
        assertEquals(2, activity.getPager().getCurrentItem());
        // On the last page the flag is still false; only the next click from that page sets it.
        assertFalse(preferences.sharedPrefs.getBoolean("tutorial_complete", false));
        next.performClick();
        assertTrue(preferences.sharedPrefs.getBoolean("tutorial_complete", false));
        assertTrue(activity.isFinishing());
    }
}
