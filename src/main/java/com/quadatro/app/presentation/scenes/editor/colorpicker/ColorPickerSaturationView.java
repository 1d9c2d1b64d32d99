/*
 * Draws a square that runs from white to the pure current hue left to right, multiplied by a
 * white-to-black fade top to bottom, with a ring marking the current saturation and value. A touch
 * turns the finger's position into saturation and value, redraws, and reports the resulting colour
 * to the listener. The one `hsv` array is shared by drawing, touch handling and the getters and
 * setters, so any of them sees the others' changes at once.
 */
package com.quadatro.app.presentation.scenes.editor.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.callbacks.ColorOptionCallback;

/**
 * The saturation and value square of the colour picker for the current hue: saturation grows to
 * the right, value grows upwards. A touch picks the colour under the finger.
 */
public final class ColorPickerSaturationView extends View {
    /**
     * Hue is in degrees and saturation and value run from 0 to 1, as `Color.HSVToColor` reads
     * them; the start is hue 0 at full saturation and value.
     */
    private final float[] hsv = new float[]{0f, 1f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorOptionCallback listener;

    public ColorPickerSaturationView(Context context) {
        this(context, null);
    }

    public ColorPickerSaturationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerSaturationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4f);
        selectorPaint.setColor(Color.WHITE);
    }

    public void setListener(ColorOptionCallback listener) {
        this.listener = listener;
    }

    public ColorOptionCallback getListener() {
        return listener;
    }

    public float getHue() {
        return hsv[0];
    }

    /** Keeps saturation and value, changes the hue. */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    public int getCurrentColor() {
        return Color.HSVToColor(hsv);
    }

    public void setCurrentColor(int color) {
        // Overwrites all three entries, hue included, so the square and the ring both follow the
        // new colour; alpha is dropped, since `HSVToColor` always returns an opaque colour.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero and there is nothing to shade.
        if (width == 0 || height == 0) return;
        Shader saturation = new LinearGradient(0f, 0f, width, 0f, Color.WHITE,
                Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0f, 0f, 0f, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Each pixel is the horizontal colour times the vertical grey: the top-right corner is the
        // pure hue and the whole bottom row is black.
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0f, 0f, width, height, paint);
        // For example, saturation 0.5 and value 0.25 on a 200x100 view put the ring at (100, 75).
        canvas.drawCircle(hsv[1] * width, (1f - hsv[2]) * height, 12f, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return false;
        // Clamping keeps drags outside the view at the edge: x = 250 on a width of 200 gives 1.25,
        // which is held to 1.
        hsv[1] = Math.max(0f, Math.min(1f, event.getX() / width));
        hsv[2] = Math.max(0f, Math.min(1f, 1f - event.getY() / height));
        invalidate();
        int color = getCurrentColor();
        if (listener != null) {
            // Only lifting the finger commits; down, move and any other action, cancel included,
            // report a passing change.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.onColorCommitted(color);
            } else {
                listener.onSaturationChanged(color);
            }
        }
        // Consuming the gesture from its first event is what keeps the move and up events coming.
        return true;
    }
}
