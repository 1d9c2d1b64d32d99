/*
 * Supplies a new anti-aliased Paint with default settings each time it is invoked. The color
 * slider lazily uses it for the inner circle of its selector.
 */
package com.quadatro.app.presentation.views.customs;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CirclePaintFactory extends Lambda implements Function0 {

    public static final CirclePaintFactory INSTANCE = new CirclePaintFactory();

    @Override
    public Object invoke() {
        return new Paint(1);
    }

    public CirclePaintFactory() {
        super(0);
    }
}
