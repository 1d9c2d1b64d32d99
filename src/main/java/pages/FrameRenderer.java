package pages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The off-screen page a template is rendered into for export (PageRenderer.createPage), measured
 * and laid out at the output size and then drawn to a bitmap.
 */
public final class FrameRenderer extends FrameLayout {
    public FrameRenderer(Context context) {
        this(context, null, 0);
    }

    public FrameRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The defaults form: bit 2 of mask drops attrs, bit 4 drops defStyleAttr.
     */
    public FrameRenderer(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
