/*
 * Image view styled as a rounded, bordered square button, set up entirely in the three-argument
 * constructor. The shorter constructors reach it with null attrs and a zero style. It reads the
 * icon resource and padding from XML attributes, and padding falls back to a dimen resource when
 * missing. It then applies equal width and height from a lazily read dimension, followed by the
 * background, padding and image.
 */
package com.quadatro.app.presentation.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.quadatro.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resource.ids.ResourceIds;

/*
 * An interactive imaged button.
 */
public final class SelectableButtonWithIcon extends AppCompatImageView {
    /**
     * Holds the button's side length in pixels, read from resources on the first getValue and
     * reused after that.
     */
    public final Lazy buttonDimens;
    public int iconResId;
    public int padding;

    public SelectableButtonWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        final class DimensionProvider extends Lambda implements Function0 {

            DimensionProvider() {
                super(0);
            }

            public Object invoke() {
                return getResources().getDimensionPixelSize(R.dimen.selectable_button_with_icon_dimens);
            }
        }

        buttonDimens = LazyKt.lazy(new DimensionProvider());

        /*
         * Get the icon drawable and padding values from the XML attributes
         */
        TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attrs,
                        ResourceIds.selectableButtonIds,
                        0,
                        0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme\n            .obtainStyledAttributes(attrs, R.styleable.SelectableButtonWithIcon, 0, 0)");

        // This is 0 when the attribute is missing, and that 0 is passed on to setImageResource.
        iconResId = typedArray.getResourceId(1, 0);
        padding = typedArray.getDimensionPixelSize(
                0,
                getResources().getDimensionPixelSize(R.dimen.selectable_button_with_icon_padding));
        // Recycled only after both reads, since the array may not be used once recycled.
        typedArray.recycle();

        // Width and height get the same value, so the button is square, and this first call is
        // what resolves buttonDimens.
        setLayoutParams(new ViewGroup.LayoutParams(getButtonDimens(), getButtonDimens()));
        setBackgroundResource(R.drawable.background_rounded_with_stroke);
        setPadding(padding, padding, padding, padding);
        setImageResource(iconResId);
    }

    public SelectableButtonWithIcon(Context context) {
        this(context, null);
    }

    public SelectableButtonWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int getButtonDimens() {
        return ((Number) buttonDimens.getValue()).intValue();
    }
}
