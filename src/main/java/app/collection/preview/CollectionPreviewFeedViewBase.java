package app.collection.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the catalogue preview's feed: the feed branch of BaseColorRecyclerView (whose other
 * two views, the editor's colour and texture lists, are not built yet). Injects the view once, on
 * construction, through the activity's view component.
 */
public abstract class CollectionPreviewFeedViewBase extends RecyclerView implements GeneratedComponentManager<Object> {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    public CollectionPreviewFeedViewBase(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CollectionPreviewFeedViewInjector) generatedComponent()).inject((CollectionPreviewFeedView) this);
        }
    }
}
