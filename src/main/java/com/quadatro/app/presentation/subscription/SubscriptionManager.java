package com.quadatro.app.presentation.subscription;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import c1.o_2;

import app.state.b_2;
import app.state.r_2;
import app.state.z_2;

import gl.f_2;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.func.p_2;

import ol.l_2;

import products.Product2;

import app.repository.ProductRepository;

import app.util.sort.StickerRankComparator;

import zl.b0_2;
import zl.d0_2;
import zl.h1_2;
import zl.o0_2;
import zl.u_2;

/**
 * Publishes the purchased subscription in subscriptionsState while the activity is resumed.
 * Collection starts on every resume and stops on every pause.
 */
public final class SubscriptionManager implements d0_2, o_2 {
    public final CoroutineExceptionHandler exceptionHandler;
    public final b0_2 ioDispatcher;
    public final r_2<Product2> subscriptionsState;
    public final ProductRepository productRepository;
    public u_2 job;
    public h1_2 subscriptionJob;

    /**
     * The context must be a ComponentActivity. Any other Context type fails the cast with
     * ClassCastException, after the fields are already set.
     */
    public SubscriptionManager(Context context, b0_2 ioDispatcher, ProductRepository productRepository) {
        l_2.e(context, "context");
        l_2.e(ioDispatcher, "ioDispatcher");
        l_2.e(productRepository, "productRepository");
        this.ioDispatcher = ioDispatcher;
        this.productRepository = productRepository;
        this.job = kotlinx.coroutines.a_2.b(null, 1);
        int keyMarker = CoroutineExceptionHandler.c;
        this.exceptionHandler = new SubscriptionExceptionHandler(CoroutineExceptionHandler.a_2.o);
        // The state holds null until the first product list has been collected.
        this.subscriptionsState = z_2.a(null);
        ((ComponentActivity) context).q.a(this);
    }

    @Override
    public f_2 getCoroutineContext() {
        o0_2 dispatchers = o0_2.a;
        return em.o_2.a.plus(this.job).plus(this.exceptionHandler);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onActivityResumed() {
        b_2<List<Product2>> subscriptions = this.productRepository.flowProductsByPurchaseType("subscription");
        final class SubscriptionsCollector extends ol.a_2 implements p_2<List<? extends Product2>, dl.p_2> {
            @Override
            public Object invoke(Object listArg, Object continuationArg) {
                List list = (List) listArg;
                gl.d_2 continuation = (gl.d_2) continuationArg;
                r_2 state = ((SubscriptionManager) this.o).subscriptionsState;
                // Publishes the first purchased subscription in sorted order, or null
                Iterator iterator = el.r_2.C(list, new StickerRankComparator<>()).iterator();
                Object selected;
                // An empty list ends the loop with null, so a previously published subscription is
                // cleared again.
                do {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                } while (!((Product2) selected).purchased);
                state.setValue(selected);
                return dl.p_2.a;
            }

            public SubscriptionsCollector(SubscriptionManager manager) {
                super(2, manager, SubscriptionManager.class, "handleSubscriptions", "handleSubscriptions(Ljava/util/List;)V", 4);
            }
        }
        SubscriptionsCollector collector = new SubscriptionsCollector(this);
        // The job is kept so that onActivityPaused can stop this collection. Each resume starts a
        // new collection, and the field keeps only the newest one.
        this.subscriptionJob = qk.c_2.o(qk.c_2.l(new cm.k_2(subscriptions, collector), this.ioDispatcher), this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onActivityPaused() {
        h1_2 subscriptionJob = this.subscriptionJob;
        if (subscriptionJob != null) {
            h1_2.a_2.a(subscriptionJob, null, 1, null);
        }
        // Clearing the field makes a second pause without a resume do nothing.
        this.subscriptionJob = null;
    }
}
