/*
 * Base for Hilt-injected frame layouts serving two subclasses by mode: mode 0 injects itself as a
 * MySpaceView, any other mode passes itself to VideoViewCallback.onVideoViewAttached. The
 * constructor injects straight away; generatedComponent goes through componentManager, which
 * builds the ViewComponentManager on first use, and inject casts the resulting component to the
 * interface for the mode.
 */
package app.templates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.media3.VideoPlayerView;
import app.media3.VideoViewCallback;

public abstract class HiltFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    /**
     * Null until componentManager() first runs; every later call reuses the same manager.
     */
    public ViewComponentManager componentManager;

    /**
     * Guards against a second injection if inject is called again.
     */
    public boolean injected;

    public final int mode;

    public HiltFrameLayout(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle);
        this.mode = mode;
        switch (mode) {
            case 0:
                // This runs inside the super call of a subclass such as MySpaceView, so that
                // subclass's field initializers have not run yet when injection happens.
                inject();
                return;
            default:
                inject();
                return;
        }
    }

    public final ViewComponentManager componentManager() {
        switch (this.mode) {
            case 0:
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
                return this.componentManager;
        }
    }

    public ViewComponentManager createComponentManager() {
        switch (this.mode) {
            case 0:
                return new ViewComponentManager(this, false);
            default:
                return new ViewComponentManager(this, false);
        }
    }

    public void inject() {
        switch (this.mode) {
            case 0:
                if (!this.injected) {
                    // The flag is set before injecting; the cast needs the instance to be a
                    // MySpaceView in mode 0, otherwise it throws ClassCastException.
                    this.injected = true;
                    ((MySpaceViewInjector) generatedComponent()).injectMySpaceView((MySpaceView) this);
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((VideoViewCallback) generatedComponent()).onVideoViewAttached((VideoPlayerView) (Object) this);
                }
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.mode) {
            case 0:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }
}
