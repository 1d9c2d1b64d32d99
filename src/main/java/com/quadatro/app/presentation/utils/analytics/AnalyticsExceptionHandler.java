package com.quadatro.app.presentation.utils.analytics;

import gl.f_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Hands every uncaught failure in an analytics coroutine to jn.a_2.c.
 */
public final class AnalyticsExceptionHandler extends gl.a_2 implements CoroutineExceptionHandler {
    public AnalyticsExceptionHandler(CoroutineExceptionHandler.a_2 key) {
        super(key);
    }

    @Override
    public void handleException(f_2 context, Throwable throwable) {
        jn.a_2.c(throwable);
    }
}
