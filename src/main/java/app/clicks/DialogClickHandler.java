package app.clicks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import analytics.LogDarkModeChange;
import app.whatsnew.WhatsNewDialogFragment;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;
import com.quadatro.app.presentation.utils.ThemeMode;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

/**
 * The OK buttons of the notice dialogs: the dialog branches of ViewClickHandler (there under the
 * names DarkModeAlertDialog, FinishAppDialog and PremiumTemplateDialog) on the dialogs the code
 * has, and the Next button of the what's-new dialog. kind 1 is dark mode, 2 permission denied, 3
 * the premium template notice, 4 what's new, 0 the restart of the update dialog (RestartDialog
 * there).
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(UpdateDialog dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    public DialogClickHandler(DarkModeDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public DialogClickHandler(PermissionDeniedDialog dialog) {
        this.kind = 2;
        this.target = dialog;
    }

    public DialogClickHandler(PremiumCollectionDialog dialog) {
        this.kind = 3;
        this.target = dialog;
    }

    public DialogClickHandler(WhatsNewDialogFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UpdateDialog dialog = (UpdateDialog) this.target;
                dialog.helper.appUpdateManager.completeUpdate();
                // Relaunch from the splash screen and end the process.
                dialog.requireActivity().startActivity(new Intent(dialog.getContext(), SplashActivity.class));
                dialog.requireActivity().finishAffinity();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 1: {
                DarkModeDialog dialog = (DarkModeDialog) this.target;
                // The flag is written only when the box is checked; an unchecked box leaves an
                // earlier false in place.
                if (((CheckBox) dialog.skipCheckBox.getValue(dialog, DarkModeDialog.properties[1])).isChecked()) {
                    SharedPreferences prefs = dialog.getSharedPreferencesHelper().sharedPrefs;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("show_dark_mode_alert", false);
                    editor.apply();
                }
                Bundle arguments = dialog.getArguments();
                // Without arguments the dialog counts as choosing light mode.
                boolean isDarkMode = arguments != null && arguments.getBoolean("argument.is_dark_mode");
                AnalyticsManager analyticsManager = dialog.analyticsManager;
                kotlinx.coroutines.BuildersKt.launch(analyticsManager, analyticsManager.dispatcher,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new LogDarkModeChange(analyticsManager, isDarkMode, null));
                int nightMode = isDarkMode ? 2 : 1;
                // Only an actual change updates the mode and the launcher aliases.
                if (dialog.getSharedPreferencesHelper().getDarkMode() != nightMode) {
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(nightMode);
                    dialog.getSharedPreferencesHelper().setDarkMode(nightMode);
                    Context context = dialog.requireContext();
                    ThemeMode selectedMode = nightMode == 2 ? ThemeMode.DARK : ThemeMode.LIGHT;
                    // Enable the launcher alias of the selected theme and disable the others
                    // (1 enabled, 2 disabled; the final 1 is DONT_KILL_APP).
                    for (ThemeMode mode : ThemeMode.values()) {
                        int state = mode == selectedMode ? 1 : 2;
                        String className = kotlin.text.StringsKt.replace("com.quadatro.app", ".dev", "", false);
                        context.getPackageManager().setComponentEnabledSetting(
                                new ComponentName("com.quadatro.app", className + "." + mode.name()), state, 1);
                    }
                }
                dialog.dismiss();
                return;
            }
            case 2:
                ((PermissionDeniedDialog) this.target).requireActivity().finish();
                return;
            case 4: {
                WhatsNewDialogFragment fragment = (WhatsNewDialogFragment) this.target;
                // Next on the last page closes the dialog; the pager is still asked for the next page.
                int lastPage = fragment.getAdapter().getItemCount() - 1;
                if (fragment.getViewPager2().getCurrentItem() == lastPage) {
                    fragment.dismiss();
                }
                ViewPager2 pager = fragment.getViewPager2();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return;
            }
            default: {
                PremiumCollectionDialog dialog = (PremiumCollectionDialog) this.target;
                // Written on every click as the inverse of the box, so unchecking turns the prompt
                // back on.
                boolean showAgain = !((CheckBox) dialog.skipCheckBox.getValue(dialog, PremiumCollectionDialog.properties[1])).isChecked();
                SharedPreferences prefs = dialog.sharedPreferencesHelper.sharedPrefs;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("first_time_editing_premium_template", showAgain);
                editor.apply();
                dialog.dismiss();
                return;
            }
        }
    }
}
