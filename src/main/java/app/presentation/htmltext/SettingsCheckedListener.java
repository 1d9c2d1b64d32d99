/*
 * Switch listener for the settings screen whose kind picks the behaviour. Kind 0 stores the
 * notifications preference and then subscribes to or unsubscribes from topics, and any other kind
 * handles the dark mode switch. SettingsStateObserver creates it with kind 0 and kind 1.
 */
package app.presentation.htmltext;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.quadatro.app.presentation.scenes.settings.SettingsActivity;
import com.quadatro.app.presentation.scenes.settings.SettingsViewModel;

import app.clicks.DarkModeDialog;

import kotlin.Pair;

import androidx.core.os.BundleKt;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final int kind;
  public final SettingsActivity activity;

  public SettingsCheckedListener(SettingsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (kind) {
      case 0: {
        SettingsActivity activity = this.activity;

        // The preference is saved before the topic change, whichever way the switch moved.
        activity.getPreferencesHelper().setAppNotificationsEnabled(isChecked);
        SettingsViewModel model = activity.getViewModel();
        if (!isChecked) {
          model.unsubscribeFromNotifications();
        } else {
          model.notificationTopics.subscribeToTopics("news", "android_news");
        }
        return;
      }
      default: {
        SettingsActivity activity = this.activity;

        // When show_dark_mode_alert is true or missing (the default is true), the new state goes
        // to a DarkModeDialog under argument.is_dark_mode instead of being applied here; otherwise
        // the dark mode is applied at once.
        if (activity.getPreferencesHelper().sharedPrefs.getBoolean("show_dark_mode_alert", true)) {
          Pair[] pairs = new Pair[1];
          Boolean isDarkMode = isChecked;
          pairs[0] = new Pair<>("argument.is_dark_mode", isDarkMode);
          Bundle arguments = BundleKt.bundleOf(pairs);
          DarkModeDialog dialog = new DarkModeDialog();
          dialog.setArguments(arguments);
          dialog.show(activity.getSupportFragmentManager(), "DARK_MODE");
        } else {
          activity.applyDarkMode(isChecked);
        }
        return;
      }
    }
  }
}
