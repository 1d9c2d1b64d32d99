/*
 * Sets the bottom sheet's peek height to the measured height of the dialog's content view after a
 * layout pass, so the collapsed sheet shows that whole view. It unregisters itself on its first
 * callback, so it fires once per registration. It does nothing when the owner has no dialog or the
 * dialog isn't a BottomSheetDialog.
 */
package app.media2;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetHeightListener implements View.OnLayoutChangeListener {
    public final FilterOptionsDialog owner;

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        BottomSheetBehavior<FrameLayout> behavior;
        Intrinsics.checkNotNullParameter(view, "view");
        view.removeOnLayoutChangeListener(this);
        int measuredHeight = view.getMeasuredHeight();
        Dialog dialog = this.owner.getDialog();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) (dialog instanceof BottomSheetDialog ? dialog : null);
        if (!(bottomSheetDialog == null || (behavior = bottomSheetDialog.getBehavior()) == null)) {
            // The second argument animates the change instead of jumping straight to the new
            // height.
            behavior.setPeekHeight(measuredHeight, true);
        }
    }

    public BottomSheetHeightListener(FilterOptionsDialog owner) {
        this.owner = owner;
    }
}
