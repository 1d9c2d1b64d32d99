/*
 * One-shot suspend block that AnalyticsManager launches on its main dispatcher during
 * construction, to add the manager as an observer of the process lifecycle. Both invoke and
 * invokeSuspend end with that same addObserver call and return Unit.
 */
package com.quadatro.app.presentation.utils.analytics;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
public final class AnalyticsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    // Manager to register; create passes it unchanged to each new copy.
    public final AnalyticsManager manager;

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        AnalyticsManager analyticsManager = this.manager;
        new AnalyticsInitializer(analyticsManager, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(analyticsManager);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried by the resume result before registration happens.
        ResultKt.throwOnFailure(result);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.manager);
        return kotlin.Unit.INSTANCE;
    }

    public AnalyticsInitializer(AnalyticsManager manager, Continuation<? super AnalyticsInitializer> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new AnalyticsInitializer(this.manager, (Continuation) continuation);
    }
}
