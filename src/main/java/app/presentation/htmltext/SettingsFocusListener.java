/*
 * Focus listener that saves profile fields, with kind selecting the field: kind 0 is the name
 * input and any other kind is the username input. Values go straight into the AppPreferences
 * SharedPreferences with apply(), which writes asynchronously. For the username, gaining focus
 * swaps the formatted display text for the raw stored value and installs input filters. Losing
 * focus saves the text, removes the filters and shows the value formatted again.
 */
package app.presentation.htmltext;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.SettingsActivity;

import ui.AppPreferences;

public final class SettingsFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsFocusListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                final SettingsActivity activity = this.activity;

                if (!hasFocus) {
                    AppPreferences preferences = activity.getPreferencesHelper();
                    String value = activity.getNameInput().getText().toString();
                    SharedPreferences sharedPrefs = preferences.sharedPrefs;
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // An empty field is stored as an empty string, not removed.
                    editor.putString("profile_name", value);
                    editor.apply();
                }
                return;
            }
            default: {
                final SettingsActivity activity = this.activity;

                if (hasFocus) {
                    EditText editText = activity.getUsernameInput();
                    // setText passes text through the current filters, so the stored value is
                    // filled in before the filters are installed and is not filtered.
                    editText.setText(activity.getPreferencesHelper().getProfileUsername());
                    editText.setFilters((UsernameInputFilter[]) activity.usernameFilters.getValue());
                } else {
                    AppPreferences preferences = activity.getPreferencesHelper();
                    String value = activity.getUsernameInput().getText().toString();
                    SharedPreferences sharedPrefs = preferences.sharedPrefs;
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // The typed text is saved before it is replaced by the formatted display text.
                    editor.putString("profile_username", value);
                    editor.apply();
                    // The filters are cleared before the formatted string is set, since setText
                    // would otherwise run it through the username pattern.
                    activity.getUsernameInput().setFilters(new InputFilter[]{});
                    activity.getUsernameInput().setText(activity.getString(R.string.username, activity.getPreferencesHelper().getProfileUsername()));
                }
                return;
            }
        }
    }
}
