/*
 * Forwards a stop event from the letter spacing bar to the owning TextSizesView's listener as
 * onSeekBarTrackingStopped, when a listener is set.
 */
package app.editor.textformat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextSpacingStopHandler extends Lambda implements Function1 {
   public final TextSizesView owner;

   public TextSpacingStopHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return Unit.INSTANCE;
   }

   /**
    * The progress is ignored, and the listener call names no bar, so it matches the other stop
    * handlers' calls.
    */
   public void invoke(int progress) {
      final TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onSeekBarTrackingStopped();
      }

   }
}
