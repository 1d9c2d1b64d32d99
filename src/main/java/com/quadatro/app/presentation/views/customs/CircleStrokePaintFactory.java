/*
 * Supplies a new anti-aliased Paint colored -1, which is opaque white as an ARGB int. The color
 * slider lazily uses it for the outer ring of its selector.
 */
package com.quadatro.app.presentation.views.customs;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CircleStrokePaintFactory extends Lambda implements Function0 {
    public static final CircleStrokePaintFactory INSTANCE = new CircleStrokePaintFactory();

    @Override
    public Object invoke() {
        Paint paint = new Paint(1);
        paint.setColor(-1);
        return paint;
    }

    public CircleStrokePaintFactory() {
        super(0);
    }
}
