package app.presentation.preview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the injection as soon as the activity has a context.
public class PreviewStartListener implements OnContextAvailableListener {
    /**
     * Kept so the listener can reach the activity once its context exists.
     */
    public final PreviewBaseActivity activity;

    public PreviewStartListener(PreviewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Safe to call repeatedly, since inject() checks and sets the injected flag.
        this.activity.inject();
    }
}
