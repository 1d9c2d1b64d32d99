/*
 * Observable delegate for the focus flag, used by the three-argument view constructor: the
 * superclass holds the value given second, and each assignment invalidates the owning view.
 */
package app.media3;

import kotlin.jvm.internal.Intrinsics;

public final class FocusObserverThree extends kotlin.properties.ObservableProperty {

    public final Object initialValue;
    public final MediaItemView view;

    public FocusObserverThree(Object obj, Object obj2, MediaItemView media) {
        super(obj2);
        this.initialValue = obj;
        this.view = media;
    }

    @Override
    public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        this.view.invalidate();
    }
}
