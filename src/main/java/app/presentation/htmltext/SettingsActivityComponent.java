/*
 * Injection entry point that SettingsActivityInjector casts the generated component to.
 */
package app.presentation.htmltext;

import com.quadatro.app.presentation.scenes.settings.SettingsActivity;

public interface SettingsActivityComponent {
    void injectSettingsActivity(SettingsActivity activity);
}
