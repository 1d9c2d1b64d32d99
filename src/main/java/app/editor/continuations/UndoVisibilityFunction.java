/*
 * Function object bound to one EditorActivity that shows or hides the undo toolbar button, passing
 * the Boolean argument and index 0 to addToolbarButton; RedoVisibilityFunction does the same for
 * redo with index 1.
 */
package app.editor.continuations;

import android.widget.ImageView;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class UndoVisibilityFunction extends AdaptedFunctionReference implements Function2 {

   public UndoVisibilityFunction(EditorActivity editor) {
      super(2, editor, EditorActivity.class, "setUndoVisibility", "setUndoVisibility(Z)V", 4);
   }

   @Override
   public Object invoke(Object boolean1, Object p1) {
      // Throws if the first argument is null or not a Boolean, through the cast or unboxing.
      boolean visible = (Boolean) boolean1;
      EditorActivity editor = (EditorActivity) this.receiver;
      editor.addToolbarButton((ImageView)editor.undoButton.getValue(), visible, 0);
      return Unit.INSTANCE;
   }
}
