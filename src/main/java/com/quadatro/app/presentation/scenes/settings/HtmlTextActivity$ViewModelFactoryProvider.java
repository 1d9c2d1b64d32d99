/*
 * Hands out the given activity's default ViewModelProvider factory when called. HtmlTextActivity
 * passes it to its ViewModelLazy, so HtmlTextViewModel is built by that factory.
 */
package com.quadatro.app.presentation.scenes.settings;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HtmlTextActivity$ViewModelFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public HtmlTextActivity$ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
