/*
 * Observable delegate for the focus flag, used by the two-argument view constructor: the
 * superclass holds the value given second, and each assignment invalidates the owning view.
 */
package app.media3;

import kotlin.jvm.internal.Intrinsics;

public final class FocusObserverTwo extends kotlin.properties.ObservableProperty {

    public final Object initialValue;
    public final MediaItemView view;

    public FocusObserverTwo(Object obj, Object obj2, MediaItemView p0) {
        super(obj2);
        this.initialValue = obj;
        this.view = p0;
    }

    @Override
    public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        view.invalidate();
    }
}
