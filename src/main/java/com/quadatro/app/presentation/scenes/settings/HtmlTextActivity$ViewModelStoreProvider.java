/*
 * Returns the given activity's ViewModelStore when called. HtmlTextActivity's ViewModelLazy uses
 * it, so HtmlTextViewModel is kept in, and reused from, that activity's store.
 */
package com.quadatro.app.presentation.scenes.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HtmlTextActivity$ViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public HtmlTextActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
