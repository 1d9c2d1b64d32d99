/*
 * Observable property holding the text view in focus for a TextEditorPresenter; after each
 * assignment it attaches the presenter's style router to the new view, passing null when focus is
 * cleared.
 */
package app.editor.continuations;

import app.textedit.CydaNoEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ViewInFocusDelegate extends ObservableProperty<Object> {
    public final Object capturedValue;

    public final TextEditorPresenter presenter;

    @Override public void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
      CydaNoEditText newValue2 = (CydaNoEditText) newValue;
      presenter.getStyleRouter().attachTo(newValue2);
    }

    public ViewInFocusDelegate(Object captured, Object initialValue, TextEditorPresenter presenter) {
      super(initialValue);
      this.capturedValue = captured;
      this.presenter = presenter;
    }
  }
