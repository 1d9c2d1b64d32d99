/*
 * Gives a ConstraintLayout view a Hilt ViewComponentManager that is built lazily, and injects the
 * view once through ColorMenuViewInjector. Every constructor calls injectIfNeeded, which asks
 * generatedComponent for the component. generatedComponent creates the manager on first use and
 * caches it in viewComponentManager.
 */
package app.editor.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseColorMenuView extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    public BaseColorMenuView(Context context) {
        super(context);
        injectIfNeeded();
    }

    public BaseColorMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        injectIfNeeded();
    }

    public BaseColorMenuView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        injectIfNeeded();
    }

    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        // The flag is set before inject, so a second call, or an exception thrown inside inject,
        // never injects again. The cast means only a ColorMenuView instance can get past this
        // step.
        if (!this.injected) {
            this.injected = true;
            ((ColorMenuViewInjector) generatedComponent()).inject((ColorMenuView) this);
        }
    }
}
