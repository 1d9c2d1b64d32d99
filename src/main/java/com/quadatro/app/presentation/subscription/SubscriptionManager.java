/*
 * Publishes, as a state flow, the first purchased product of purchase type "subscription" after
 * sorting with StickerRankComparator. The manager is registered on the activity's lifecycle: it
 * starts collecting the repository's flow on each resume and cancels that collection on each
 * pause. Collection runs in the manager's own scope, made of the main dispatcher, one long-lived
 * job and the logging handler, and subscriptionsState is its only output.
 */
package com.quadatro.app.presentation.subscription;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.CoroutineContext;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import product.Product2;

import app.repository.ProductRepository;

import app.util.sort.StickerRankComparator;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

public final class SubscriptionManager implements CoroutineScope, LifecycleObserver {
    public final CoroutineExceptionHandler exceptionHandler;
    public final CoroutineDispatcher ioDispatcher;
    /**
     * Null until the first list is handled, and whenever no product in the list is purchased.
     */
    public final MutableStateFlow<Product2> subscriptionsState;
    public final ProductRepository productRepository;
    public CompletableJob job;
    /**
     * Collection started by the latest resume; null before any resume and after each pause.
     */
    public Job subscriptionJob;

    /**
     * The context must be a ComponentActivity, because the constructor casts it to register this
     * observer on its lifecycle; any other context throws ClassCastException.
     */
    public SubscriptionManager(Context context, CoroutineDispatcher ioDispatcher, ProductRepository productRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(productRepository, "productRepository");
        this.ioDispatcher = ioDispatcher;
        this.productRepository = productRepository;
        this.job = kotlinx.coroutines.JobKt.Job(null);
        this.exceptionHandler = new SubscriptionExceptionHandler(CoroutineExceptionHandler.Key);
        this.subscriptionsState = StateFlowKt.MutableStateFlow(null);
        ((ComponentActivity) context).getLifecycle().addObserver(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Rebuilt on each read from the same job and handler, so every coroutine launched here
        // shares one parent job.
        return Dispatchers.getMain().plus(this.job).plus(this.exceptionHandler);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onActivityResumed() {
        Flow<List<Product2>> subscriptions = this.productRepository.flowProductsByPurchaseType("subscription");
        // Bound function reference used as the onEach action; its receiver is the manager handed
        // to the constructor.
        final class SubscriptionsCollector extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
            @Override
            public Object invoke(Object listArg, Object continuationArg) {
                List list = (List) listArg;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
                MutableStateFlow state = ((SubscriptionManager) this.receiver).subscriptionsState;
                // Publishes the first purchased subscription in sorted order, or null
                Iterator iterator = kotlin.collections.CollectionsKt.sortedWith(list, new StickerRankComparator<>()).iterator();
                Object selected;
                // Stops at the first product whose isPurchased is true; an empty list, or one with
                // nothing purchased, leaves selected null. For example, sorted [A not purchased, B
                // purchased, C purchased] publishes B.
                do {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                } while (!((Product2) selected).isPurchased());
                state.setValue(selected);
                return kotlin.Unit.INSTANCE;
            }

            public SubscriptionsCollector(SubscriptionManager manager) {
                super(2, manager, SubscriptionManager.class, "handleSubscriptions", "handleSubscriptions(Ljava/util/List;)V", 4);
            }
        }
        SubscriptionsCollector collector = new SubscriptionsCollector(this);
        // flowOn moves the repository flow and the selection above it onto ioDispatcher; launchIn
        // starts the collection as a child of job.
        this.subscriptionJob = kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.onEach(subscriptions, collector), this.ioDispatcher), this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onActivityPaused() {
        Job subscriptionJob = this.subscriptionJob;
        if (subscriptionJob != null) {
            // A null cause means the default cancellation exception; clearing the handle
            // afterwards lets the next resume store a fresh one.
            subscriptionJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.subscriptionJob = null;
    }
}
