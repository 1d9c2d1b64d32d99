/*
 * Coroutine exception handler element that AnalyticsManager builds anew each time its coroutine
 * context is read; it logs the throwable and ignores the context.
 */
package com.quadatro.app.presentation.utils.analytics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Hands every uncaught failure in an analytics coroutine to Timber.e.
 */
public final class AnalyticsExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public AnalyticsExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
