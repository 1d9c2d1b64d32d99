/*
 * Routes clicks to StoriesPreviewView's static handlers by kind. 0 calls onReverseClick, and every
 * other value calls onSkipClick; each receives the target and the clicked view.
 */
package app.collection.preview;

import android.view.View;

public final class PreviewDelegatingClickListener implements View.OnClickListener {
    public final StoriesPreviewView target;
    public final int kind;

    public PreviewDelegatingClickListener(StoriesPreviewView target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                StoriesPreviewView.onReverseClick(target, v);
                break;
            default:
                StoriesPreviewView.onSkipClick(target, v);
                break;
        }
    }
}
