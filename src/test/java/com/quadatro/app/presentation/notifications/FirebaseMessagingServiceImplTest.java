/*
 * Runs FirebaseMessagingServiceImpl, created by Robolectric, against the application's
 * NotificationManager and AppPreferences. The incoming message is built from a Bundle on the test
 * machine, so no messaging backend is contacted. The token test registers ShadowWorkJobScheduler
 * so the work item enqueued by onNewToken is kept. It then passes that item's intent to
 * RegistrationIntentService by hand and reads the stored token back from preferences.
 */
package com.quadatro.app.presentation.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.AppPreferences;

/**
 * A message built on this machine becomes a notification on channel "1991" that
 * opens home with the data extras, unless notifications are off; a new token is stored by
 * RegistrationIntentService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWorkJobScheduler.class)
public class FirebaseMessagingServiceImplTest {
    private Context app;
    private AppPreferences preferences;
    private FirebaseMessagingServiceImpl service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = new AppPreferences(app);
        // create() runs the service's onCreate, and setUp runs before every test, so each test
        // gets a fresh service.
        service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
    }

    /**
     * The title and body keys become the notification's texts. collection_id is a plain data
     * entry, the one later expected as an extra on the intent that opens home.
     */
    private static RemoteMessage message() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New templates");
        bundle.putString("gcm.n.body", "Six new stories are in");
        bundle.putString("collection_id", "summer");
        return new RemoteMessage(bundle);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageBecomesANotificationThatOpensHomeWithItsData() {
        service.onMessageReceived(message());
        // Exactly one notification is expected; a second post of the same message would fail here.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("1991", notification.getChannelId());
        assertEquals("New templates", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one wrapped in the PendingIntent, so its component and extras
        // are what a tap on the notification would deliver.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.quadatro.app.presentation.scenes.home.HomeActivity", opens.getComponent().getClassName());
        assertEquals("summer", opens.getStringExtra("collection_id"));
        // Android 12+ refuses such an intent without a mutability flag from an app that targets 31+.
        assertTrue("the manifest targets what the code is written for", app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S
                || (shadowOf(notification.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
    }

    @Test
    public void messageIsDroppedWhileNotificationsAreOff() {
        // Notifications are switched off before the message arrives, so nothing may be posted.
        preferences.setAppNotificationsEnabled(false);
        service.onMessageReceived(message());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredByTheRegistrationService() {
        // The list is static and shared across tests, so it is cleared first to make the count
        // start at zero.
        ShadowWorkJobScheduler.work.clear();
        service.onNewToken("token-42");
        assertEquals(1, ShadowWorkJobScheduler.work.size());
        RegistrationIntentService registration =
                Robolectric.buildService(RegistrationIntentService.class).create().get();
        // Handles the work synchronously on the test thread, using the intent that the shadow
        // kept.
        registration.onHandleWork(ShadowWorkJobScheduler.work.get(0).getIntent());
        // Reads the raw preferences under firebase_token; the null default makes a missing write
        // fail the comparison.
        assertEquals("token-42", preferences.prefs.getString("firebase_token", null));
    }
}
