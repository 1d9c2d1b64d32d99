/*
 * Coroutine exception handler element that FontHolder creates on every read of its coroutine
 * context; it logs each throwable through Timber.e and ignores the context.
 */
package com.quadatro.app.presentation.utils.font;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public FontExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
