package com.quadatro.app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.model.Config2;
import app.repository.TablesTimestampRepository;
import app.usecase.config.GetConfigUseCase;
import com.quadatro.app.domain.model.TablesLastModificationTimestamp;
import failures.ErrorResult;
import java.io.IOException;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import product.Product2;
import result.Result;

public class UseCaseAndProductTest {

    private static final IOException OFFLINE = new IOException("offline");

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** A config store that cannot be reached. */
    private static final class OfflineConfigs implements TablesTimestampRepository {
        @Override
        public Object getTablesLastModificationTimestamp(Continuation<? super TablesLastModificationTimestamp> continuation) {
            throw sneaky(OFFLINE);
        }

        @Override
        public Object getConfig(String str, Continuation<? super Config2> continuation) {
            throw sneaky(OFFLINE);
        }
    }

    @Test
    public void useCaseTurnsAnIOExceptionIntoTheIoFailure() throws InterruptedException {
        GetConfigUseCase useCase = new GetConfigUseCase(new OfflineConfigs(), Dispatchers.getUnconfined());

        Result<?, ?> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute("app_updates", continuation));

        assertTrue(result instanceof Result.Failure);
        ErrorResult failure = (ErrorResult) ((Result.Failure<?>) result).value;
        assertTrue(failure instanceof ErrorResult.IoFailure);
        assertSame(OFFLINE, failure.exception);
    }

    @Test
    public void unpaidProductIsLocked() {
        assertFalse(new Product2().isUnlocked());
    }

    @Test
    public void activePurchaseUnlocksUntilItExpires() {
        long now = System.currentTimeMillis();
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

    private static Product2 product(boolean isActive, long expirationTime) {
        return new Product2("p1", "pro_monthly", "subscription", "subscription", "RON 69", null, 1L,
                Collections.emptyList(), expirationTime, isActive, false, null, null, null, null, 0);
    }
}
