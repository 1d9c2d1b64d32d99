/*
 * A RecyclerView base shared by three view kinds, where classId chooses which Hilt injector runs.
 * The constructor stores classId and only then calls inject, because inject and
 * createComponentManager both switch on it. inject reaches the component through
 * generatedComponent and componentManager, which builds the ViewComponentManager on first use and
 * keeps it for later calls.
 */
package app.editor.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.collection.preview.CollectionPreviewFeedView;
import app.collection.preview.CollectionPreviewFeedViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseColorRecyclerView extends RecyclerView implements GeneratedComponentManager<Object> {
    public ViewComponentManager viewComponentManager;
    public boolean injected;
    // Selects which subclass injector runs.
    public final int classId;

    public BaseColorRecyclerView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i);
        // This assignment must come before inject below: if inject ran first, it would read the
        // field's default of 0 and take the ColorsListView branch.
        this.classId = i2;
        inject();
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = createComponentManager();
        }
        return this.viewComponentManager;
    }

    public ViewComponentManager createComponentManager() {
        switch (this.classId) {
            case 0:
                return new ViewComponentManager(this, false);
            case 1:
                return new ViewComponentManager(this, false);
            default:
                return new ViewComponentManager(this, false);
        }
    }

    public void inject() {
        // 0 injects a ColorsListView, 1 a TextureListView, and any other value a
        // CollectionPreviewFeedView. The value must match the runtime class, or the cast throws
        // ClassCastException. Each branch sets injected first, so injection happens at most once
        // per instance.
        switch (this.classId) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    ((ViewInjector) generatedComponent()).inject((ColorsListView) this);
                    return;
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ((TextureViewInjector) generatedComponent()).inject((TextureListView) this);
                    return;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((CollectionPreviewFeedViewInjector) generatedComponent()).inject((CollectionPreviewFeedView) this);
                    return;
                }
                return;
        }
    }
}
