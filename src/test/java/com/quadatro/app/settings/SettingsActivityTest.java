/*
 * Robolectric tests for the settings screen as the app's component injects it. open() takes
 * AppPreferences from the component and waits until the view model has published both dark mode
 * and notifications. Tests then click rows, switches and dialogs. They check stored preferences,
 * started intents, the night mode, the enabled launcher alias and the topic subscription. Night
 * mode is static in AppCompatDelegate, so it is captured when the test instance is created and
 * restored after each test.
 */
package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import app.clicks.DarkModeDialog;
import app.clicks.RateUsDialog;
import app.model.GalleryFile;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;
import com.quadatro.app.presentation.scenes.settings.SettingsActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private AppPreferences preferences;
    /**
     * Initialized when JUnit creates the instance for a test, so it holds the mode from before
     * that test ran.
     */
    private final int nightModeBefore = AppCompatDelegate.getDefaultNightMode();

    @After
    public void restoreNightMode() {
        AppCompatDelegate.setDefaultNightMode(nightModeBefore);
    }

    private SettingsActivity open() throws Exception {
        // Sets the preferences field; tests call open() before they read it.
        preferences = Screens.component().appPreferencesProvider.get();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Both values stay null until the view model has loaded them off the main thread.
        Screens.idleUntil(() -> activity.getViewModel().darkMode.getValue() != null
                && activity.getViewModel().notifications.getValue() != null);
        return activity;
    }

    @Test
    public void launchedNormallyTheComponentInjectsItAndTheStoredNameIsShown() throws Exception {
        // commit writes synchronously, so the name is stored before the screen reads it.
        Screens.component().appPreferencesProvider.get().sharedPrefs.edit().putString("profile_name", "Ann").commit();
        SettingsActivity activity = open();
        // Same instance, not an equal one: the component hands out one AppPreferences.
        assertSame(Screens.component().appPreferencesProvider.get(), activity.sharedPreferencesHelper);
        assertEquals(Boolean.TRUE, activity.getViewModel().notifications.getValue());
        assertEquals("Ann", activity.getNameInput().getText().toString());
    }

    @Test
    public void nameAndUsernameAreSavedOnLeavingTheField() throws Exception {
        SettingsActivity activity = open();
        EditText name = activity.getNameInput();
        name.requestFocus();
        name.setText("Ann");
        EditText username = activity.getUsernameInput();
        // Moving focus to the username field is what saves the name.
        username.requestFocus();
        assertEquals("Ann", preferences.getProfileName());
        username.setText("annie");
        // Clicking the root takes focus from the username field; that saves it without the "@"
        // shown in the field.
        activity.findViewById(R.id.cl_root).performClick();
        assertEquals("annie", preferences.getProfileUsername());
        assertEquals("@annie", username.getText().toString());
    }

    @Test
    public void versionTappedFiveTimesShowsTheToast() throws Exception {
        SettingsActivity activity = open();
        View version = activity.findViewById(R.id.tv_app_version);
        // Four clicks show no toast; the fifth shows the version text.
        for (int i = 0; i < 4; i++) {
            version.performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        version.performClick();
        assertEquals("3.0.1 (41)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsSwitchStoresThePreferenceAndLeavesTheTopics() throws Exception {
        SettingsActivity activity = open();
        SwitchCompat notifications = activity.getNotificationsSwitch();
        assertTrue(notifications.isChecked());
        // Notifications start enabled, with the "news" topic subscribed.
        assertTrue(fcm.TopicHub.getInstance().isSubscribed("news"));
        notifications.performClick();
        // Leaving the topic is asynchronous, so the test waits for it.
        Screens.idleUntil(() -> !fcm.TopicHub.getInstance().isSubscribed("news"));
        assertFalse(preferences.isAppNotificationsEnabled());
        assertFalse(fcm.TopicHub.getInstance().isSubscribed("news"));
    }

    @Test
    public void darkModeSwitchAppliesTheModeAndTheLauncherAlias() throws Exception {
        SettingsActivity activity = open();
        // Past the one-time notice (its dialog is DarkModeDialogTest's), the switch applies directly.
        preferences.sharedPrefs.edit().putBoolean("show_dark_mode_alert", false).apply();
        assertFalse(activity.getDarkModeSwitch().isChecked());
        activity.getDarkModeSwitch().performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, preferences.getDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        PackageManager packages = activity.getPackageManager();
        // The DARK alias must end enabled and the LIGHT alias disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packages.getComponentEnabledSetting(new ComponentName(activity, "com.quadatro.app.DARK")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(activity, "com.quadatro.app.LIGHT")));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        SettingsActivity activity = open();
        activity.findViewById(R.id.faq_section).performClick();
        // Each getNextStartedActivity removes the intent it returns, so each row's intent is read
        // in click order.
        assertEquals(FaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_data_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlTextActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("argument.config_id"));
        activity.findViewById(R.id.tv_subscription).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SubscriptionActivity"));
        activity.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; the shared text must contain the
        // package name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains(activity.getPackageName()));
    }

    @Test
    public void profilePictureFromTheGalleryIsSavedAndShown() throws Exception {
        SettingsActivity activity = open();
        activity.findViewById(R.id.iv_profile).performClick();
        // The profile picture is picked through startActivityForResult.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(gallery.getComponent().getClassName().endsWith("GalleryActivity"));
        GalleryFile picked = new GalleryFile("/sdcard/DCIM/me.jpg", "DCIM", "image/jpeg", 0L, 0f, 0f, 10L, 0L, "/sdcard/DCIM/me.jpg", 1,
                false, 7L, "me.jpg", 0L);
        // Delivers the picked file as the gallery result; its path must become the stored profile
        // picture.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("gallery_file_result", picked));
        assertEquals("/sdcard/DCIM/me.jpg", preferences.getProfilePicture());
    }

    @Test
    public void darkModeNoticeAppliesTheChoiceAndCanBeSkippedFromThenOn() throws Exception {
        SettingsActivity activity = open();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The alert flag is unset here, so the click shows the notice instead of applying the
        // mode.
        activity.getDarkModeSwitch().performClick();
        fragments.executePendingTransactions();
        DarkModeDialog notice = (DarkModeDialog) fragments.findFragmentByTag("DARK_MODE");
        ((CheckBox) notice.requireView().findViewById(R.id.cb_skip)).setChecked(true);
        notice.requireView().findViewById(R.id.tv_ok).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, preferences.getDarkMode());
        // The default true makes a missing key fail; a stored false means the notice is skipped
        // from then on.
        assertFalse(preferences.sharedPrefs.getBoolean("show_dark_mode_alert", true));
    }

    @Test
    public void rateUsWithFiveStarsOpensTheStoreAndWithFewerTheContactDialog() throws Exception {
        SettingsActivity activity = open();
        FragmentManager fragments = activity.getSupportFragmentManager();
        activity.findViewById(R.id.tv_rate_us).performClick();
        fragments.executePendingTransactions();
        RateUsDialog rate = (RateUsDialog) fragments.findFragmentByTag("rate_us");
        ((RatingBar) rate.requireView().findViewById(R.id.rb_app_rating)).setRating(5f);
        rate.requireView().findViewById(R.id.tv_ok).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Runs the dialog's dismissal before it is opened again.
        fragments.executePendingTransactions();

        activity.findViewById(R.id.tv_rate_us).performClick();
        fragments.executePendingTransactions();
        rate = (RateUsDialog) fragments.findFragmentByTag("rate_us");
        ((RatingBar) rate.requireView().findViewById(R.id.rb_app_rating)).setRating(3f);
        rate.requireView().findViewById(R.id.tv_ok).performClick();
        fragments.executePendingTransactions();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(fragments.findFragmentByTag("contact_us"));
    }
}
