/*
 * Image view measured against its width constraint in both directions, which makes it square.
 */
package com.quadatro.app.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        // Mask 6 sets bits 2 and 4, so the last constructor passes null attrs and 0 defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public SquareImageView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr,
                           int mask, DefaultConstructorMarker marker) {
        /* The mask bits select which arguments fall back to their defaults */
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        // Reusing the width spec as the height spec ties the height to the width, so an exact
        // width of 300 px asks for a 300 by 300 px view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
