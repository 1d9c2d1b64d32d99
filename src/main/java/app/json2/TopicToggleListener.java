package app.json2;

import app.logging.Log2;

import tasks.CompletionListener;
import tasks.DocumentReference;

public final class TopicToggleListener implements CompletionListener {
    public final int mode;
    public final TopicSubscriber owner;
    public final String topicName;

    public TopicToggleListener(TopicSubscriber owner, String topicName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.topicName = topicName;
    }

    @Override
    public final void onComplete(DocumentReference task) {
        // Mode 0 handles a subscribe result. Every other mode value is treated as an unsubscribe.
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    // The flag is stored only on success, so a failed subscription is tried again
                    // on the next subscribeToTopics call.
                    this.owner.preferences.setSubscribed(this.topicName, true);
                    Log2.log("Successfully subscribed to topic: `" + this.topicName + "`");
                } else {
                    Log2.log("Failed subscribing to the notification topic: `" + this.topicName + "`");
                }
                return;
            default:
                // The flag is cleared even when the unsubscribe task failed.
                this.owner.preferences.setSubscribed(this.topicName, false);
                if (task.isSuccessful()) {
                    Log2.log("Successfully unsubscribed from topic: `" + this.topicName + "`");
                } else {
                    Log2.log("Failed to unsubscribe from the notification topic: `" + this.topicName + "`");
                }
                return;
        }
    }
}
