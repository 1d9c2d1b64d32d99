package app.editor.textformat;

import app.core.NoValue;
import app.func.OneArgFunction;
import app.runtime.FunctionBase;

/**
 * Label shows the raw progress, while the listener gets line spacing mapped onto 1 to 6. For
 * example, 20 gives 2.0.
 */
public final class LineSpacingChangeHandler extends FunctionBase implements OneArgFunction {
   public final TextSizesView owner;

   public LineSpacingChangeHandler(TextSizesView owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object progress) {
      this.invoke(((Number)progress).intValue());
      return NoValue.INSTANCE;
   }
   public void invoke(int progress) {
      TextSizesView.getLineSpacingLabelOf(this.owner).setText((CharSequence)String.valueOf(progress));
      float lineSpacing = this.owner.mapRange((float)progress, 0.0F, 100.0F, 1.0F, 6.0F);
      TextSizesView.TextSizesListener listener = this.owner.getOnTextSizesChanged();
      if (listener != null) {
         listener.onLineSpacingChanged(lineSpacing);
      }
   }
}
