/*
 * Coroutine exception handler element placed in SubscriptionManager's coroutine context; it logs
 * each throwable it receives and ignores the context argument.
 */
package com.quadatro.app.presentation.subscription;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Hands every uncaught coroutine failure in the manager's scope to Timber.e.
 */
public final class SubscriptionExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key decides which slot the element fills in a context; the manager passes
     * CoroutineExceptionHandler.Key.
     */
    public SubscriptionExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
