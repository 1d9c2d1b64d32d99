/*
 * Tests two domain pieces with no Android screen: a restore use case run against a billing
 * repository whose every call throws an IOException, and the unlock rule of a product. The use
 * case is driven through runBlocking with the unconfined dispatcher, and its result must be an IO
 * failure carrying that same exception object. The product tests build products through one helper
 * that varies only the active flag and the expiration time, and set expiries a minute either side
 * of now.
 */
package com.quadatro.app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.billing.usecase.RestoreProductsUseCase;
import app.billing2.BillingRepository;
import com.android.billingclient.api.SkuDetails;
import failures.ErrorResult;
import java.io.IOException;
import java.util.Collections;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import org.junit.Test;
import product.Product2;
import result.Result;

public class UseCaseAndProductTest {

    /**
     * One shared instance, so the test can check with assertSame that the failure holds this very
     * object.
     */
    private static final IOException OFFLINE = new IOException("offline");

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** A store that cannot be reached. */
    private static final class OfflineStore implements BillingRepository {
        /**
         * Every repository method throws OFFLINE as soon as it is called, whichever one the use
         * case reaches first.
         */
        @Override
        public Flow<String> startPurchaseFlow(Activity activity, SkuDetails skuDetails) {
            throw sneaky(OFFLINE);
        }

        @Override
        public Object launchPurchaseFlow(Activity activity, SkuDetails skuDetails, Continuation<? super Unit> continuation) {
            throw sneaky(OFFLINE);
        }

        @Override
        public Object queryPurchases(Continuation<? super Unit> continuation) {
            throw sneaky(OFFLINE);
        }

        @Override
        public Object getSkuDetails(String skuType, Continuation<? super Unit> continuation) {
            throw sneaky(OFFLINE);
        }
    }

    @Test
    public void useCaseTurnsAnIOExceptionIntoTheIoFailure() throws InterruptedException {
        // The unconfined dispatcher runs the use case's work in the caller's thread, inside
        // runBlocking.
        RestoreProductsUseCase useCase = new RestoreProductsUseCase(new OfflineStore(), Dispatchers.getUnconfined());

        // From Java, runBlocking takes the suspend block as a function of the scope and a
        // continuation, which is passed straight to execute.
        Result<?, ?> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute(Unit.INSTANCE, continuation));

        assertTrue(result instanceof Result.Failure);
        // The failure's value is expected to be an ErrorResult.
        ErrorResult failure = (ErrorResult) ((Result.Failure<?>) result).value;
        assertTrue(failure instanceof ErrorResult.IoFailure);
        assertSame(OFFLINE, failure.exception);
    }

    @Test
    public void unpaidProductIsLocked() {
        // A product made with the no-argument constructor must be locked.
        assertFalse(new Product2().isUnlocked());
    }

    @Test
    public void activePurchaseUnlocksUntilItExpires() {
        // Expiries a minute from now keep the result stable while the test runs.
        long now = System.currentTimeMillis();
        // Active with expiration -1 counts as unlocked with no end; inactive stays locked even
        // with -1.
        Product2 lifetime = product(true, -1L);
        Product2 running = product(true, now + 60_000L);
        Product2 expired = product(true, now - 60_000L);
        Product2 cancelled = product(false, -1L);

        assertTrue(lifetime.isUnlocked());
        assertTrue(running.isUnlocked());
        assertFalse(expired.isUnlocked());
        assertFalse(cancelled.isUnlocked());
        assertEquals("pro_monthly", running.sku);
    }

    /**
     * Positional arguments; only the 9th (expiration time) and 10th (isActive) vary, and the 2nd
     * is the sku read back as "pro_monthly".
     */
    private static Product2 product(boolean isActive, long expirationTime) {
        return new Product2("p1", "pro_monthly", "subscription", "subscription", "RON 69", null, 1L,
                Collections.emptyList(), expirationTime, isActive, false, null, null, null, null, 0);
    }
}
