/*
 * A single click-listener class serves two editor buttons, choosing its behavior from the action
 * code passed to its constructor.
 */
package app.editor.continuations;

import android.view.View;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorClickListener implements View.OnClickListener {
  public final int action;
  public final EditorActivity activity;

  public EditorClickListener(EditorActivity editorActivity, int i) {
    this.action = i;
    this.activity = editorActivity;
  }

  @Override
  public final void onClick(View view) {
    // Action 0 posts Loading to the view model's saveState, and EditorStateObserver's Loading
    // branch then resets the toolbar and sheets. Any other code runs handleBackNavigation instead.
    switch (this.action) {
      case 0:
        final EditorActivity this$0 = this.activity;
        EditorActivity.Companion companion = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.getEditorViewModel().saveState.postValue(EditorAction.Loading.INSTANCE);
        return;
      default:
        final EditorActivity this$02 = this.activity;
        EditorActivity.Companion companion2 = EditorActivity.launcher;
        Intrinsics.checkNotNullParameter(this$02, "this$0");

        this$02.handleBackNavigation();
        return;
    }
  }
}
