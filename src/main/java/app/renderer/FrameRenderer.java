package app.renderer;

import android.content.Context;
import android.util.AttributeSet;

import app.template.renderer.CydaNoLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The view a page renders into: the canvas its items are placed on, one per page. */
public class FrameRenderer extends CydaNoLayout {
    public FrameRenderer(Context context) {
        this(context, null, 0);
    }

    public FrameRenderer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Kotlin's default-arguments form: mask bit 2 drops attrs, bit 4 drops defStyle. */
    public FrameRenderer(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
