/*
 * Fades chosen edges of the children toward transparent. The children are drawn into an offscreen
 * layer, then a gradient rect is painted over each enabled edge with DST_IN, which scales the
 * children's pixels by the gradient's alpha. Each edge has an on/off flag, a size, a Paint and a
 * Rect. The setters, padding changes and size changes only mark edges in dirtyFlags and
 * invalidate. dispatchDraw later rebuilds the rect and gradient of each marked edge from the
 * current size and padding, clears its bit, and draws. Flags and sizes start from styled
 * attributes, and sizes default to 40dp.
 */
package com.quadatro.app.presentation.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import res.Styleables;

public final class FadingEdgeLayout extends FrameLayout {
    static {
        new Companion(null);
    }

    /**
     * Colors for the top and left gradients. 0 has alpha 0 and -16777216 has full alpha, so under
     * DST_IN the content is hidden at the outer edge and fully kept at the inner end of the band.
     */
    public static final int[] fadeInColors = new int[]{0, -16777216};
    /**
     * The reversed pair for the bottom and right edges, whose gradients run from the inner end of
     * the band out to the edge.
     */
    public static final int[] fadeOutColors = new int[]{-16777216, 0};
    /**
     * Which edges fade; set from the attribute bitmask or through the setters.
     */
    public boolean fadeBottom;
    public boolean fadeLeft;
    public boolean fadeRight;
    public boolean fadeTop;
    // Edges whose gradient must be rebuilt: 1 top, 2 bottom, 4 left, 8 right.
    public int dirtyFlags;
    /**
     * Band lengths in pixels. dispatchDraw clamps each one to the padded space available on its
     * axis.
     */
    public int bottomFadeSize;
    public int leftFadeSize;
    public int rightFadeSize;
    public int topFadeSize;
    /**
     * Anti-aliased paints that share one DST_IN xfermode. Each paint gets a new shader whenever
     * its edge is rebuilt.
     */
    public Paint bottomPaint;
    public Paint leftPaint;
    public Paint rightPaint;
    public Paint topPaint;
    /**
     * Bands in view coordinates; they stay empty until dispatchDraw first rebuilds them.
     */
    public Rect bottomRect;
    public Rect leftRect;
    public Rect rightRect;
    public Rect topRect;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        int hasFade;
        if (this.fadeTop || this.fadeBottom || this.fadeLeft || this.fadeRight) {
            hasFade = 1;
        } else {
            hasFade = 0;
        }
        // When GONE, with no size or with no edge enabled, children draw normally without an
        // offscreen layer.
        if (this.getVisibility() != View.GONE && width != 0 && height != 0 && hasFade != 0) {
            // Each block clears its own bit before rebuilding, so an edge is recomputed only after
            // something marked it. For the top band, the padded height caps the size. Example:
            // height 100 with top and bottom padding of 10 leaves 80 available, so a size of 120
            // becomes 80. The band then spans y 10 to 90, with a vertical gradient from
            // transparent at 10 to opaque at 90.
            int flags = this.dirtyFlags;
            if ((flags & 1) == 1) {
                this.dirtyFlags = flags & ~1;
                int available = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                int size = this.topFadeSize <= available ? this.topFadeSize : available;
                int left = this.getPaddingLeft();
                int top = this.getPaddingTop();
                int right = this.getWidth() - this.getPaddingRight();
                int bottom = size + top;
                Rect rect = this.topRect;
                if (rect != null) {
                    rect.set(left, top, right, bottom);
                }
                LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) left, (float) bottom, fadeInColors, null, Shader.TileMode.CLAMP);
                Paint paint = this.topPaint;
                if (paint != null) {
                    paint.setShader(gradient);
                }
            }

            // The left band works like the top one but along the width. Its gradient is
            // horizontal, from the left padding to size pixels right of it.
            flags = this.dirtyFlags;
            if ((flags & 4) == 4) {
                this.dirtyFlags = flags & ~4;
                int available = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                int size = this.leftFadeSize <= available ? this.leftFadeSize : available;
                int left = this.getPaddingLeft();
                int top = this.getPaddingTop();
                int right = size + left;
                int bottom = this.getHeight() - this.getPaddingBottom();
                Rect rect = this.leftRect;
                if (rect != null) {
                    rect.set(left, top, right, bottom);
                }
                LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) right, (float) top, fadeInColors, null, Shader.TileMode.CLAMP);
                Paint paint = this.leftPaint;
                if (paint != null) {
                    paint.setShader(gradient);
                }
            }

            flags = this.dirtyFlags;
            // The bottom band ends at the bottom padding, with top = paddingTop + available -
            // size. Example: height 100 with padding 10 and 10 and a size of 30 gives 10 + 80 - 30
            // = 60. The band spans y 60 to 90 and fades out toward 90.
            if ((flags & 2) == 2) {
                this.dirtyFlags = flags & ~2;
                int available = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                int size = this.bottomFadeSize;
                if (size > available) {
                    size = available;
                }
                int left = this.getPaddingLeft();
                int top = this.getPaddingTop() + available - size;
                int right = this.getWidth() - this.getPaddingRight();
                int bottom = size + top;
                Rect rect = this.bottomRect;
                if (rect != null) {
                    rect.set(left, top, right, bottom);
                }
                LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) left, (float) bottom, fadeOutColors, null, Shader.TileMode.CLAMP);
                Paint paint = this.bottomPaint;
                if (paint != null) {
                    paint.setShader(gradient);
                }
            }

            flags = this.dirtyFlags;
            // The right band mirrors the bottom one along the width and ends at the right padding.
            if ((flags & 8) == 8) {
                this.dirtyFlags = flags & ~8;
                int available = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                int size = this.rightFadeSize;
                if (size > available) {
                    size = available;
                }
                int left = this.getPaddingLeft() + available - size;
                int top = this.getPaddingTop();
                int right = size + left;
                int bottom = this.getHeight() - this.getPaddingBottom();
                Rect rect = this.rightRect;
                if (rect != null) {
                    rect.set(left, top, right, bottom);
                }
                LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) right, (float) top, fadeOutColors, null, Shader.TileMode.CLAMP);
                Paint paint = this.rightPaint;
                if (paint != null) {
                    paint.setShader(gradient);
                }
            }

            // The layer isolates the children, so DST_IN changes only their pixels and not what
            // the parent already drew beneath this view.
            int saveCount = canvas.saveLayer(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), (Paint) null);
            // Children are drawn first; the edge paints drawn after them then multiply their
            // alpha.
            super.dispatchDraw(canvas);
            // An edge is drawn only when it is enabled and has a positive size. A disabled edge
            // may still have its rect and shader rebuilt above, but they go unused here.
            if (this.fadeTop && this.topFadeSize > 0) {
                Rect rect = this.topRect;
                Paint paint = this.topPaint;
                canvas.drawRect(rect, paint);
            }

            if (this.fadeBottom && this.bottomFadeSize > 0) {
                Rect rect = this.bottomRect;
                Paint paint = this.bottomPaint;
                canvas.drawRect(rect, paint);
            }

            if (this.fadeLeft && this.leftFadeSize > 0) {
                Rect rect = this.leftRect;
                Paint paint = this.leftPaint;
                canvas.drawRect(rect, paint);
            }

            if (this.fadeRight && this.rightFadeSize > 0) {
                Rect rect = this.rightRect;
                Paint paint = this.rightPaint;
                canvas.drawRect(rect, paint);
            }

            // Compositing the layer puts the faded children onto the real canvas.
            canvas.restoreToCount(saveCount);
        } else {
            super.dispatchDraw(canvas);
        }

    }

    // Bits 1, 2, 4 and 8 of the mask reset the top, left, bottom and right edge to false.
    public static void setFadingEdges$default(FadingEdgeLayout layout, boolean topEdge, boolean leftEdge, boolean bottomEdge, boolean rightEdge, int mask) {
        if ((mask & 1) != 0) {
            topEdge = false;
        }

        if ((mask & 2) != 0) {
            leftEdge = false;
        }

        if ((mask & 4) != 0) {
            bottomEdge = false;
        }

        if ((mask & 8) != 0) {
            rightEdge = false;
        }

        if (layout.fadeTop != topEdge) {
            layout.fadeTop = topEdge;
            layout.dirtyFlags |= 1;
        }

        if (layout.fadeLeft != leftEdge) {
            layout.fadeLeft = leftEdge;
            layout.dirtyFlags |= 4;
        }

        if (layout.fadeBottom != bottomEdge) {
            layout.fadeBottom = bottomEdge;
            layout.dirtyFlags |= 2;
        }

        if (layout.fadeRight != rightEdge) {
            layout.fadeRight = rightEdge;
            layout.dirtyFlags |= 8;
        }

        if (layout.dirtyFlags != 0) {
            layout.invalidate();
        }
    }

    // Bits 1, 2, 4 and 8 of the mask reset the top, left, bottom and right size to 0.
    public static void setFadingSizes$default(FadingEdgeLayout layout, int topEdgeSize, int leftEdgeSize, int bottomEdgeSize, int rightEdgeSize, int mask) {
        if ((mask & 1) != 0) {
            topEdgeSize = 0;
        }

        if ((mask & 2) != 0) {
            leftEdgeSize = 0;
        }

        if ((mask & 4) != 0) {
            bottomEdgeSize = 0;
        }

        if ((mask & 8) != 0) {
            rightEdgeSize = 0;
        }

        if (layout.topFadeSize != topEdgeSize) {
            layout.topFadeSize = topEdgeSize;
            layout.dirtyFlags |= 1;
        }

        if (layout.leftFadeSize != leftEdgeSize) {
            layout.leftFadeSize = leftEdgeSize;
            layout.dirtyFlags |= 4;
        }

        if (layout.bottomFadeSize != bottomEdgeSize) {
            layout.bottomFadeSize = bottomEdgeSize;
            layout.dirtyFlags |= 2;
        }

        if (layout.rightFadeSize != rightEdgeSize) {
            layout.rightFadeSize = rightEdgeSize;
            layout.dirtyFlags |= 8;
        }

        if (layout.dirtyFlags != 0) {
            layout.invalidate();
        }
    }

    /** setFadingEdges with the edges whose mask bit is set at their defaults (not faded). */
    public static void setFadingEdges(FadingEdgeLayout layout, boolean topEdge, boolean leftEdge, boolean bottomEdge, boolean rightEdge, int mask) {
        setFadingEdges$default(layout, topEdge, leftEdge, bottomEdge, rightEdge, mask);
    }

    /** setFadingSizes with the sizes whose mask bit is set at their defaults (0). */
    public static void setFadingSizes(FadingEdgeLayout layout, int topEdgeSize, int leftEdgeSize, int bottomEdgeSize, int rightEdgeSize, int mask) {
        setFadingSizes$default(layout, topEdgeSize, leftEdgeSize, bottomEdgeSize, rightEdgeSize, mask);
    }

    /** The top edge as given, the others at their defaults (not faded). */
    public final void setFadingEdges(boolean topEdge) {
        // Mask 14 is 2 + 4 + 8, so this call also turns off any fade on the left, bottom and right
        // edges.
        setFadingEdges$default(this, topEdge, false, false, false, 14);
    }

    /** The top fade size as given, the others at their defaults (0). */
    public final void setFadingSizes(int topEdgeSize) {
        // Mask 14 sets the left, bottom and right sizes to 0, which stops those edges from drawing
        // even when they are enabled.
        setFadingSizes$default(this, topEdgeSize, 0, 0, 0, 14);
    }

    public FadingEdgeLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public FadingEdgeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Each rect spans one axis and is sized along the other, so either change moves all four.
        if (width != oldWidth || height != oldHeight) {
            this.dirtyFlags |= 4;
            this.dirtyFlags |= 8;
        }

        if (height != oldHeight || width != oldWidth) {
            this.dirtyFlags |= 1;
            this.dirtyFlags |= 2;
        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (this.getPaddingLeft() != left) {
            this.dirtyFlags |= 4;
        }

        if (this.getPaddingTop() != top) {
            this.dirtyFlags |= 1;
        }

        if (this.getPaddingRight() != right) {
            this.dirtyFlags |= 8;
        }

        if (this.getPaddingBottom() != bottom) {
            this.dirtyFlags |= 2;
        }

        super.setPadding(left, top, right, bottom);
    }

    public FadingEdgeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Default band length: 40dp converted to pixels for this display, for example 80 pixels at
        // density 2.
        final int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, this.getResources().getDisplayMetrics());
        if (attributeSet != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.FadingEdgeLayout, defStyleAttr, 0);
            // Attribute 0 is an edge bitmask that uses the same bits as dirtyFlags: 1 top, 2
            // bottom, 4 left, 8 right.
            final int flag = typedArray.getInt(0, 0);
            this.fadeTop = (flag & 1) == 1;
            this.fadeBottom = (flag & 2) == 2;
            this.fadeLeft = (flag & 4) == 4;
            boolean fadeRight = false;
            this.fadeRight = (flag & 8) == 8;
            // Sizes come from attribute indices 4, 1, 2 and 3 for top, bottom, left and right, and
            // each defaults to the 40dp size.
            this.topFadeSize = typedArray.getDimensionPixelSize(4, size);
            this.bottomFadeSize = typedArray.getDimensionPixelSize(1, size);
            this.leftFadeSize = typedArray.getDimensionPixelSize(2, size);
            this.rightFadeSize = typedArray.getDimensionPixelSize(3, size);
            // Only edges that are enabled and have a positive size start dirty. onSizeChanged also
            // marks all four edges once the view gets a size.
            if (this.fadeTop && this.topFadeSize > 0) {
                this.dirtyFlags |= 1;
            }

            if (this.fadeLeft && this.leftFadeSize > 0) {
                this.dirtyFlags |= 4;
            }

            if (this.fadeBottom && this.bottomFadeSize > 0) {
                this.dirtyFlags |= 2;
            }

            if (this.fadeRight && this.rightFadeSize > 0) {
                fadeRight = true;
            }

            if (fadeRight) {
                this.dirtyFlags |= 8;
            }

            typedArray.recycle();
        } else {
            // Without attributes, no edge fades, but all four sizes get the 40dp default for later
            // setFadingEdges calls.
            this.topFadeSize = size;
            this.bottomFadeSize = size;
            this.leftFadeSize = size;
            this.rightFadeSize = size;
        }

        // DST_IN keeps the destination scaled by the source alpha. Painting a gradient rect over
        // the drawn children therefore fades them where the gradient is transparent.
        final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        this.topPaint = new Paint(1);
        topPaint.setXfermode(porterDuffXfermode);
        this.bottomPaint = new Paint(1);
        bottomPaint.setXfermode(porterDuffXfermode);
        this.leftPaint = new Paint(1);
        leftPaint.setXfermode(porterDuffXfermode);
        this.rightPaint = new Paint(1);
        rightPaint.setXfermode(porterDuffXfermode);
        this.topRect = new Rect();
        this.leftRect = new Rect();
        this.bottomRect = new Rect();
        this.rightRect = new Rect();
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public FadingEdgeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
