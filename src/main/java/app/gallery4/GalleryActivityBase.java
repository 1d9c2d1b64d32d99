/*
 * Builds the activity's dependency component on first use and injects the activity once its
 * context is available. The constructor registers the injection callback, which reaches the
 * component through generatedComponent. The callback casts this instance to GalleryActivity, so it
 * throws for any other subclass. The default view-model factory is wrapped with the activity's
 * Hilt factory.
 */
package app.gallery4;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ui2.BaseActivity;

/**
 * Hilt base for GalleryActivity; the injection callback casts this instance to GalleryActivity.
 */
public abstract class GalleryActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a repeated context callback never injects twice.
     */
    public boolean injected = false;

    public GalleryActivityBase() {
        addOnContextAvailableListener((OnContextAvailableListener) context -> {
            if (!injected) {
                injected = true;
                ((GalleryInjector) generatedComponent()).injectGalleryActivity((GalleryActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from creating two managers.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in for the Hilt factory to wrap.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
