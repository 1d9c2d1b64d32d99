/*
 * Observable hue property for VerticalColorSlider. After every set, the ObservableProperty base
 * stores the value and calls afterChange, which makes the slider recompute the selector position
 * and redraw.
 */
package com.quadatro.app.presentation.views.customs;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class HueDelegate extends ObservableProperty {
    // Starting value captured by the delegate; not read afterwards.
    public final Object initialValue;
    public final VerticalColorSlider owner;

    @Override
    public void afterChange(KProperty property, Object value, Object newValue) {
        this.owner.updateSelectorOffset();
        this.owner.invalidate();
    }

    public HueDelegate(Object initialValue, Object value, VerticalColorSlider owner) {
        super(value);
        this.initialValue = initialValue;
        this.owner = owner;
    }
}
