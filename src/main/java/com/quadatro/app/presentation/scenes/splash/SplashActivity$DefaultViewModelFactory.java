/*
 * Supplies the hosting activity's default view model factory on demand, as the factory argument
 * that SplashActivity passes to its view model lazy.
 */
package com.quadatro.app.presentation.scenes.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity$DefaultViewModelFactory extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public SplashActivity$DefaultViewModelFactory(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The factory is read from the activity on each call and is not cached here.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
