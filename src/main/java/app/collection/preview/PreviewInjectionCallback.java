/*
 * Runs injection for the owning activity when its context becomes available. The owner's injected
 * flag ensures that repeated callbacks inject only once.
 */
package app.collection.preview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity;

public class PreviewInjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity owner;

    public PreviewInjectionCallback(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.owner;
        if (!injectableActivity.injected) {
            // The flag is set before injecting. The cast to CollectionPreviewActivity throws
            // ClassCastException if the owner is any other InjectableActivity.
            injectableActivity.injected = true;
            ((PreviewReadyCallback) injectableActivity.generatedComponent()).onActivityReady((CollectionPreviewActivity) injectableActivity);
        }
    }
}
