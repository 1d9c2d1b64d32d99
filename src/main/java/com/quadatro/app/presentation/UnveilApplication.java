package com.quadatro.app.presentation;

import android.content.ComponentName;

import app.di.BaseUnveilApplication;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import com.quadatro.app.presentation.utils.ThemeMode;

import androidx.appcompat.app.AppCompatDelegate;

import i0.d_2;

import kotlin.jvm.internal.Intrinsics;

import pd.o_2;

import ui.AppPreferences;

import kotlin.text.StringsKt;

import androidx.work.Configuration;

public final class UnveilApplication extends BaseUnveilApplication implements Configuration.b_2 {
    public AppPreferences sharedPreferencesHelper;
    public androidx.hilt.work.HiltWorkerFactory workerFactory;

    /**
     * Builds a new object from the injected worker factory on every call. It fails if the field
     * was never set.
     */
    @Override
    public Configuration a() {
        Configuration.a_3 builder = new Configuration.a_3();
        androidx.hilt.work.HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            builder.b = workerFactory;
            return new Configuration(builder);
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override
    public void onCreate() {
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
                    String appPackage = StringsKt.n("com.quadatro.app", ".dev", "", false, 4);
                    // Flag 1 is PackageManager.DONT_KILL_APP, so switching components does not
                    // stop the running process.
                    getPackageManager().setComponentEnabledSetting(new ComponentName("com.quadatro.app", d_2.a(appPackage, ".", theme.name())), state, 1);
                }
                if (Intrinsics.areEqual("local", "release")) {
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    String host = "10.0.2.2";
                    int port = 8080;
                    // Emulator host and settings can only change before the instance is first
                    // used. After that, this throws.
                    if (firestore.i != null) {
                        throw new IllegalStateException("Cannot call useEmulator() after instance has already been initialized.");
                    }
                    bd.a_2 emulatorSettings = new bd.a_2(host, port);
                    firestore.g = emulatorSettings;
                    firestore.h = firestore.c(firestore.h, emulatorSettings);
                    FirebaseFirestoreSettings.Builder builder = new FirebaseFirestoreSettings.Builder();
                    builder.c = false;
                    FirebaseFirestoreSettings settings = firestore.c(builder.a(), firestore.g);
                    // Settings are swapped under the instance lock. Equal settings are still
                    // accepted after the instance has started.
                    synchronized (firestore.b) {
                        o_2.b(settings, "Provided settings must not be null.");
                        if (firestore.i == null || firestore.h.equals(settings)) {
                            firestore.h = settings;
                        } else {
                            throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.");
                        }
                    }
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
