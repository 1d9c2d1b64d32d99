package com.quadatro.app.presentation;

import android.content.ComponentName;

import app.di.BaseUnveilApplication;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import com.quadatro.app.presentation.utils.ThemeMode;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

import ui.AppPreferences;

import kotlin.text.StringsKt;

import androidx.work.Configuration;

public final class UnveilApplication extends BaseUnveilApplication implements Configuration.Provider {
    public AppPreferences sharedPreferencesHelper;
    public androidx.hilt.work.HiltWorkerFactory workerFactory;

    /**
     * Builds a new object from the injected worker factory on every call. It fails if the field
     * was never set.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        androidx.hilt.work.HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            builder.setWorkerFactory(workerFactory);
            return builder.build();
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override
    public void onCreate() {
        // Firebase from options built here (there is no google-services.json); the manifest keeps
        // Analytics, Performance, Crashlytics and Messaging from sending anything.
        if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(this, new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1991:android:0000000000000000")
                    .setProjectId("local-store")
                    .setApiKey("AIza00000000000000000000000000000000000")
                    .setGcmSenderId("1991")
                    .build());
        }
        // The preference helper is read only after super.onCreate(). If it is still null, startup
        // fails below.
        super.onCreate();
        AppPreferences appPreferences = this.sharedPreferencesHelper;
        if (appPreferences != null) {
            AppCompatDelegate.setDefaultNightMode(appPreferences.getDarkMode());
            AppPreferences appPreferences2 = this.sharedPreferencesHelper;
            if (appPreferences2 != null) {
                // A stored dark mode of 2 selects DARK. Any other value selects LIGHT.
                ThemeMode selectedTheme = appPreferences2.getDarkMode() == 2 ? ThemeMode.DARK : ThemeMode.LIGHT;
                ThemeMode[] values = ThemeMode.values();
                int length = values.length;
                int index = 0;
                // Each theme component is set once, so exactly one ends up enabled and all others
                // disabled.
                while (index < length) {
                    ThemeMode theme = values[index];
                    index++;
                    // 1 enables the component for the selected theme, 2 disables the others
                    int state = theme == selectedTheme ? 1 : 2;
                    String appPackage = StringsKt.replace("com.quadatro.app", ".dev", "", false);
                    // Flag 1 is PackageManager.DONT_KILL_APP, so switching components does not
                    // stop the running process.
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.quadatro.app", appPackage + "." + theme.name()), state, 1);
                }
                if (Intrinsics.areEqual("local", "release")) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    String host = "10.0.2.2";
                    int port = 8080;
                    // Emulator host and settings can only change before the instance is first
                    // used. After that, this throws.
                    firestore.useEmulator(host, port);
                    FirebaseFirestoreSettings.Builder builder = new FirebaseFirestoreSettings.Builder();
                    builder.setPersistenceEnabled(false);
                    FirebaseFirestoreSettings settings = builder.build();
                    // Settings are swapped under the instance lock. Equal settings are still
                    // accepted after the instance has started.
                    firestore.setFirestoreSettings(settings);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
        throw null;
    }
}
