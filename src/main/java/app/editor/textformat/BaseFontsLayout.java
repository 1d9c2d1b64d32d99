/*
 * Base for views that get their dependencies from a Hilt view component. The constructor stores a
 * variant number and then calls injectOnce. injectOnce fetches the component through
 * generatedComponent and casts it to the injection interface that matches the variant. The
 * component manager is built on the first request and cached in viewComponentManager. The injected
 * flag turns every later injectOnce call into a no-op.
 */
package app.editor.textformat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.collections.CollectionTypesView;
import app.collections.CollectionsHost;
import app.home.ui.CreateTemplateView;
import app.home.ui.ViewComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseFontsLayout extends ConstraintLayout implements GeneratedComponentManager {

    /**
     * Set by the subclass constructor and never changed afterwards. 0 selects the
     * FontsViewInjector path, 1 the CollectionsHost path, and any other value the ViewComponent
     * path.
     */
    public final int variant;

    public ViewComponentManager viewComponentManager;
    /**
     * Every branch sets this before calling into the component, so a second injectOnce returns
     * without injecting again, even one reached from inside the injection.
     */
    public boolean injected;

    public BaseFontsLayout(Context context, AttributeSet attrs, int defStyle, int variant) {
        super(context, attrs, defStyle);
        this.variant = variant;
        // This runs while a subclass constructor is still inside its super call, so the subclass's
        // own fields are still null or zero during injection.
        this.injectOnce();
    }

    public void injectOnce() {

        switch (this.variant) {

            // Any variant other than 0 or 1 lands here. The cast of this to CreateTemplateView
            // throws ClassCastException unless the view really is one.
            default:

                if (!this.injected) {
                    this.injected = true;
                    ( (ViewComponent) generatedComponent() ).injectView(
                        (CreateTemplateView) this
                    );
                }
                return;

            case 1:

                if (!this.injected) {
                    this.injected = true;
                    ( (CollectionsHost) generatedComponent() ).attach(
                        (CollectionTypesView) this
                    );
                }
                return;

            case 0:

                // FontsView passes 0, so this is its injection path. Unlike the other branches it
                // has no return and simply leaves the switch.
                if (!this.injected) {
                    this.injected = true;
                    ( (FontsViewInjector) generatedComponent() ).inject(
                        this
                    );
                }
        }
    }

    /**
     * Creates the manager on the first call and returns that same instance on every later call,
     * whatever the variant.
     */
    public final ViewComponentManager componentManager() {

        return switch (this.variant) {

            case 1, 0 -> {
                if(this.viewComponentManager == null) {
                    this.viewComponentManager = createComponentManager();
                }
                yield this.viewComponentManager;
            }

            default -> {
                if(this.viewComponentManager == null) {
                    this.viewComponentManager = createComponentManager();
                }
                yield this.viewComponentManager;
            }
        };
    }

    public ViewComponentManager createComponentManager() {

        return switch (this.variant) {

            case 1, 0 -> new ViewComponentManager(this, false);

            default -> new ViewComponentManager(this, false);
        };
    }

    /**
     * The injection casts in injectOnce go through here, so each view is injected from the
     * component of its single cached manager.
     */
    @Override
    public final Object generatedComponent() {

        return switch (this.variant) {

            case 1, 0 -> componentManager().generatedComponent();

            default -> componentManager().generatedComponent();
        };
    }
}
