package com.quadatro.app.presentation.subscription;

import gl.f_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Hands every uncaught coroutine failure in the manager's scope to jn.a_2.c.
 */
public final class SubscriptionExceptionHandler extends gl.a_2 implements CoroutineExceptionHandler {
    public SubscriptionExceptionHandler(CoroutineExceptionHandler.a_2 key) {
        super(key);
    }

    @Override
    public void handleException(f_2 context, Throwable throwable) {
        jn.a_2.c(throwable);
    }
}
