/*
 * Base for ZallaToActivity that runs Hilt injection when its context becomes available.
 * finishRequested is set before injecting, so any later call returns at once.
 */
package app.zallato;

import app.presentation.preview.PreviewCollectionActivity;

import com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity;

public abstract class ZallaToBaseActivity extends PreviewCollectionActivity {
    public boolean finishRequested = false;

    public ZallaToBaseActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this));
    }

    @Override
    public void inject() {
        if (!this.finishRequested) {
            this.finishRequested = true;
            ((ZallaToInjector) generatedComponent()).inject((ZallaToActivity) this);
        }
    }
}
