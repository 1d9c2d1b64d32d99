/*
 * Settings screen that loads the stored profile name, username and picture from AppPreferences
 * into its views and wires every tappable row to a listener. onCreate fills the inputs and
 * attaches SettingsClickListener and SettingsFocusListener instances, each given this activity. It
 * also observes the view model's darkMode and notifications LiveData. A picked gallery image
 * arrives through onActivityResult, is stored by updateProfilePicture and reloaded into the avatar
 * with Glide. applyDarkMode persists the night mode and switches which launcher component is
 * enabled. Focus is taken off both text inputs on back and on pause, so the keyboard does not stay
 * open.
 */
package com.quadatro.app.presentation.scenes.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadatro.app.R;
import app.clicks.ContactDialog;
import app.presentation.htmltext.SettingsActivityBase;
import app.presentation.htmltext.SettingsClickListener;
import app.presentation.htmltext.SettingsFocusListener;
import app.presentation.htmltext.SettingsStateObserver;
import app.presentation.htmltext.UsernameInputFilter;
import app.model.GalleryFile;
import app.imageloader.AppRequestManager;
import com.quadatro.app.presentation.utils.ThemeMode;
import app.ui.media.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import ui.AppPreferences;
import ui.ContextUtils;
import ui.MultiClickListener;
import ui.ViewBinder;

public final class SettingsActivity extends SettingsActivityBase implements ContactDialog.ContactListener {
    /**
     * Never assigned in this class, yet onCreate, applyDarkMode and updateProfilePicture read it
     * through getPreferencesHelper, so it must be set before onCreate runs.
     */
    public AppPreferences sharedPreferencesHelper;
    /**
     * Each bindView Lazy looks up its view on first getValue, so none of them may be read before
     * setContentView in onCreate.
     */
    public final Lazy rootLayout = ViewBinder.bindView(this, R.id.cl_root);
    public final Lazy backButton = ViewBinder.bindView(this, R.id.iv_back_button);
    public final Lazy profileImage = ViewBinder.bindView(this, R.id.iv_profile);
    public final Lazy nameInput = ViewBinder.bindView(this, R.id.et_name);
    public final Lazy usernameInput = ViewBinder.bindView(this, R.id.et_username);
    public final Lazy subscriptionText = ViewBinder.bindView(this, R.id.tv_subscription);
    public final Lazy faqSection = ViewBinder.bindView(this, R.id.faq_section);
    public final Lazy rateUsText = ViewBinder.bindView(this, R.id.tv_rate_us);
    public final Lazy helpText = ViewBinder.bindView(this, R.id.tv_help);
    public final Lazy shareText = ViewBinder.bindView(this, R.id.tv_share);
    public final Lazy darkModeSwitch = ViewBinder.bindView(this, R.id.switch_dark_mode);
    public final Lazy notificationsSwitch = ViewBinder.bindView(this, R.id.switch_notifications);
    public final Lazy imprintText = ViewBinder.bindView(this, R.id.tv_imprint);
    public final Lazy dataPrivacyText = ViewBinder.bindView(this, R.id.tv_data_privacy);
    public final Lazy appVersionText = ViewBinder.bindView(this, R.id.tv_app_version);
    /**
     * Holds a one-element array so it can be passed straight to EditText.setFilters.
     */
    public final Lazy nameFilters = LazyKt.lazy(() -> new UsernameInputFilter[]{new UsernameInputFilter()});
    public final Lazy usernameFilters = LazyKt.lazy(() -> new UsernameInputFilter[]{new UsernameInputFilter()});
    /**
     * Assigned in the constructor with a ViewModelLazy, so the view model is resolved from this
     * activity's ViewModelStore on first access.
     */
    public final Lazy viewModel;

    static {
        new Companion(null);
    }

    /**
     * Does nothing when the stored mode already matches the request. For example, with dark mode
     * stored as MODE_NIGHT_YES, applyDarkMode(true) returns at once, and neither the theme nor the
     * launcher components are touched.
     */
    public final void applyDarkMode(boolean isDarkModeOn) {
        int nightMode;
        if (isDarkModeOn) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        if (getPreferencesHelper().getDarkMode() == nightMode) {
            return;
        }
        // The mode is applied globally before it is saved. The saved value is what later calls
        // compare against.
        AppCompatDelegate.setDefaultNightMode(nightMode);
        getPreferencesHelper().setDarkMode(nightMode);
        ThemeMode targetStyle;
        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            targetStyle = ThemeMode.DARK;
        } else {
            targetStyle = ThemeMode.LIGHT;
        }
        // Enable the launcher alias of the target style and disable the others
        ThemeMode[] styles = ThemeMode.values();
        int length = styles.length;
        int index = 0;
        // Every ThemeMode constant is visited, so exactly one component ends up enabled and all
        // others disabled, whatever state they were in before.
        while (index < length) {
            ThemeMode style = styles[index];
            index++;
            int state = style == targetStyle
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            String packageName = "com.quadatro.app".replace(".dev", "");
            // The component name is the package plus the enum name, for example
            // "com.quadatro.app.DARK", so renaming a ThemeMode constant changes the component it
            // toggles.
            getPackageManager()
                    .setComponentEnabledSetting(new ComponentName("com.quadatro.app", packageName + "." + style.name()), state,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Writes the value with apply(), which updates the in-memory preferences at once and writes to
     * disk later. That is why the read through getProfilePicture right after already returns the
     * new path.
     */
    public final void updateProfilePicture(String value) {
        AppPreferences preferences = getPreferencesHelper();
        SharedPreferences sharedPrefs = preferences.sharedPrefs;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("profile_picture", value);
        editor.apply();
        AppRequestManager requestManager = (AppRequestManager) Glide.get(this).getRequestManagerRetriever().get(this);
        // The same account icon serves as placeholder and error drawable, so a path that fails to
        // load leaves the default avatar in place.
        String profilePicture = getPreferencesHelper().getProfilePicture();
        ((RequestBuilder) requestManager.asDrawable()
                .load(profilePicture).centerCrop().placeholder(R.drawable.ic_baseline_account_circle_24)
                .error(R.drawable.ic_baseline_account_circle_24)).into((ImageView) profileImage.getValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code of the gallery picker
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            GalleryFile result;
            // A null Intent or a missing extra both lead to the toast below, and the stored
            // picture stays unchanged.
            if (data == null) {
                result = null;
            } else {
                result = (GalleryFile) data.getParcelableExtra("gallery_file_result");
            }
            if (result == null) {
                ContextUtils.showToast(this, "Error at selecting media");
                return;
            }
            updateProfilePicture(result.path);
        }
    }

    @Override
    public void onBackPressed() {
        // While one of the inputs is focused, back only leaves the input
        if (!getNameInput().hasFocus() && !getUsernameInput().hasFocus()) {
            // Uses the dispatcher so that any registered back callbacks get the event before the
            // activity closes.
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        clearInputFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation set here pairs with the exit animation set in finish.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim);
        setContentView(R.layout.activity_settings);
        ((View) backButton.getValue()).setOnClickListener(new SettingsClickListener(this, 0));
        ((ImageView) profileImage.getValue()).setOnClickListener(new SettingsClickListener(this, 3));
        getNameInput().setText(getPreferencesHelper().getProfileName());
        // Puts the cursor after the restored name instead of at its start.
        getNameInput().setSelection(getNameInput().getText().length());
        getNameInput().setOnFocusChangeListener(new SettingsFocusListener(this, 0));
        getNameInput().setFilters((UsernameInputFilter[]) nameFilters.getValue());
        String username = getPreferencesHelper().getProfileUsername();
        String usernameText;
        // A blank or whitespace-only stored username leaves the field empty rather than formatting
        // it through R.string.username.
        if (!StringsKt.isBlank(username)) {
            usernameText = getString(R.string.username, username);
        } else {
            usernameText = "";
        }
        getUsernameInput().setText(usernameText);
        getUsernameInput().setOnFocusChangeListener(new SettingsFocusListener(this, 1));
        // Passes the stored value back in, which rewrites it unchanged and loads it into the
        // avatar view.
        updateProfilePicture(getPreferencesHelper().getProfilePicture());
        ((View) rootLayout.getValue()).setOnClickListener(new SettingsClickListener(this, 4));
        ((View) subscriptionText.getValue()).setOnClickListener(new SettingsClickListener(this, 5));
        ((View) faqSection.getValue()).setOnClickListener(new SettingsClickListener(this, 6));
        ((View) rateUsText.getValue()).setOnClickListener(new SettingsClickListener(this, 7));
        ((View) helpText.getValue()).setOnClickListener(new SettingsClickListener(this, 8));
        ((View) shareText.getValue()).setOnClickListener(new SettingsClickListener(this, 9));
        ((View) imprintText.getValue()).setOnClickListener(new SettingsClickListener(this, 1));
        ((View) dataPrivacyText.getValue()).setOnClickListener(new SettingsClickListener(this, 2));
        ((TextView) appVersionText.getValue()).setText(getString(R.string.app_version, "3.0.1"));
        ((TextView) appVersionText.getValue()).setOnClickListener(new MultiClickListener(0, 1, null) {
            @Override
            public void onMultiClick(View view) {
                ContextUtils.showToast(SettingsActivity.this, "3.0.1 (41)");
            }
        });
        View darkModeLabel = findViewById(R.id.tv_dark_mode);
        // Both observers are lifecycle-bound, so they only receive values while this activity is
        // at least started. Each also gets the label view next to its switch.
        getViewModel().darkMode.observe(this, new SettingsStateObserver(darkModeLabel, this, 0));
        View notificationsLabel = findViewById(R.id.tv_notifications);
        getViewModel().notifications.observe(this, new SettingsStateObserver(notificationsLabel, this, 1));
    }

    @Override
    public void onContactRequested() {
        new ContactDialog().show(getSupportFragmentManager(), "contact_us");
    }

    public SettingsActivity() {
        // The store, factory and creation extras are method references resolved when the Lazy is
        // first read, not here. At construction time the activity is not yet attached.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    /**
     * Used by onBackPressed and onPause. Clearing both inputs covers whichever one held focus.
     */
    public final void clearInputFocus() {
        getNameInput().clearFocus();
        getUsernameInput().clearFocus();
        ViewUtilsKt.hideKeyboard(getNameInput());
    }

    public final SwitchCompat getNotificationsSwitch() {
        return (SwitchCompat) notificationsSwitch.getValue();
    }

    public final SwitchCompat getDarkModeSwitch() {
        return (SwitchCompat) darkModeSwitch.getValue();
    }

    public final EditText getNameInput() {
        return (EditText) nameInput.getValue();
    }

    public final AppPreferences getPreferencesHelper() {
        return sharedPreferencesHelper;
    }

    public final EditText getUsernameInput() {
        return (EditText) usernameInput.getValue();
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModel.getValue();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out-to-right animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
    }

    @Override
    public void onPause() {
        clearInputFocus();
        super.onPause();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
