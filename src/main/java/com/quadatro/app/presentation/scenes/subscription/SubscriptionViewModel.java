/*
 * Holds subscription screen state: the chosen product, a stream of purchase event strings, a
 * loading flag and the screen state. The product source and billing repository are stored for
 * callers. The class only sets these holders up, and every flow starts empty or null.
 */
package com.quadatro.app.presentation.scenes.subscription;

import product.Product2;
import app.billing.usecase.ProductDataSource;
import app.billing2.BillingRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import ui2.BaseViewModel;

public final class SubscriptionViewModel extends BaseViewModel {
    public final ProductDataSource getSubscriptionsUseCase;
    public final BillingRepository billingManager;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public Product2 selectedProduct;
    public final MutableSharedFlow<String> purchaseEvents;
    public final MutableStateFlow<Boolean> loadingState;
    public final MutableStateFlow<SubscriptionScreenState> subscriptions;
    public static final int DEFAULT_VALUE = 0;

    static {
        // Class loading creates a Companion instance that is not kept.
        new Companion(null);
    }

    public SubscriptionViewModel(final ProductDataSource getSubscriptionsUseCase,
                                 final BillingRepository billingManager) {
        super();
        Intrinsics.checkNotNullParameter(getSubscriptionsUseCase, "getSubscriptionsUseCase");
        Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        this.getSubscriptionsUseCase = getSubscriptionsUseCase;
        this.billingManager = billingManager;
        // No replay and no extra buffer with SUSPEND: emit waits until every current collector has
        // taken the value, and a value emitted with no collectors is lost.
        this.purchaseEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Both state flows start at null, so collectors must treat null as not yet known.
        this.loadingState = StateFlowKt.MutableStateFlow(null);
        this.subscriptions = StateFlowKt.MutableStateFlow(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
