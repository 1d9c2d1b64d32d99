/*
 * Property delegate that builds a value from the fragment on first read and forgets it when the
 * fragment's view lifecycle is destroyed. Whenever the fragment publishes a view lifecycle owner,
 * the binder adds itself to that owner's lifecycle. onDestroy then resets the cache to the NoValue
 * marker, so the next read runs the initializer again for the new view.
 */
package com.quadatro.app.presentation.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;



import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class FragmentBinder<V extends View> implements ReadOnlyProperty, DefaultLifecycleObserver {
    public final Fragment fragment;
    public final Function1<Fragment, V> initializer;
    /**
     * Either the NoValue marker or the initializer's last result; typed Object so that both fit.
     */
    public Object value;

    public FragmentBinder(Fragment fragment, Function1<? super Fragment, ? extends V> initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.fragment = fragment;
        this.initializer = (Function1<Fragment, V>) (Function1) initializer;
        this.value = NoValue.INSTANCE;
        // Observed with the fragment as owner, so this registration ends when the fragment itself
        // is destroyed.
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, owner -> owner.getLifecycle().addObserver(this));
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Fragment thisFragment = (Fragment) thisRef;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        if (kotlin.jvm.internal.Intrinsics.areEqual(NoValue.INSTANCE, this.value)) {
            // Runs with the stored fragment, not thisRef, and the result stays cached until the
            // next onDestroy.
            this.value = this.initializer.invoke(this.fragment);
        }
        return (View) this.value;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        this.value = NoValue.INSTANCE;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Marker for an empty cache; a null result from the initializer is cached like any other
     * value.
     */
    public static final class NoValue {
        public static final NoValue INSTANCE = new NoValue();
    }
}
