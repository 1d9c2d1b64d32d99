/*
 * Handles the completion of a topic subscribe or unsubscribe task for one topic. It updates the
 * owner's stored subscription flag and logs the outcome, and the mode chosen at construction picks
 * which operation it reports on.
 */
package app.json2;

import timber.log.Timber;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicToggleListener implements OnCompleteListener {
    public final int mode;
    public final TopicSubscriber owner;
    public final String topicName;

    public TopicToggleListener(TopicSubscriber owner, String topicName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.topicName = topicName;
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 means subscribe and sets the flag only when the task succeeded. Any other mode
        // clears the flag whatever the task's result, and only the log message depends on success.
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    this.owner.preferences.setSubscribed(this.topicName, true);
                    Timber.d("Successfully subscribed to topic: `" + this.topicName + "`");
                } else {
                    Timber.d("Failed subscribing to the notification topic: `" + this.topicName + "`");
                }
                return;
            default:
                this.owner.preferences.setSubscribed(this.topicName, false);
                if (task.isSuccessful()) {
                    Timber.d("Successfully unsubscribed from topic: `" + this.topicName + "`");
                } else {
                    Timber.d("Failed to unsubscribe from the notification topic: `" + this.topicName + "`");
                }
                return;
        }
    }
}
