/*
 * LiveData observer that shows or hides a feature's title view and switch when a feature flag
 * arrives, with kind 0 for dark mode and any other kind for notifications. When enabled, the
 * switch is set from the current state before its SettingsCheckedListener is attached. When
 * disabled, the feature is turned off: dark mode is applied as false, or the notifications
 * preference is cleared and its topics are unsubscribed.
 */
package app.presentation.htmltext;

import android.view.View;

import androidx.lifecycle.Observer;

import com.quadatro.app.presentation.scenes.settings.SettingsActivity;
import com.quadatro.app.presentation.scenes.settings.SettingsViewModel;

public final class SettingsStateObserver implements Observer {

  public final View view;
  public final SettingsActivity activity;
  public final int kind;

  public SettingsStateObserver(View view, SettingsActivity activity, int kind) {
    this.kind = kind;
    this.view = view;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    switch (kind) {
      case 0: {
        View darkModeTitle = view;
        SettingsActivity activity = this.activity;
        // Expects a non-null Boolean, because the value is unboxed below.
        Boolean isFeatureEnabled = (Boolean) it;

        // The title and the switch are hidden together.
        darkModeTitle.setVisibility(!isFeatureEnabled ? View.GONE : View.VISIBLE);

        activity.getDarkModeSwitch().setVisibility(!isFeatureEnabled ? View.GONE : View.VISIBLE);
        if (isFeatureEnabled) {
          // default night mode 2 means dark mode is on
          activity.getDarkModeSwitch().setChecked(androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == 2);
          // Attached after setChecked, so on the first emission restoring the state does not
          // trigger the listener.
          activity.getDarkModeSwitch().setOnCheckedChangeListener(new SettingsCheckedListener(activity, 1));
        } else {
          activity.applyDarkMode(false);
        }
        return;
      }
      default: {
        View notificationsTitle = view;
        SettingsActivity activity = this.activity;
        Boolean isFeatureEnabled = (Boolean) it;

        notificationsTitle.setVisibility(!isFeatureEnabled ? View.GONE : View.VISIBLE);

        activity.getNotificationsSwitch().setVisibility(!isFeatureEnabled ? View.GONE : View.VISIBLE);
        if (isFeatureEnabled) {
          // The switch reflects the stored preference, which the disabled branch below resets.
          activity.getNotificationsSwitch().setChecked(activity.getPreferencesHelper().isAppNotificationsEnabled());

          SettingsViewModel model = activity.getViewModel();
          model.notificationTopics.subscribeToTopics("news", "android_news");

          activity.getNotificationsSwitch().setOnCheckedChangeListener(new SettingsCheckedListener(activity, 0));
        } else {
          // Clearing the preference means the switch shows off if the feature is enabled again
          // later.
          activity.getPreferencesHelper().setAppNotificationsEnabled(false);
          activity.getViewModel().unsubscribeFromNotifications();
        }
        return;
      }
    }
  }
}
