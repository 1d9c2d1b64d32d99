/*
 * Compound button built by inflating a layout into this ConstraintLayout and keeping its icon,
 * label and premium icon views. The constructor reads an icon, a text resource and a text size
 * from XML attributes and hands them to setTextAndIcon. With no attrs, nothing is shown until a
 * caller calls setTextAndIcon. textSize, in pixels, is shared state: it starts from a dimen
 * resource, may be replaced by the attribute, and is applied again on every setTextAndIcon call.
 */
package com.quadatro.app.presentation.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.resource.ids.ResourceIds;

/*
 * An interactive button with an icon and a text label.
 */
public final class SelectableButtonWithText extends ConstraintLayout  {
    public final ImageView iconView;
    public final TextView textView;
    public final ImageView premiumIconView;
    public float textSize;

    public SelectableButtonWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // Set before the attributes are read because it is the fallback passed to getDimension for
        // index 3.
        textSize = getResources().getDimension(R.dimen.selectable_button_text_size);

        /*
         * Inflate the button view from XML and find its constituent views
         */
        inflate(context, R.layout.item_adjustment, this);
        View viewById = findViewById(R.id.iv_adjustment);
        // Fails at once if the inflated layout lacks this id, rather than on first use.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.iv_adjustment)");
        iconView = (ImageView) viewById;
        View viewById2 = findViewById(R.id.tv_adjustment);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.tv_adjustment)");
        textView = (TextView) viewById2;
        View viewById3 = findViewById(R.id.iv_premium);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(R.id.iv_premium)");
        premiumIconView = (ImageView) viewById3;

        setBackground(getResources().getDrawable(R.drawable.background_rounded_with_stroke, null));
        // Lets child views draw beyond this layout's bounds.
        setClipChildren(false);

        if (attrs != null) {

            /*
             * Get the button's icon drawable, text and text size from the XML attributes
             */
            TypedArray typedArray = getContext().getTheme()
                    .obtainStyledAttributes(attrs,
                            ResourceIds.selectableButtonTextIds,
                            0,
                            0);
            Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme\n            .obtainStyledAttributes(attrs, R.styleable.SelectableButton, 0, 0)");

            int drawableResId = typedArray.getResourceId(1, 0);
            int textResId = typedArray.getResourceId(2, 0);
            textSize = typedArray.getDimension(3, textSize);
            typedArray.recycle();

            setTextAndIcon(textResId, drawableResId);
        }
    }

    public SelectableButtonWithText(Context context) {
        // Null attrs skip the attribute block, which leaves the text and icon empty.
        this(context, null);
    }

    public SelectableButtonWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Kotlin's default-arguments constructor: bit 1 of the mask leaves attrs out, bit 2 defStyleAttr. */
    public SelectableButtonWithText(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 6 drops both values and calls the three-argument constructor with null
        // and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setTextAndIcon(int textResId, int drawableResId) {
        /* Assign text and icon values, and apply new text size */
        textView.setText(textResId);
        // Unit 0 means pixels, which matches getDimension, since it already converted the dimen to
        // pixels.
        textView.setTextSize(0, textSize);
        iconView.setImageResource(drawableResId);
    }

}
