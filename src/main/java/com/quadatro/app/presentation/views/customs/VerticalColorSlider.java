/*
 * Draws a vertical hue band with a round selector and turns vertical drags into hue values
 * reported to a ColorPickerListener. Touch down and move set the hue through a HueDelegate, whose
 * change callback moves the selector and invalidates. onDraw then paints the band and a two-layer
 * circle at that offset. Releasing or cancelling reports the last hue as the selected color. Size
 * changes rebuild the band's gradient shader and the selector offset, so both follow the view's
 * height.
 */
package com.quadatro.app.presentation.views.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.gallery.MediaUtils;

import colorpicker.ColorPickerListener;

import com.quadatro.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public final class VerticalColorSlider extends View {

    /**
     * Kotlin property references passed to the delegate; only slot 3, the hue property, is filled
     * and read.
     */
    public static final KProperty[] PROPERTIES;

    /**
     * Seven fully saturated colors for hues 0, 60, ..., 360, spread evenly along the band's
     * gradient.
     */
    public final int[] hueColors;

    /**
     * Y coordinate of the top of the selector circle's box; the drawn center sits circleRadius / 2
     * below it.
     */
    public float selectorOffset;

    public final float circleRadius;

    public final int bandWidth;

    /**
     * Half the band width, so the band's rounded ends are semicircles.
     */
    public final float bandRadius;

    /**
     * Amount by which the hue-colored inner circle is smaller than the white outer one, leaving a
     * white ring of that thickness.
     */
    public float innerInset;

    /**
     * Receives onColorChanged during a drag and onColorSelected when the drag ends; it may be
     * null.
     */
    public ColorPickerListener listener;

    public final Lazy selectorPaintLazy;

    public final Lazy circlePaintLazy;

    public final Lazy circleStrokePaintLazy;

    public final Lazy hueGradientLazy;

    public final ReadWriteProperty hueDelegate;

    private final LinearGradient getHueGradient() {
        return (LinearGradient)this.hueGradientLazy.getValue();
    }

    private final Paint getSelectorPaint() {
        return (Paint)this.selectorPaintLazy.getValue();
    }

    private final Paint getCirclePaint() {
        return (Paint)this.circlePaintLazy.getValue();
    }

    private final Paint getCircleStrokePaint() {
        return (Paint)this.circleStrokePaintLazy.getValue();
    }

    public final void updateSelectorOffset() {
        // Maps hue 0..360 linearly onto 0..(height - circleRadius). Example: height 500, radius 40
        // and hue 180 give 460 * 0.5 = 230. Called by the delegate on each hue change and by
        // onSizeChanged.
        this.selectorOffset = (this.getHeight() - this.circleRadius) * (this.getHue() / (float)360);
        this.invalidate();
    }

    public final float getHue() {
        // The delegate holds the value boxed, so it is read as a Number.
        return ((Number)this.hueDelegate.getValue(this, PROPERTIES[3])).floatValue();
    }

    public final void setHue(float hue) {
        this.hueDelegate.setValue(this, PROPERTIES[3], hue);
    }

    public final ColorPickerListener getListener() {
        return this.listener;
    }

    public final void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bandWidth / 2 is integer division. The circle's center x is circleLeft + circleRadius /
        // 2, which equals width / 2 + bandWidth / 2, inside the band. Example: width 100, band 15
        // and radius 40 give 50 + 7 - 20 = 37, so the center is at 57.
        float circleLeft = (float)this.getWidth() / (float)2 + this.bandWidth / 2 - this.circleRadius / (float)2;
        if (canvas != null) {
            // The band spans x from width / 2 to width / 2 + bandWidth over the full height,
            // shaded by the gradient set in onSizeChanged.
            canvas.drawRoundRect((float)this.getWidth() / 2.0F, 0.0F, (float)this.getWidth() / 2.0F + (float)this.bandWidth, (float)this.getHeight(), this.bandRadius, this.bandRadius, this.getSelectorPaint());
        }

        Paint circlePaint = this.getCirclePaint();
        // Style and color are set on every draw, so the inner circle always shows the current hue
        // at full saturation and value.
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint = this.getCirclePaint();
        circlePaint.setColor(Color.HSVToColor(new float[]{this.getHue(), 1.0F, 1.0F}));
        if (canvas != null) {
            // Draws the white outer circle at full radius, centered at y selectorOffset +
            // circleRadius / 2. The inner circle is drawn after it, so it appears on top.
            canvas.drawCircle((circleLeft + circleLeft + this.circleRadius) / 2.0F, (this.selectorOffset + this.selectorOffset + this.circleRadius) / 2.0F, this.circleRadius, this.getCircleStrokePaint());
        }

        if (canvas != null) {
            canvas.drawCircle((circleLeft + circleLeft + this.circleRadius) / 2.0F, (this.selectorOffset + this.selectorOffset + this.circleRadius) / 2.0F, this.circleRadius - this.innerInset, this.getCirclePaint());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        } else {
            // Actions 0 and 2 (down and move) fall through to update the hue. Actions 1 and 3 (up
            // and cancel) report a selection, and any other action goes to View.
            int action = event.getAction();
            if (action != 0) {
                if (action == 1 || action == 3) {
                    // Up and cancel report the hue from the last down or move, because the release
                    // position is not read.
                    int color = Color.HSVToColor(new float[]{this.getHue(), 1.0F, 1.0F});
                    ColorPickerListener listener = this.listener;
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }

                    return false;
                } else if (action != 2) {
                    return super.onTouchEvent(event);
                }
            }

            // The helper's result scaled by 360 becomes the hue. setHue triggers the delegate,
            // which repositions the selector and invalidates.
            this.setHue(MediaUtils.normalizedUpRightDown(event, this.getHeight()) * (float)360);
            int color = Color.HSVToColor(new float[]{this.getHue(), 1.0F, 1.0F});
            ColorPickerListener listener = this.listener;
            if (listener != null) {
                listener.onColorChanged(color);
            }

            // Returning true on down keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // getHeight already reports the new height here, so the recomputed offset fits the new
        // size.
        this.updateSelectorOffset();
        // The gradient is rebuilt from the new size each time the size changes.
        this.getSelectorPaint().setShader(new LinearGradient(width / 2.0F, 0.0F, width / 2.0F, (float)height, this.hueColors, null, Shader.TileMode.CLAMP));
        this.invalidate();
    }

    static {
        // A five-slot array in which only index 3 is assigned; getHue and setHue pass that
        // reference to the delegate.
        KProperty[] kPropertyArray = new KProperty[5];
        kPropertyArray[3] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(VerticalColorSlider.class), "hue", "getHue()F"));
        PROPERTIES = kPropertyArray;
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public VerticalColorSlider(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VerticalColorSlider(Context context) {
        this(context, null, 0, 6, null);
    }

    public VerticalColorSlider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public VerticalColorSlider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.circleRadius = this.getResources().getDimension(R.dimen.color_picker_slider_circle);
        this.bandWidth = this.getResources().getDimensionPixelSize(R.dimen.color_picker_slider_band_width);
        this.bandRadius = (float)this.bandWidth / (float)2;
        // Until the first size change, this places the selector's center at y 0; onSizeChanged
        // then replaces the value.
        this.selectorOffset = -this.circleRadius / (float)2;
        // Six pixels, used in drawCircle without density scaling.
        this.innerInset = (float)6;
        // Each paint is created on first access, which happens in onDraw or onSizeChanged.
        this.selectorPaintLazy = LazyKt.lazy(SelectorPaintFactory.INSTANCE);
        this.circlePaintLazy = LazyKt.lazy(CirclePaintFactory.INSTANCE);
        this.circleStrokePaintLazy = LazyKt.lazy(CircleStrokePaintFactory.INSTANCE);
        // The hue starts at 0, so the selector offset starts at 0, the top of the band.
        this.hueDelegate = new HueDelegate((float)0, (float)0, this);
        // One fully saturated color every 60 degrees of hue, from 0 to 360.
        Iterable hueSteps = RangesKt.step(new IntRange(0, 360), 60);
        // The range is not a Collection, so the capacity hint falls back to 10.
        Collection<Integer> colors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hueSteps, 10));
        Iterator iterator = hueSteps.iterator();

        while(iterator.hasNext()) {
            int hueStep = ((IntIterator)iterator).nextInt();
            colors.add(Color.HSVToColor(new float[]{(float)hueStep, 1.0F, 1.0F}));
        }

        // Shared by the band shader built in onSizeChanged and by the lazy gradient below.
        this.hueColors = CollectionsKt.toIntArray(colors);

        // Reads the width and height when the lazy value is first requested, not when the slider
        // is constructed.
        final class HueGradientFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new LinearGradient(VerticalColorSlider.this.getWidth() / 2.0F, 0.0F,
                        VerticalColorSlider.this.getWidth() / 2.0F, VerticalColorSlider.this.getHeight(),
                        VerticalColorSlider.this.hueColors, null, Shader.TileMode.CLAMP);
            }

            HueGradientFactory() {
                super(0);
            }
        }

        this.hueGradientLazy = LazyKt.lazy(new HueGradientFactory());
        // Ensures onDraw is called for this view.
        this.setWillNotDraw(false);
    }

}
