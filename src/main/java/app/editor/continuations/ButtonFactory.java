/*
 * Builds a round icon button for a horizontal LinearLayout row: a square CircleButton sized from
 * resources, with an end margin, centered gravity, a gray circle background, the accent color as
 * icon tint and the given drawable as its icon.
 */
package app.editor.continuations;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadatro.app.R;

import app.widgets.CircleButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonFactory {
  public static final CircleButton createButton(Context context, int drawableId, Function0<Unit> listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    CircleButton view = new CircleButton(context, null, 0, 6, null);
    // Width and height read the same dimension, so the button is always square; the LinearLayout
    // params mean the button expects a LinearLayout parent.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getResources().getDimensionPixelSize(R.dimen.right_button_dimension),
        view.getResources().getDimensionPixelSize(R.dimen.right_button_dimension));
    params.setMarginEnd(view.getResources().getDimensionPixelSize(R.dimen.right_button_margin));
    params.gravity = Gravity.CENTER;
    view.setLayoutParams(params);
    view.setBackground(view.getResources().getDrawable(R.drawable.background_circle_gray, null));
    view.setImageTintList(ColorStateList.valueOf(view.getResources().getColor(R.color.colorAccent, null)));
    // CENTER draws the icon at its own size in the middle without scaling it.
    view.setScaleType(ImageView.ScaleType.CENTER);
    view.setImageResource(drawableId);
    // Clicks run the listener.
    view.setOnClickListener(clicked -> listener.invoke());
    return view;
  }
}
