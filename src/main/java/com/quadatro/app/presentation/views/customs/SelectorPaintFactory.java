/*
 * Supplies a new Paint with default flags and no anti-aliasing. The color slider lazily uses it
 * for its hue band and gives it a new gradient shader on each size change.
 */
package com.quadatro.app.presentation.views.customs;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectorPaintFactory extends Lambda implements Function0 {
    public static final SelectorPaintFactory INSTANCE = new SelectorPaintFactory();

    @Override
    public Object invoke() {
        return new Paint();
    }

    public SelectorPaintFactory() {
        super(0);
    }
}
