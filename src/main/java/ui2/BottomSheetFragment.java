/*
 * Registers a DialogShowListener on each bottom sheet dialog so that the sheet expands when shown;
 * isDragging starts true and is later set by touch handling.
 */
package ui2;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BottomSheetFragment extends BottomSheetDialogFragment {

  public final static int ZERO_STATE = 0;

  public boolean isDragging = true;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(
        new DialogShowListener(this)
    );
    return dialog;
  }
}
