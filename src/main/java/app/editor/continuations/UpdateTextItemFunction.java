/*
 * Adapts EditorViewModel.updateTextItem to a one-argument Kotlin function: invoke casts its
 * argument to CydaNoEditText, rejects null, calls updateTextItem on the bound view model and
 * returns Unit.
 */
package app.editor.continuations;

import app.textedit.CydaNoEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateTextItemFunction extends FunctionReferenceImpl
      implements Function1 {

    @Override public Object invoke(Object p0) {
      // The cast runs before the null check, so a wrong type fails with ClassCastException and
      // null with the Intrinsics check.
      CydaNoEditText fv = (CydaNoEditText) p0;
      Intrinsics.checkNotNullParameter(fv, "p0");
      EditorViewModel p = (EditorViewModel) this.receiver;
      p.updateTextItem(fv);
      return Unit.INSTANCE;
    }

    public UpdateTextItemFunction(EditorViewModel p) {
      super(1, p,
          EditorViewModel.class, "updateTextItem",
          "updateTextItem(Lcom/quadatro/app/presentation/views/templates/text/EditTextView;)V",
          0);
    }
  }
