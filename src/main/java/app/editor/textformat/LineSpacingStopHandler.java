package app.editor.textformat;

import app.core.NoValue;
import app.func.OneArgFunction;
import app.runtime.FunctionBase;

/**
 * On release it only signals that tracking ended. Progress is ignored because the change handler
 * already sent the value.
 */
public final class LineSpacingStopHandler extends FunctionBase implements OneArgFunction {
   public final TextSizesView owner;

   public LineSpacingStopHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return NoValue.INSTANCE;
   }

   public void invoke(int progress) {
      final TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onSeekBarTrackingStopped();
      }
   }

}
