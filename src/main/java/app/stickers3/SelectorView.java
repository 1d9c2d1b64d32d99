/*
 * Frame layout that shows one centered text label over a rounded, outlined, transparent-filled
 * background. The main constructor styles the label, prepares the background and adds the label;
 * the shorter constructors reach it through a mask-based constructor that supplies default
 * arguments. getSelectorTitle hands out the label so callers can set its text.
 */
package app.stickers3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorView extends FrameLayout {

  public final TextView selectorTitle;

  public SelectorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    TextView textView = new TextView(context);
    // Width -2 is WRAP_CONTENT, while the height is fixed by the item_font_height dimension.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, textView.getResources().getDimensionPixelSize(R.dimen.item_font_height));
    // This centers the label inside the frame, and the later setGravity centers the text inside
    // the label.
    layoutParams.gravity = Gravity.CENTER;
    int dimensionPixelSize = textView.getResources().getDimensionPixelSize(R.dimen.item_font_padding);
    textView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
    textView.setLayoutParams(layoutParams);
    textView.setTextColor(textView.getResources().getColor(R.color.text_black, null));
    textView.setGravity(Gravity.CENTER);
    this.selectorTitle = textView;
    // mutate gives this view its own drawable state, so the stroke and fill changes below do not
    // alter other users of the same resource.
    Drawable drawable = getResources().getDrawable(R.drawable.background_round_corners_10, null).mutate();
    GradientDrawable gradientDrawable;
    if (drawable instanceof GradientDrawable) {
      gradientDrawable = (GradientDrawable) drawable;
    } else {
      gradientDrawable = null;
    }
    if (gradientDrawable != null) {
      gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dash_font_unselected), getResources().getColor(R.color.giphy_selector_line, null));
      // Colour 0 is fully transparent, so only the stroke shows.
      gradientDrawable.setColor(0);
    }
    setBackground(drawable);
    addView(this.selectorTitle);
  }

  public SelectorView(Context context) {
    this(context, null, 0, 6, null);
  }


  public SelectorView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  /**
   * Bit 2 swaps attributeSet for null and bit 4 swaps defStyleAttr for 0: the one-argument form
   * passes 6 for both defaults, the two-argument form passes 4 for the style only.
   */
  public SelectorView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this(
            context,
            (mask & 2) != 0 ? null : attributeSet,
            (mask & 4) != 0 ? 0 : defStyleAttr
    );
  }

  public final TextView getSelectorTitle() {
    return this.selectorTitle;
  }
}
