package fcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for the topic side of Firebase Cloud Messaging (FirebaseMessaging.subscribeToTopic /
 * unsubscribeFromTopic), whose service can't be had here: the real client would fetch an
 * installation token and register the topic with Google's servers. This hub keeps the topics this
 * app instance is subscribed to, in this process, and answers with an already complete Task, so no
 * traffic leaves the machine.
 */
public final class TopicHub {
    private static final TopicHub INSTANCE = new TopicHub();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static TopicHub getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** Whether a message sent to the topic would reach this app instance. */
    public boolean isSubscribed(String topic) {
        return topics.contains(topic);
    }
}
