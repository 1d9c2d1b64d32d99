/*
 * Function object bound to one EditorActivity that shows or hides the redo toolbar button.
 * Invoking it with a Boolean calls addToolbarButton with the activity's redo button, that flag and
 * index 1.
 */
package app.editor.continuations;

import android.widget.ImageView;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class RedoVisibilityFunction extends AdaptedFunctionReference implements Function2 {

   public RedoVisibilityFunction(EditorActivity editor) {
      super(2, editor, EditorActivity.class, "setRedoVisibility", "setRedoVisibility(Z)V", 4);
   }

   @Override
   public Object invoke(Object boolean1, Object p1) {
      // The first argument must be a non-null Boolean, or the cast or unboxing throws.
      boolean visible = (Boolean) boolean1;
      EditorActivity editor = (EditorActivity) this.receiver;
      // The same call as in UndoVisibilityFunction, except for the button and index 1 instead of
      // 0.
      editor.addToolbarButton((ImageView)editor.redoButton.getValue(), visible, 1);
      return Unit.INSTANCE;
   }
}
