/*
 * Adapts TextView.setText to a two-argument function: the first argument becomes the receiver's
 * text and the second is ignored.
 */
package app.sharing;

import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class TextViewSetter extends AdaptedFunctionReference implements Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    TextView textView = (TextView) receiver;
    // Throws ClassCastException when the value is not a CharSequence.
    textView.setText((CharSequence) o);
    return Unit.INSTANCE;
  }

  public TextViewSetter(TextView thisRef) {
    super(2, thisRef, TextView.class, "setText", "setText(Ljava/lang/CharSequence;)V", 4);
  }
}
