/*
 * Follows each frame of a keyboard animation and lifts whichever bottom sheet the current editor
 * state has open by the keyboard height. The insets are returned unchanged so other listeners
 * still receive them.
 */
package app.editor.continuations;

import android.os.Build;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import java.util.List;

import app.sheet.BottomSheetContainer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the text tools or background sheet along with the keyboard insets.
 */
public final class EditorInsetsAnimationCallback extends androidx.core.view.WindowInsetsAnimationCompat.Callback {
  public final EditorActivity activity;

  @Override public androidx.core.view.WindowInsetsCompat onProgress(androidx.core.view.WindowInsetsCompat insets, List<androidx.core.view.WindowInsetsAnimationCompat> runningAnimations) {
    Intrinsics.checkNotNullParameter(insets, "insets");
    Intrinsics.checkNotNullParameter(runningAnimations, "runningAnimations");

    // keyboardHeight starts as the bottom inset of type 8. On API 30 and up, and only when that is
    // nonzero, the bottom inset of type 7 is subtracted: 900 - 48 = 852 px becomes the sheet's
    // bottom margin.
    int keyboardHeight = insets.getInsets(8).bottom;

    if (Build.VERSION.SDK_INT >= 30 && keyboardHeight != 0) {
      keyboardHeight -= insets.getInsets(7).bottom;
    }

    EditorActivity activity = this.activity;
    EditorActivity.Companion companion = EditorActivity.launcher;
    EditorAction state = activity.getEditorViewModel().saveState.getValue();

    BottomSheetContainer bottomSheetContainer = null;
    // ApplyAction moves the text tools sheet and EditBackgroundAction moves the done sheet. In any
    // other state, including a null value before anything is posted, no margin changes.
    if (state instanceof EditorAction.ApplyAction) {
      bottomSheetContainer = activity.getTextToolsSheet();
    } else if (state instanceof EditorAction.EditBackgroundAction) {
      bottomSheetContainer = activity.getDoneSheet();
    }

    if (bottomSheetContainer != null) {
      activity.setBottomMargin(bottomSheetContainer, keyboardHeight);
    }

    return insets;
  }

  public EditorInsetsAnimationCallback(EditorActivity activity) {
    super(0);
    this.activity = activity;
  }
}
