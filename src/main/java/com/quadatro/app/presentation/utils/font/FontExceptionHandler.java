package com.quadatro.app.presentation.utils.font;

import gl.f_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontExceptionHandler extends gl.a_2 implements CoroutineExceptionHandler {
    public FontExceptionHandler(CoroutineExceptionHandler.a_2 key) {
        super(key);
    }

    @Override
    public void handleException(f_2 context, Throwable throwable) {
        jn.a_2.c(throwable);
    }
}
