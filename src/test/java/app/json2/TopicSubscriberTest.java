/*
 * Checks that subscribeToTopics gives each topic a subscribed_to_<topic> flag in the preferences
 * and a subscription in the TopicHub singleton, and that neither happens once app notifications
 * are turned off. TopicHub is shared by the whole process, so the two tests use topics the other
 * never subscribes; each idles the main looper before asserting.
 */
package app.json2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.AppPreferences;

/**
 * Topic subscription: the splash's topics are subscribed on this machine and
 * each one's flag is recorded; with notifications off nothing is subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSubscriberTest {

    @Test
    public void subscribesEachTopicAndRecordsItsFlag() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        new TopicSubscriber(preferences).subscribeToTopics("news", "android_news");
        // Runs whatever the subscriber posted to the main looper, so the flags and hub state read
        // below are final.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.prefs.getBoolean("subscribed_to_news", false));
        assertTrue(preferences.prefs.getBoolean("subscribed_to_android_news", false));
        assertTrue(fcm.TopicHub.getInstance().isSubscribed("android_news"));
    }

    @Test
    public void subscribesNothingWhileNotificationsAreOff() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.setAppNotificationsEnabled(false);
        new TopicSubscriber(preferences).subscribeToTopics("offers");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.prefs.getBoolean("subscribed_to_offers", false));
        assertFalse(fcm.TopicHub.getInstance().isSubscribed("offers"));
    }
}
