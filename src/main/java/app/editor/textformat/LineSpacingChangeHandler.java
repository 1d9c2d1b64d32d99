/*
 * Turns line spacing bar progress into a label update and a listener call on the owning
 * TextSizesView, and skips the call when no listener is set.
 */
package app.editor.textformat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LineSpacingChangeHandler extends Lambda implements Function1 {
   public final TextSizesView owner;

   public LineSpacingChangeHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return Unit.INSTANCE;
   }
   public void invoke(int progress) {
      TextSizesView.getLineSpacingLabelOf(this.owner).setText((CharSequence)String.valueOf(progress));
      // Scales 0..100 onto 1..6, so progress 50 gives 50 * 5 / 100 + 1 = 3.5 and progress 0 gives
      // 1.
      float lineSpacing = this.owner.mapRange((float)progress, 0.0F, 100.0F, 1.0F, 6.0F);
      TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onLineSpacingChanged(lineSpacing);
      }
   }
}
