/*
 * Base for a Hilt-injected MotionLayout whose subclass must be a ProfileView: both constructors
 * call inject, which only once fetches the view component and asks it, as a ProfileViewInjector,
 * to inject this view.
 */
package app.templates;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.quadatro.app.presentation.scenes.home.space.ProfileView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMotionLayout extends MotionLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first request and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public HiltMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public HiltMotionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    public void inject() {
        // Set before the call, so any later call skips injection.
        if (!this.injected) {
            this.injected = true;
            ((ProfileViewInjector) generatedComponent()).injectProfileView((ProfileView) this);
        }
    }
}
