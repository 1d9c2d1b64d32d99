package com.quadatro.app.presentation.notifications;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import messaging.InjectableRegistrationService;

import ui.AppPreferences;

public final class RegistrationIntentService extends InjectableRegistrationService {
    public static final RegistrationIntentServiceCompanion companion = new RegistrationIntentServiceCompanion(null);
    public AppPreferences sharedPreferencesHelper;

    /**
     * Stores the FCM registration token under "firebase_token". A token passed in the
     * "firebaseToken" extra wins; otherwise it is fetched from the default instance. Exceptions,
     * including a missing preference helper, are logged rather than thrown.
     */
    @Override
    public void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            String token = null;
            if (intent.hasExtra("firebaseToken")) {
                token = intent.getStringExtra("firebaseToken");
            } else {
                token = FirebaseInstanceId.getInstance(com.google.firebase.FirebaseApp.getInstance()).getToken();
            }
            // Only whether a token exists is logged, never its value.
            timber.log.Timber.d(token != null ? "FCM Registration Token received" : "FCM Registration Token missing");
            if (token != null) {
                AppPreferences appPreferences = this.sharedPreferencesHelper;
                if (appPreferences != null) {
                    Intrinsics.checkNotNullParameter(token, "value");
                    SharedPreferences sharedPrefs = appPreferences.prefs;
                    Intrinsics.checkNotNullExpressionValue(sharedPrefs, "sharedPrefs");
                    SharedPreferences.Editor edit = sharedPrefs.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    edit.putString("firebase_token", token);
                    // apply() writes to disk asynchronously, but the new value is readable in
                    // memory at once.
                    edit.apply();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
            }
        } catch (Exception e2) {
            timber.log.Timber.e(e2, "Failed to complete token refresh");
        }
    }

    /**
     * The JobIntentService job id of the token work.
     */
    public static final int JOB_ID = 1991;

    /**
     * Queues a token for onHandleWork (called with the new token by FirebaseMessagingServiceImpl).
     */
    public static void enqueueWork(android.content.Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    public static final class RegistrationIntentServiceCompanion {
        public RegistrationIntentServiceCompanion(DefaultConstructorMarker $constructor_marker) {
        }

        public RegistrationIntentServiceCompanion() {
        }
    }
}
