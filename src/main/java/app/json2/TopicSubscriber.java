/*
 * Subscribes the app to push notification topics through the messaging service. Nothing is sent
 * while app notifications are disabled, and topics already flagged as subscribed in preferences
 * are skipped. The outcome of each request is handled by a TopicToggleListener in mode 0.
 */
package app.json2;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.AppPreferences;

public final class TopicSubscriber {
    public final AppPreferences preferences;

    static {
        new Companion(null);
    }

    public TopicSubscriber(AppPreferences sharedPreferencesHelper) {
        Intrinsics.checkNotNullParameter(sharedPreferencesHelper, "sharedPreferencesHelper");
        this.preferences = sharedPreferencesHelper;
    }

    public final void subscribeToTopics(String... topicName) {
        Intrinsics.checkNotNullParameter(topicName, "topicName");
        if (this.preferences.isAppNotificationsEnabled()) {
            for (String str : topicName) {
                // The flag key is the topic name prefixed with subscribed_to_. A missing key
                // counts as not subscribed, so the request is sent.
                if (!this.preferences.prefs.getBoolean("subscribed_to_" + str, false)) {
                    fcm.TopicHub.getInstance().subscribeToTopic(str).addOnCompleteListener(new TopicToggleListener(this, str, 0));
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
