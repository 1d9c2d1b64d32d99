package app.editor.continuations;

import com.quadatro.app.presentation.scenes.editor.EditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AddFontClickFunction extends FunctionReferenceImpl implements Function0 {
    public AddFontClickFunction(EditorActivity editorActivity) {
        super(0, editorActivity, EditorActivity.class, "onAddFontClicked", "onAddFontClicked()V", 0);
    }

   @Override
   public Object invoke() {
      ((EditorActivity)this.receiver).fontPickerLauncher.launch("application/*", null);
      return Unit.INSTANCE;
   }
}
