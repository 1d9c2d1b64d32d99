/*
 * Supplies the activity's ViewModelStore on each invoke as the store producer for ViewModelLazy.
 * The store is looked up at call time rather than captured at construction.
 */
package app.presentation.preview;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke () {
        return this.activity.getViewModelStore();
    }
}
