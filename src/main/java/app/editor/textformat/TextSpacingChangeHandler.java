/*
 * Turns letter spacing bar progress into a label update and a listener call on the owning
 * TextSizesView, and skips the call when no listener is set.
 */
package app.editor.textformat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextSpacingChangeHandler extends Lambda implements Function1 {
   public final TextSizesView owner;

   public TextSpacingChangeHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return Unit.INSTANCE;
   }

   public void invoke(int progress) {
      TextSizesView.getTextSpacingLabelOf(this.owner).setText((CharSequence)String.valueOf(progress));
      // Scales 0..100 onto 0..2, so progress 25 gives 25 * 2 / 100 = 0.5 and progress 100 gives 2.
      float letterSpacing = this.owner.mapRange((float)progress, 0.0F, 100.0F, 0.0F, 2.0F);
      TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onTextSpacingChanged(letterSpacing);
      }
   }
}
