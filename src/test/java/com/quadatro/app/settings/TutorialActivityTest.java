package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.json2.GsonConverter;
import app.tutorial.GetTutorialPagesUseCase;
import app.tutorial.TutorialRepository;

import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;
import com.quadatro.app.presentation.scenes.tutorial.TutorialViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void pagesFromTheConfigNextBackAndFinishSetsThePreference() throws Exception {
        UnveilDatabase db = Screens.databaseWithConfigs();
        AppPreferences preferences = Screens.component().appPreferencesProvider.get();
        CoroutineDispatcher io = Screens.component().ioDispatcherProvider.get();
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class);
        TutorialActivity activity = controller.get();
        Screens.bindViewModel(activity, TutorialViewModel.class, () -> new TutorialViewModel(new GetTutorialPagesUseCase(
                Screens.getConfigUseCase(db), new TutorialRepository(new GsonConverter(), io), io), preferences));
        controller.setup();
        Screens.idleUntil(() -> activity.getPagerAdapter().getItemCount() > 0);
        assertEquals(3, activity.getPagerAdapter().getItemCount());
        assertEquals("Pick a template", activity.getPagerAdapter().getItems().get(0).getTitle());

        TextView next = activity.findViewById(R.id.tv_next);
        next.performClick();
        assertEquals(1, activity.getPager().getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, activity.getPager().getCurrentItem());
        next.performClick();
        next.performClick();
        assertEquals(2, activity.getPager().getCurrentItem());
        assertFalse(preferences.sharedPrefs.getBoolean("tutorial_complete", false));
        next.performClick();
        assertTrue(preferences.sharedPrefs.getBoolean("tutorial_complete", false));
        assertTrue(activity.isFinishing());
    }
}
