/*
 * Lays out children as a RelativeLayout but clips its own drawing and its children's drawing to a
 * rounded rectangle, and gives the view a matching rounded outline. The corner radius is read once
 * from styled attributes in the constructor. That radius feeds the outline provider and a
 * CornerClip that holds a Path. onMeasure rebuilds the path from the measured size, and draw and
 * dispatchDraw clip to it, so the clip only matches the view once a measure pass has run.
 */
package com.quadatro.app.presentation.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import res.Styleables;

public final class CustomCardView extends RelativeLayout {

    /**
     * Radius in pixels, read with getDimension from attribute index 0; it is 0 when the attribute
     * is unset, which gives square corners.
     */
    public final float cornerRadius;
    public final CornerClip clip;

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw into an offscreen layer the size of the view, clipped to the rounded path.
        // restoreToCount composites that layer back, so nothing a child paints shows outside the
        // corners.
        Path path = this.clip.path;
        int save = canvas.saveLayer(new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight()), null);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void draw(Canvas canvas) {
        // The view's own background and content are clipped the same way. Restoring to the saved
        // count keeps this clip from leaking into later drawing on the shared canvas.
        int save = canvas.save();
        canvas.clipPath(this.clip.path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CornerClip clip = this.clip;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The path is rebuilt after super.onMeasure because it needs the measured size. reset
        // drops the previous shape; without it, each measure would add another rectangle to the
        // path.
        clip.path.reset();
        clip.path.addRoundRect(new RectF(0.0f, 0.0f, (float) measuredWidth, (float) measuredHeight), clip.cornerRadii, Path.Direction.CW);
        clip.path.close();
    }

    public CustomCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CustomCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Holds the clipping path and the eight radii that addRoundRect expects, an x and a y radius
     * for each of the four corners. All eight get the same value, so every corner is a circular
     * arc.
     */
    public static final class CornerClip {
        public final Path path;
        public final float[] cornerRadii;

        public CornerClip(float radius) {
            this.path = new Path();
            this.cornerRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            int i = 0;
            do {
                this.cornerRadii[i] = radius;
                i++;
            } while (i <= 7);
        }
    }

    public CustomCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The attributes are resolved against the theme with no default style. The finally block
        // recycles the TypedArray even if reading fails.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.CustomCardView, 0, 0);
        try {
            this.cornerRadius = obtainStyledAttributes.getDimension(0, 0.0f);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // The provider reads cornerRadius and the view's drawing rect each time an outline is
        // requested, so the outline follows size changes without being rebuilt.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(rect, CustomCardView.this.cornerRadius);
            }
        });
        // The clip is created only after cornerRadius is assigned, because it copies the radius
        // into its array at construction.
        this.clip = new CornerClip(this.cornerRadius);
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public CustomCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
