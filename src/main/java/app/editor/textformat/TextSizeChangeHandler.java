/*
 * Turns text size bar progress into a label update and a listener call on the owning
 * TextSizesView, and skips the call when no listener is set.
 */
package app.editor.textformat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextSizeChangeHandler extends Lambda implements Function1 {
   public final TextSizesView owner;

   public TextSizeChangeHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return Unit.INSTANCE;
   }
   public void invoke(int progress) {
      TextSizesView.getTextSizeLabelOf(this.owner).setText((CharSequence)String.valueOf(progress));
      // Scales 0..100 onto 30..250, so progress 50 gives 50 * 220 / 100 + 30 = 140.
      float textSize = this.owner.mapRange((float)progress, 0.0F, 100.0F, 30.0F, 250.0F);
      TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onTextSizeChanged(textSize);
      }

   }
}
