/*
 * Logs named analytics events to Firebase Analytics from coroutines in the manager's own scope.
 * The constructor gets the shared FirebaseAnalytics instance, creating it once under a lock, then
 * launches AnalyticsInitializer on the main dispatcher to join the process lifecycle. Each log
 * method launches one coroutine on the background dispatcher under the manager's job and returns
 * its Job. On process destruction every child of that job is cancelled.
 */
package com.quadatro.app.presentation.utils.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import androidx.lifecycle.LifecycleObserver;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.FirebaseApp;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

public final class AnalyticsManager implements CoroutineScope, LifecycleObserver {
    /**
     * Dispatcher for event-logging coroutines and the default dispatcher of this scope.
     */
    public final CoroutineDispatcher dispatcher;
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Parent of every coroutine launched here; onApplicationDestroyed cancels its children but not
     * the job itself, so later launches still run.
     */
    public final CompletableJob job;

    static {
        new AnalyticsManagerCompanion(null);
    }

    public AnalyticsManager(CoroutineDispatcher dispatcher, CoroutineDispatcher mainDispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        this.dispatcher = dispatcher;
        FirebaseAnalytics cachedAnalytics = AnalyticsKt.getANALYTICS();
        // Double-checked creation: the unlocked check skips the lock once the shared instance
        // exists, and the check inside the lock keeps two threads from both creating it.
        if (AnalyticsKt.getANALYTICS() == null) {
            Object lock = AnalyticsKt.getLOCK();
            synchronized (lock) {
                if (AnalyticsKt.getANALYTICS() == null) {
                    // Uses the default FirebaseApp's application context; getInstance throws if
                    // that app has not been initialized.
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext()));
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.getANALYTICS();
        // Fails fast with a NullPointerException if the shared instance is still null.
        Intrinsics.checkNotNull(analytics);
        this.firebaseAnalytics = analytics;
        // Created before the launch below, because launch reads getCoroutineContext, which needs
        // the job.
        this.job = kotlinx.coroutines.JobKt.Job(null);
        // mainDispatcher overrides the scope's dispatcher for this one coroutine, so lifecycle
        // registration happens there.
        kotlinx.coroutines.BuildersKt.launch(this, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new AnalyticsInitializer(this, null));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // A new handler is created on every call. Failures are passed to Timber.e.
        return this.job.plus(this.dispatcher).plus(new AnalyticsExceptionHandler(CoroutineExceptionHandler.Key));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onApplicationDestroyed() {
        // Cancels each current child with the default cause; coroutines that have already finished
        // are no longer children.
        for (Iterator<Job> iterator = this.job.getChildren().iterator(); iterator.hasNext();) {
            Job task = iterator.next();
            task.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /**
     * Logs select_template with item_id when templateId is not null, and with no parameters
     * otherwise.
     */
    public final Job logTemplateSelected(String templateId) {
        @DebugMetadata(c = "com.quadatro.app.presentation.utils.analytics.AnalyticsManager$logTemplateSelected$1", f = "AnalyticsManager.kt", l = {}, m = "invokeSuspend")
        final class TemplateSelectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public Object invoke(Object scopeArg, Object continuationArg) {
                CoroutineScope scope = (CoroutineScope) scopeArg;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
                TemplateSelectedTask task = new TemplateSelectedTask(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                FirebaseAnalytics analytics = AnalyticsManager.this.firebaseAnalytics;
                String itemId = templateId;
                // Parameters collect into a bundle; item_id is left out rather than sent empty
                // when the id is null.
                com.google.firebase.analytics.ktx.ParametersBuilder params = new com.google.firebase.analytics.ktx.ParametersBuilder();
                if (itemId != null) {
                    params.param("item_id", itemId);
                }
                analytics.logEvent("select_template", params.getBundle());
                return kotlin.Unit.INSTANCE;
            }

            public TemplateSelectedTask(kotlin.coroutines.Continuation<? super TemplateSelectedTask> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TemplateSelectedTask((kotlin.coroutines.Continuation) continuation);
            }
        }
        // Runs on dispatcher under job; the returned Job completes after logEvent returns.
        return kotlinx.coroutines.BuildersKt.launch(this, this.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new TemplateSelectedTask(null));
    }

    /**
     * The events the screens log by name, each the launch of its block in the analytics package.
     */
    public final Job logCollectionSelected(String collectionId) {
        // The id and this manager go to the block, which is launched on dispatcher like the other
        // log methods.
        return kotlinx.coroutines.BuildersKt.launch(this, this.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new analytics.LogCollectionSelected(this, collectionId, null));
    }

    public final Job logExportStoryCanceled(String exportType) {
        // Same launch pattern for the export-canceled event, with exportType handed to the block.
        return kotlinx.coroutines.BuildersKt.launch(this, this.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new analytics.LogExportStoryCanceled(this, exportType, null));
    }

    public final Job logExportStoryDone(String exportType) {
        // Same pattern for the export-done event.
        return kotlinx.coroutines.BuildersKt.launch(this, this.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new analytics.LogExportStoryDone(this, exportType, null));
    }

    public final Job logExportStoryError(String exportType) {
        // Same pattern for the export-error event.
        return kotlinx.coroutines.BuildersKt.launch(this, this.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new analytics.LogExportStoryError(this, exportType, null));
    }

    /**
     * The home screen's name for logTemplateSelected.
     */
    public final Job trackTemplate(String templateId) {
        return logTemplateSelected(templateId);
    }

    /**
     * Holds nothing; the static block only allocates one.
     */
    public static final class AnalyticsManagerCompanion {
        public AnalyticsManagerCompanion() {
        }

        public AnalyticsManagerCompanion(DefaultConstructorMarker marker) {
        }
    }
}
