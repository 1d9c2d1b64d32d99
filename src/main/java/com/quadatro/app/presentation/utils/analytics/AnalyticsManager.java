package com.quadatro.app.presentation.utils.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import bc.a_2;

import c1.o_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import gl.f_2;

import il.e_2;
import il.i_2;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.func.p_2;

import ol.g_2;
import ol.l_2;

import vb.d_2;

import zl.b0_2;
import zl.d0_2;
import zl.h1_2;
import zl.u_2;

/**
 * Logs analytics events. Each log call launches a child coroutine of job on the given dispatcher.
 */
public final class AnalyticsManager implements d0_2, o_2 {
    public final b0_2 dispatcher;
    public final FirebaseAnalytics firebaseAnalytics;
    public final u_2 job;

    static {
        new AnalyticsManagerCompanion(null);
    }

    public AnalyticsManager(b0_2 dispatcher, b0_2 mainDispatcher) {
        l_2.e(dispatcher, "dispatcher");
        l_2.e(mainDispatcher, "mainDispatcher");
        this.dispatcher = dispatcher;
        FirebaseAnalytics cachedAnalytics = a_2.a;
        // Double-checked locking creates the shared FirebaseAnalytics instance only once, even
        // when several managers are built at the same time. The second check inside the lock stops
        // a duplicate creation.
        if (a_2.a == null) {
            Object lock = a_2.b;
            synchronized (lock) {
                if (a_2.a == null) {
                    d_2 firebaseApp = d_2.c();
                    firebaseApp.a();
                    a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                }
            }
        }
        FirebaseAnalytics analytics = a_2.a;
        l_2.c(analytics);
        this.firebaseAnalytics = analytics;
        this.job = kotlinx.coroutines.a_2.b(null, 1);
        // Lifecycle registration is launched on mainDispatcher rather than the work dispatcher, so
        // the observer is added from the main thread.
        kotlinx.coroutines.a_2.s(this, mainDispatcher, null, new AnalyticsInitializer(this, null), 2, null);
    }

    @Override
    public f_2 getCoroutineContext() {
        int keyMarker = CoroutineExceptionHandler.c;
        // A new handler is created on every call. Failures are passed to jn.a_2.c.
        return this.job.plus(this.dispatcher).plus(new AnalyticsExceptionHandler(CoroutineExceptionHandler.a_2.o));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onApplicationDestroyed() {
        // Acts on each child of job, not on job itself, so new log calls can still launch after
        // this.
        for (Iterator<h1_2> iterator = this.job.w().iterator(); iterator.hasNext();) {
            h1_2 task = iterator.next();
            task.b(null);
        }
    }

    public final h1_2 logTemplateSelected(String templateId) {
        @e_2(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logTemplateSelected$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
        final class TemplateSelectedTask extends i_2 implements p_2 {
            @Override
            public Object invoke(Object scopeArg, Object continuationArg) {
                d0_2 scope = (d0_2) scopeArg;
                gl.d_2 continuation = (gl.d_2) continuationArg;
                // Builds a fresh task and runs its body at once with the unit value.
                TemplateSelectedTask task = new TemplateSelectedTask(continuation);
                dl.p_2 unit = dl.p_2.a;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                qk.c_2.s(result);
                FirebaseAnalytics analytics = AnalyticsManager.this.firebaseAnalytics;
                String itemId = templateId;
                bc.b_2 params = new bc.b_2();
                // A null templateId sends the event without an item_id parameter.
                if (itemId != null) {
                    params.a("item_id", itemId);
                }
                analytics.a("select_template", params.a);
                return dl.p_2.a;
            }

            public TemplateSelectedTask(gl.d_2<? super TemplateSelectedTask> continuation) {
                super(2, (gl.d_2) continuation);
            }

            @Override
            public final gl.d_2<dl.p_2> create(Object value, gl.d_2<?> continuation) {
                return (gl.d_2<dl.p_2>) (gl.d_2) new TemplateSelectedTask((gl.d_2) continuation);
            }
        }
        return kotlinx.coroutines.a_2.s(this, this.dispatcher, null, new TemplateSelectedTask(null), 2, null);
    }

    public static final class AnalyticsManagerCompanion {
        public AnalyticsManagerCompanion() {
        }

        public AnalyticsManagerCompanion(g_2 marker) {
        }
    }
}
