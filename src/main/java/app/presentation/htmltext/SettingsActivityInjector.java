/*
 * Context-available callback that injects the settings activity's members by casting the base's
 * generated component to SettingsActivityComponent.
 */
package app.presentation.htmltext;

import android.content.Context;

import com.quadatro.app.presentation.scenes.settings.SettingsActivity;

public class SettingsActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SettingsActivityBase activity;

    public SettingsActivityInjector(SettingsActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        SettingsActivityBase activity = this.activity;
        // inject only once, on the first context callback
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection. The cast
            // below requires the base instance to be a SettingsActivity.
            activity.injected = true;
            ((SettingsActivityComponent) activity.generatedComponent()).injectSettingsActivity((SettingsActivity) activity);
        }
    }
}
