/*
 * Observable holder for the focused edit text, used by the two-argument constructor of
 * TextToolsView. Each set, including null or an unchanged view, clicks the keyboard button. That
 * hides any open menu and shows the keyboard for the new view.
 */
package app.preview.contract;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ViewInFocusObserver extends ObservableProperty {
    public final Object initialValue;
    public final TextToolsView textTools;

    public ViewInFocusObserver(Object obj, Object obj2, TextToolsView textToolsView) {
        super(obj2);
        this.initialValue = obj;
        this.textTools = textToolsView;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");

        TextToolsView.keyboardButtonOf(this.textTools).performClick();
    }
}
