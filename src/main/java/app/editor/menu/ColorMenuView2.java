/*
 * A colour-picker panel: a saturation area, a vertical hue slider and a hex text field, kept in
 * step with one observable selected value. Each write to selectedValue fires
 * SelectedValueDelegate.afterChange. That either resets the widgets to a fixed default colour, or
 * applies the new colour and reports it to the SelectionListener as selected. Live colour moves go
 * out as onValueChanged without touching the stored value. When the overlay is shown, it sends
 * clicks to the subscription screen.
 */
package app.editor.menu;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.callbacks.ColorOptionCallback;

import app.gallery.MediaUtils;

import app.ui.media.ViewUtilsKt;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.colorpicker.ColorPickerListener;
import com.quadatro.app.presentation.scenes.editor.colorpicker.ColorPickerSaturationView;
import com.quadatro.app.presentation.views.ClearFocusEditText;
import com.quadatro.app.presentation.views.customs.VerticalColorSlider;

import kotlin.Lazy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class ColorMenuView2 extends ConstraintLayout implements ColorPickerListener, ColorOptionCallback, SelectedValueHolder {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Each Lazy is first read by its getter after the inflate call in the constructor, since these
     * ids belong to that layout.
     */
    public final Lazy colorSliderLazy = ViewUtilsKt.findLazyView(this, R.id.vcs_hue);
    public final Lazy hexColorInputLazy = ViewUtilsKt.findLazyView(this, R.id.et_hex_color);
    public final Lazy redirectOverlayLazy = ViewUtilsKt.findLazyView(this, R.id.view_redirect_overlay);
    public final Lazy saturationViewLazy = ViewUtilsKt.findLazyView(this, R.id.cpsv_saturation);
    /**
     * Holds selectedValue and is written only through setSelectedValue, which runs afterChange on
     * every write, even when the new value equals the old one.
     */
    public final SelectedValueDelegate selectedValueDelegate;
    public SelectionListener selectionListener;

    public static final class SelectedValueDelegate extends ObservableProperty<SelectedColorValue> {
        public final SelectedColorValue $default;
        public final ColorMenuView2 color;

        public SelectedValueDelegate(SelectedColorValue selectedColorValue, SelectedColorValue selectedColorValue2, ColorMenuView2 colorMenuView2) {
            super(selectedColorValue2);
            this.$default = selectedColorValue;
            this.color = colorMenuView2;
        }

        /**
         * Only the new value matters. A null colour, as in DEFAULT, resets the widgets; otherwise
         * applyColor shows the colour and notifies the listener.
         */
        public final void afterChange(KProperty<?> kProperty, SelectedColorValue selectedColorValue, SelectedColorValue selectedColorValue2) {
            Intrinsics.checkNotNullParameter(kProperty, "property");
            SelectedColorValue selectedColorValue3 = selectedColorValue2;
            Integer num = selectedColorValue3.color;
            if (num == null) {
                ColorMenuView2.resetToDefaultColor(this.color);
            } else {
                ColorMenuView2.applyColor(this.color, num.intValue());
            }
        }
    }

    static {
        // Only the selectedValue slot is used.
        KProperty[] kPropertyArr = new KProperty[5];
        kPropertyArr[4] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColorMenuView2.class), "selectedValue", "getSelectedValue()Lcom/quadatro/app/presentation/scenes/editor/menu/colors/SelectedColorValue;"));
        $$delegatedProperties = kPropertyArr;
    }

    public ColorMenuView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        SelectedColorValue selectedColorValue = SelectedColorValue.DEFAULT;
        // The delegate is created before inflating, so the reads of getSelectedValue below find
        // it. Its starting value of DEFAULT runs no afterChange.
        this.selectedValueDelegate = new SelectedValueDelegate(selectedColorValue, selectedColorValue, this);
        View.inflate(context, R.layout.view_color_menu_option, this);
        // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills its parent.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ClearFocusEditText hexColorInput = getHexColorInput();
        // Input is limited to six characters and upper-cased as typed, matching the RRGGBB form
        // the watcher accepts.
        hexColorInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter.AllCaps()});
        // Losing focus hides the keyboard, the Done action clears focus, and the watcher validates
        // the text and selects complete colours.
        hexColorInput.setOnFocusChangeListener(new EditorFocusChangeListener(hexColorInput));
        hexColorInput.setOnEditorActionListener(new EditorActionListener(hexColorInput));
        hexColorInput.addTextChangedListener(new HexColorTextWatcher(hexColorInput, this));
        getSaturationView().setListener(this);
        SelectedColorValue selectedValue = getSelectedValue();
        Integer num = selectedValue.color;
        if (num != null) {
            int intValue = num.intValue();
            getSaturationView().setCurrentColor(intValue);
        }
        getColorSlider().setListener(this);
        // Starts the slider on the hue the saturation view currently holds.
        getColorSlider().setHue(getSaturationView().getHue());
        setClipChildren(false);
        SelectedColorValue selectedValue2 = getSelectedValue();
        Integer num2 = selectedValue2.color;
        if (num2 != null) {
            int intValue2 = num2.intValue();
            getHexColorInput().setText(MediaUtils.toHexColor(intValue2));
        }
        // Id 0 makes the overlay start the subscription screen when clicked.
        getRedirectOverlay().setOnClickListener(new SubscriptionClickListener(context, 0));
    }

    private final VerticalColorSlider getColorSlider() {
        return (VerticalColorSlider) this.colorSliderLazy.getValue();
    }

    private final ClearFocusEditText getHexColorInput() {
        return (ClearFocusEditText) this.hexColorInputLazy.getValue();
    }

    private final View getRedirectOverlay() {
        return (View) this.redirectOverlayLazy.getValue();
    }

    private final ColorPickerSaturationView getSaturationView() {
        return (ColorPickerSaturationView) this.saturationViewLazy.getValue();
    }

    /**
     * Runs when the selected value has no colour. It moves both widgets and the hex text to the
     * fixed default, but does not notify the SelectionListener.
     */
    public static final void resetToDefaultColor(ColorMenuView2 colorMenuView2) {
        // -65536 is opaque red (0xFFFF0000).
        colorMenuView2.getSaturationView().setCurrentColor(-65536);
        colorMenuView2.getColorSlider().setHue(colorMenuView2.getSaturationView().getHue());
        colorMenuView2.getHexColorInput().setText(MediaUtils.toHexColor(-65536));
    }

    /**
     * Runs from afterChange with the new colour. It moves the saturation view, syncs the slider
     * hue from it and updates the hex text if needed. Then it reports the stored value, texture
     * included, which is already the new one because the delegate stores it before afterChange.
     */
    public static final void applyColor(ColorMenuView2 colorMenuView2, int i) {
        colorMenuView2.getSaturationView().setCurrentColor(i);
        colorMenuView2.getColorSlider().setHue(colorMenuView2.getSaturationView().getHue());
        // setText runs HexColorTextWatcher, which only selects a color while the field has focus.
        // (Set only when the field shows another colour: typed, it would select this one again and again.)
        if (!MediaUtils.toHexColor(i).equals(String.valueOf(colorMenuView2.getHexColorInput().getText()))) colorMenuView2.getHexColorInput().setText(MediaUtils.toHexColor(i));
        SelectionListener selectionListener2 = colorMenuView2.getSelectionListener();
        if (selectionListener2 != null) {
            selectionListener2.onValueSelected(colorMenuView2.getSelectedValue());
        }
    }

    public final SelectedColorValue getSelectedValue() {
        return (SelectedColorValue) this.selectedValueDelegate.getValue(this, $$delegatedProperties[4]);
    }

    public final SelectionListener getSelectionListener() {
        return this.selectionListener;
    }

    /**
     * Reports an in-progress colour as changed without storing it, so neither afterChange nor
     * onValueSelected runs. Mask 2 leaves the texture as an empty string.
     */
    public final void onColorChanged(int i) {
        SelectionListener selectionListener2 = this.selectionListener;
        if (selectionListener2 != null) {
            selectionListener2.onValueChanged(new SelectedColorValue(Integer.valueOf(i), null, 2, null));
        }
    }

    /**
     * Sends the same report as onColorChanged; the committed colour is not stored here either.
     */
    public final void onColorCommitted(int i) {
        SelectionListener selectionListener2 = this.selectionListener;
        if (selectionListener2 != null) {
            selectionListener2.onValueChanged(new SelectedColorValue(Integer.valueOf(i), null, 2, null));
        }
    }

    /**
     * Focus is cleared first, so the hex watcher, which needs focus, ignores the setText done by
     * applyColor, and the focus listener hides the keyboard. Then the stored value is replaced and
     * afterChange applies it.
     */
    public final void onColorSelected(int i) {
        getHexColorInput().clearFocus();
        setSelectedValue(new SelectedColorValue(Integer.valueOf(i), null, 2, null));
    }

    /**
     * Works like onColorSelected, but sets the saturation view itself first; applyColor then sets
     * it again with the same colour.
     */
    public final void onSaturationChanged(int i) {
        getHexColorInput().clearFocus();
        getSaturationView().setCurrentColor(i);
        setSelectedValue(new SelectedColorValue(Integer.valueOf(i), null, 2, null));
    }

    /**
     * While the overlay is visible, clicks on it open the subscription screen.
     */
    public final void setRedirectOverlayVisibility(boolean z) {
        getRedirectOverlay().setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Every call fires afterChange, so writing the current value again still re-applies the colour
     * and notifies the listener again.
     */
    public final void setSelectedValue(SelectedColorValue selectedColorValue) {
        Intrinsics.checkNotNullParameter(selectedColorValue, "<set-?>");
        this.selectedValueDelegate.setValue(this, $$delegatedProperties[4], selectedColorValue);
    }

    public final void setSelectionListener(SelectionListener selectionListener2) {
        this.selectionListener = selectionListener2;
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask replaces attributeSet with null and bit 4
     * replaces the style with 0. For example, ColorMenuView2(context) passes 6, giving (context,
     * null, 0).
     */
    public ColorMenuView2(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public ColorMenuView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ColorMenuView2(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }
}
