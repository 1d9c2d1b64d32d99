/*
 * Runs one of two show-time actions, chosen by the constructor that was used. For a bottom sheet
 * fragment it expands the sheet and registers a SheetStateCallback; for an AlertDialog it turns
 * the positive button text black. The kind field picks the branch, and target holds the object
 * that the branch casts back.
 */
package ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final
class DialogShowListener implements DialogInterface.OnShowListener {

  // 0: expands a BottomSheetFragment's sheet; otherwise tints an AlertDialog's positive button
  public final int kind;
  public final Object target;

  @Override
  public final void onShow(DialogInterface dialog) {
    switch (this.kind) {
      case 0: {
        BottomSheetFragment fragment = (BottomSheetFragment) this.target;
        // The fragment's current dialog is read rather than the dialog passed in. If that dialog
        // is not a BottomSheetDialog, nothing happens.
        Dialog shownDialog = fragment.getDialog();
        BottomSheetDialog bottomSheetDialog;
        if (shownDialog instanceof BottomSheetDialog) {
          bottomSheetDialog = (BottomSheetDialog) shownDialog;
        } else {
          bottomSheetDialog = null;
        }
        if (bottomSheetDialog != null) {
          BottomSheetBehavior<FrameLayout> behaviour = bottomSheetDialog.getBehavior();
          Intrinsics.checkNotNullExpressionValue(behaviour, "bottomSheetDialog.behavior");
          behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
          // After this point the callback keeps the sheet expanded whenever dragging starts while
          // the fragment's isDragging flag is false.
          SheetStateCallback sheetStateCallback = new SheetStateCallback(fragment,
              behaviour);
          behaviour.addBottomSheetCallback(sheetStateCallback);
        }
        return;
      }
      default: {
        // Every non-zero kind lands here, and only the AlertDialog constructor sets one.
        AlertDialog alertDialog = (AlertDialog) this.target;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        return;
      }
    }
  }

  public DialogShowListener(AlertDialog dialog) {
    this.kind = 1;
    this.target = dialog;
  }

  public DialogShowListener(BottomSheetFragment fragment) {
    this.kind = 0;
    this.target = fragment;
  }
}
