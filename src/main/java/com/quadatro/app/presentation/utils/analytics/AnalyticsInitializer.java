package com.quadatro.app.presentation.utils.analytics;

import androidx.lifecycle.ProcessLifecycleOwner;

import gl.d_2;

import il.e_2;
import il.i_2;

import app.func.p_2;

import qk.c_2;

import zl.d0_2;

/**
 * The constructor of AnalyticsManager launches this. It registers the manager with the process
 * lifecycle so its ON_DESTROY handler runs.
 */
@e_2(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class AnalyticsInitializer extends i_2 implements p_2 {
    public final AnalyticsManager manager;

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        d0_2 scope = (d0_2) scopeArg;
        d_2 continuation = (d_2) continuationArg;
        AnalyticsManager analyticsManager = this.manager;
        new AnalyticsInitializer(analyticsManager, continuation);
        dl.p_2 unit = dl.p_2.a;
        c_2.s(unit);
        // Both invoke and invokeSuspend register the manager, so every run of either one adds the
        // observer.
        ProcessLifecycleOwner.w.t.a(analyticsManager);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c_2.s(result);
        ProcessLifecycleOwner.w.t.a(this.manager);
        return dl.p_2.a;
    }

    public AnalyticsInitializer(AnalyticsManager manager, d_2<? super AnalyticsInitializer> continuation) {
        super(2, (d_2) continuation);
        this.manager = manager;
    }

    @Override
    public final d_2<dl.p_2> create(Object value, d_2<?> continuation) {
        return (d_2<dl.p_2>) (d_2) new AnalyticsInitializer(this.manager, (d_2) continuation);
    }
}
