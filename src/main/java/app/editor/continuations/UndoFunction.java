/*
 * Bound to one TextEditorPresenter, it posts the Apply action to that presenter's editor view
 * model when invoked and returns Unit; it keeps no other state.
 */
package app.editor.continuations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UndoFunction extends Lambda implements Function0 {

   public UndoFunction(TextEditorPresenter presenter) {
      super(0);
      this.owner = presenter;
   }

   public final TextEditorPresenter owner;

   @Override
   public Object invoke() {
      this.owner.editorViewModel.actions.postValue(EditorAction.ApplyAction.Apply.INSTANCE);
      return Unit.INSTANCE;
   }
}
