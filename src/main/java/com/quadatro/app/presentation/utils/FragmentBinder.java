package com.quadatro.app.presentation.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import c1.d_2;
import c1.e_2;
import c1.p_2;

import app.func.l_2;

import app.clicks.ObserverWrapper;

import rl.c_2;

import vl.g_2;

/**
 * Builds the view for a fragment on first read and keeps it. It drops the view when the observed
 * lifecycle callback fires, so the next read builds it again.
 */
public final class FragmentBinder<V extends View> implements c_2, e_2 {
    public final Fragment fragment;
    public final l_2<Fragment, V> initializer;
    public Object value;

    public FragmentBinder(Fragment fragment, l_2<? super Fragment, ? extends V> initializer) {
        ol.l_2.e(fragment, "fragment");
        ol.l_2.e(initializer, "initializer");
        this.fragment = fragment;
        this.initializer = (l_2<Fragment, V>) (l_2) initializer;
        // A sentinel is used rather than null. A null from the initializer is therefore stored as
        // built and not recomputed.
        this.value = NoValue.INSTANCE;
        fragment.d0.e(fragment, new ObserverWrapper(this));
    }

    @Override
    public Object a(Object thisRef, g_2 property) {
        Fragment thisFragment = (Fragment) thisRef;
        ol.l_2.e(property, "property");
        if (ol.l_2.a(NoValue.INSTANCE, this.value)) {
            this.value = this.initializer.invoke(this.fragment);
        }
        return (View) this.value;
    }

    @Override
    public void c(p_2 owner) {
        d_2.d(this, owner);
    }

    @Override
    public void d(p_2 owner) {
        ol.l_2.e(owner, "owner");
        // Resetting to the sentinel makes the next read call the initializer again.
        this.value = NoValue.INSTANCE;
    }

    @Override
    public void e(p_2 owner) {
        d_2.c(this, owner);
    }

    @Override
    public void f(p_2 owner) {
        d_2.b(this, owner);
    }

    @Override
    public void h(p_2 owner) {
        d_2.a(this, owner);
    }

    @Override
    public void i(p_2 owner) {
        d_2.e(this, owner);
    }

    public static final class NoValue {
        public static final NoValue INSTANCE = new NoValue();
    }
}
