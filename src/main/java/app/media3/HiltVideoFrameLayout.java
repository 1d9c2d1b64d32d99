package app.media3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of VideoPlayerView (mode 1 of app.templates.HiltFrameLayout, whose mode 0 needs
 * the home screen's MySpaceView): injects the view once, from its constructor, through the
 * component of the activity it lives in.
 */
public abstract class HiltVideoFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    public boolean injected;

    public final int mode;

    public HiltVideoFrameLayout(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle);
        this.mode = mode;
        inject();
    }

    public final ViewComponentManager componentManager() {
        // Created on first use and reused for every later call.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VideoViewCallback) generatedComponent()).onVideoViewAttached((VideoPlayerView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
