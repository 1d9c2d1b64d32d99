package app.editor.continuations;

import android.os.Build;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import java.util.List;

import app.sheet.BottomSheetContainer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the text tools or background sheet along with the keyboard insets.
 */
public final class EditorInsetsAnimationCallback extends p0.b0_2.b_2 {
  public final EditorActivity activity;

  @Override public p0.c0_2 a(p0.c0_2 insets, List<p0.b0_2> runningAnimations) {
    Intrinsics.checkNotNullParameter(insets, "insets");
    Intrinsics.checkNotNullParameter(runningAnimations, "runningAnimations");

    int keyboardHeight = insets.a(8).d;

    // From API 30, a non-zero height is reduced by the value of the second inset type.
    if (Build.VERSION.SDK_INT >= 30 && keyboardHeight != 0) {
      keyboardHeight -= insets.a(7).d;
    }

    EditorActivity activity = this.activity;
    EditorActivity.Companion companion = EditorActivity.launcher;
    EditorAction state = activity.getEditorViewModel().saveState.d();

    BottomSheetContainer bottomSheetContainer = null;
    // Only the text tools sheet or the background sheet is moved. In any other state the insets
    // pass through unchanged.
    if (state instanceof EditorAction.ApplyAction) {
      bottomSheetContainer = activity.getTextToolsSheet();
    } else if (state instanceof EditorAction.EditBackgroundAction) {
      bottomSheetContainer = activity.getDoneSheet();
    }

    if (bottomSheetContainer != null) {
      activity.setBottomMargin(bottomSheetContainer, keyboardHeight);
    }

    // The insets are returned unconsumed.
    return insets;
  }

  public EditorInsetsAnimationCallback(EditorActivity activity) {
    super(0);
    this.activity = activity;
  }
}
