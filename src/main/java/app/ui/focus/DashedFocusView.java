/*
 * Image view for a template item that draws a dashed black rectangle over itself while it is in
 * focus. setInFocus adds or removes one lazily built drawable in the view's overlay, and onLayout
 * keeps that drawable's bounds matched to the view's size. The click host comes from the context
 * on attach and is cleared on detach. Click and long-click handlers are set in the constructor
 * only when the context is a SelectionState that is not selected.
 */
package app.ui.focus;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOverlay;

import androidx.appcompat.widget.AppCompatImageView;

import itemviews.ItemViewClickHandler;

import com.quadatro.app.R;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import app.template.renderer.FocusListener;
import app.template.renderer.ItemClickListener;
import app.template.renderer.ItemIdProvider;
import app.template.renderer.SelectionState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.templates.DragListener;

public final class DashedFocusView extends AppCompatImageView implements ItemIdProvider, FocusListener {

  /**
   * A color of zero is fully transparent, so the constructor uses it to clear the background.
   */
  public static final int DEFAULT_STATE = 0;
  public boolean inFocus;
  /**
   * Built once on first use and reused after that, so the add and remove calls in setInFocus act
   * on the same drawable.
   */
  public final Lazy rectangleOverlay$delegate = LazyKt.lazy(new RectangleOverlayFactory());
  public final View.OnDragListener dragListener;
  public ItemClickListener host;

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Bounds are refreshed only while in focus, because only then is the drawable in the overlay.
    if(inFocus) {
      getRectangleOverlay().setBounds(0, 0, getWidth(), getHeight());
    }
  }

  @Override
  public void setInFocus(boolean inFocus) {
    this.inFocus = inFocus;
    if(inFocus) {
      ViewOverlay overlay = getOverlay();
      Drawable overlayDrawable = getRectangleOverlay();
      overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
      overlay.add(overlayDrawable);
    } else {
      getOverlay().remove(getRectangleOverlay());
    }
  }

  private Drawable getRectangleOverlay() {
    return (Drawable) rectangleOverlay$delegate.getValue();
  }

  public long itemId = -1;

  @Override
  public long getItemId() {
    return itemId;
  }

  public void setItemId(long id) {
    itemId = id;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    Context context = getContext();
    // Null when the context does not implement ItemClickListener.
    host = context instanceof ItemClickListener ? (ItemClickListener) context : null;
  }

  @Override
  public void onDetachedFromWindow() {
    host = null;
    super.onDetachedFromWindow();
  }

  public DashedFocusView(Context context) {
    this(context, null);
  }

  public DashedFocusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DashedFocusView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Intrinsics.checkNotNullParameter(context, "context");
    dragListener = DragListener.ITEM_DRAG;
    // The view starts out of focus. Removing the drawable here also builds it, because the removal
    // reads the lazy value.
    setInFocus(false);
    setBackgroundColor(DEFAULT_STATE);
    SelectionState selection = context instanceof SelectionState ? (SelectionState) context : null;
    // A context that is not a SelectionState gets neither a click handler nor a long-click
    // handler.
    if(selection != null && !selection.isSelected()) {
      setOnClickListener(new ItemViewClickHandler(this));
      setOnLongClickListener(new app.media3.DragListener(this));
    }
  }

  // Builds the dashed black rectangle drawn over the view while it is in focus.
  private final class RectangleOverlayFactory extends Lambda implements Function0 {
    RectangleOverlayFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      int color = DashedFocusView.this.getResources().getColor(android.R.color.black, null);
      ShapeDrawable drawable = new ShapeDrawable(new RectShape());
      DashedFocusView view = DashedFocusView.this;
      float dimension = view.getResources().getDimension(R.dimen.dash_length);
      Paint paint = drawable.getPaint();
      paint.setColor(color);
      // The paint draws only the outline, so the view's image stays visible inside the rectangle.
      paint.setStyle(Paint.Style.STROKE);
      // The intervals {d, d} give a dash of dash_length followed by an equal gap, starting at
      // phase 0. For example, a length of 4px draws 4px of line, then 4px of space.
      paint.setPathEffect(new DashPathEffect(new float[]{dimension, dimension}, 0f));
      paint.setStrokeWidth(view.getResources().getDimension(R.dimen.dash_width));
      return drawable;
    }
  }
}
