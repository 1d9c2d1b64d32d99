package ui2;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

  public final BottomSheetFragment fragment;
  public final BottomSheetBehavior<FrameLayout> behavior;

  // Keeps the sheet expanded when it starts dragging without a touch move on the fragment
  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    // isDragging starts true and becomes true on a touch move. A drag reported while it is false
    // is undone by expanding again.
    if (!fragment.isDragging && newState == BottomSheetBehavior.STATE_DRAGGING) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
    // Do nothing
  }

  public SheetStateCallback(BottomSheetFragment fragment, BottomSheetBehavior<FrameLayout> behavior) {
    super();
    this.fragment = fragment;
    this.behavior = behavior;
  }
}
