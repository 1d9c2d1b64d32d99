/*
 * Observable delegate for the view's focus flag: the superclass keeps the value, seeded from the
 * second constructor argument, and after each assignment the owning view is invalidated so it
 * redraws.
 */
package app.media3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Redraws the item whenever its focus state is set.
 */
public final class FocusObserverOne extends kotlin.properties.ObservableProperty {

    public final Object initialValue;
    public final MediaItemView view;

    public FocusObserverOne(Object obj, Object obj2, MediaItemView p0) {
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
