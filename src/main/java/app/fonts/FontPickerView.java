/*
 * Shows fonts in a three-column RecyclerView grid whose gaps are sized from the screen width and
 * whose height is capped by a dimension resource. A tap goes first to the caller's handler and
 * then moves the isSelected flag inside the adapter's current list onto the tapped font. A
 * selectedFont string, held in a Kotlin observable delegate, is the other source of selection:
 * each assignment, and each committed setFonts list, re-marks every item by display name or file
 * name and redraws all rows. The three lazy dimensions must exist before the constructor's spacing
 * calculation reads them.
 */
package app.fonts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.items.Font;

import com.quadatro.app.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.decoration.GridSpacingItemDecoration;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;

import ui.ContextUtils;

import kotlin.reflect.KProperty;

/**
 * A reusable font picker component that combines RecyclerView with FontListAdapter.
 */
public final class FontPickerView extends RecyclerView {
    /**
     * Property references used when going through the selectedFont delegate; only slot 3 is
     * filled, and both the getter and the setter read that slot.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Holds the displayed list; its isSelected flags are changed in place by both the tap path and
     * refreshSelection.
     */
    public final FontListAdapter fontsAdapter;
    /**
     * Item width, margin and maximum height are read from resources on first use and then cached.
     */
    public final Lazy fontItemWidthLazy;
    public final Lazy fontListMarginLazy;
    public final Lazy fontListMaxSizeLazy;
    /**
     * Caller's tap handler; it runs before this view moves the selection flags.
     */
    public final Function1<Font, Unit> onFontSelected;
    /**
     * Starts as null; every assignment runs refreshSelection through
     * SelectedFontProperty.afterChange.
     */
    public final ReadWriteProperty selectedFontDelegate;

    static {
        // Array has four slots but only index 3 is set, matching the index used by getSelectedFont
        // and setSelectedFont.
        KProperty[] kProperties = new KProperty[4];
        kProperties[3] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(FontPickerView.class), "selectedFont", "getSelectedFont()Ljava/lang/String;"));
        delegatedProperties = kProperties;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }

    /**
     * Default tap handler used when no handler is given; it checks that the font is non-null and
     * does nothing else.
     */
    public static final class NoOpFontSelectedHandler extends Lambda implements Function1 {
        public static final NoOpFontSelectedHandler INSTANCE = new NoOpFontSelectedHandler();

        @Override
        public final Object invoke(Object font) {
            Intrinsics.checkNotNullParameter((Font) font, "it");
            return Unit.INSTANCE;
        }

        public NoOpFontSelectedHandler() {
            super(1);
        }
    }

    /**
     * Observable delegate for selectedFont; ObservableProperty stores the new value and then calls
     * afterChange.
     */
    public static final class SelectedFontProperty extends ObservableProperty {
        public final Object capturedValue;
        public final FontPickerView fontPicker;

        /**
         * Runs after every set, even when the new name equals the old one, and rebuilds all flags
         * from the stored name.
         */
        @Override
        public void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            String newSelectedFont = (String) newValue;
            String oldSelectedFont = (String) oldValue;
            FontPickerView fontPicker = this.fontPicker;
            KProperty[] properties = FontPickerView.delegatedProperties;
            fontPicker.refreshSelection();
        }

        /**
         * The second argument is the delegate's initial value; the first is only kept in
         * capturedValue.
         */
        public SelectedFontProperty(Object obj, Object obj2, FontPickerView fontPicker) {
            super(obj2);
            this.capturedValue = obj;
            this.fontPicker = fontPicker;
        }


    }

    /**
     * Mask 14 (2|4|8) makes the chained constructor use null attrs, style 0 and the no-op handler.
     */
    public FontPickerView(@NotNull Context context) {
        this(context, (AttributeSet) null, 0, (Function1) null, 14, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Mask 12 keeps the given attrs and defaults only the style and the handler.
     */
    public FontPickerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, (Function1) null, 12, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Mask 8 keeps attrs and style and replaces only the handler with the no-op one.
     */
    public FontPickerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, (Function1) null, 8, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-argument constructor: the mask bits pick which arguments fall back to their defaults
    public FontPickerView(Context context, AttributeSet attrs, int defStyle, Function1 onFontSelected, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 8, bit 2 and bit 4 are clear, so attrs and defStyle pass through, and
        // bit 8 swaps in NoOpFontSelectedHandler.INSTANCE.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle, (mask & 8) != 0 ? NoOpFontSelectedHandler.INSTANCE : onFontSelected);
    }

    /**
     * Assignment order matters: the lazy dimensions are set up before the spacing calculation that
     * reads them, and the adapter exists before setAdapter.
     */
    public FontPickerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle, @NotNull Function1<? super Font, Unit> onFontSelected) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onFontSelected, "onFontSelected");
        this.onFontSelected = (Function1<Font, Unit>) onFontSelected;

        // Bridges adapter taps to this view; it calls the stored handler first, then adjusts flags
        // in place without changing selectedFont.
        final class OnFontSelectedReference extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                Font font = (Font) o;
                Intrinsics.checkNotNullParameter(font, "p0");
                FontPickerView fontPicker = (FontPickerView) receiver;
                fontPicker.onFontSelected.invoke(font);
                Iterable currentList = fontPicker.fontsAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "fontsAdapter.currentList");
                int index = 0;
                // Clears every flagged item and flags each item equal to the tapped font,
                // notifying each position it touches; an item that is both flagged and equal is
                // notified twice.
                for (Object item : (Iterable) currentList) {
                    int itemIndex = index + 1;
                    // Index guard for int overflow when counting past Integer.MAX_VALUE items; it
                    // throws rather than wrapping to a negative position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Font existingFont = (Font) item;
                    if (existingFont.isSelected) {
                        existingFont.isSelected = false;
                        fontPicker.fontsAdapter.notifyItemChanged(index);
                    }
                    if (Intrinsics.areEqual(existingFont, font)) {
                        existingFont.isSelected = true;
                        fontPicker.fontsAdapter.notifyItemChanged(index);
                    }
                    index = itemIndex;
                }
                return Unit.INSTANCE;
            }

             OnFontSelectedReference(FontPickerView fontPickerView) {
                super(1, fontPickerView, FontPickerView.class, "onFontSelected", "onFontSelected(Lcom/quadatro/app/domain/model/items/Font;)V", 0);
            }
        }

        // The adapter calls the bridge above rather than the raw handler, so each tap also updates
        // the flags.
        this.fontsAdapter = new FontListAdapter(new OnFontSelectedReference(this));

        final class FontItemWidthInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return FontPickerView.this.getResources().getDimensionPixelSize(R.dimen.font_item_width);
            }

            FontItemWidthInitializer() {
                super(0);
            }
        }

        this.fontItemWidthLazy = LazyKt.lazy(new FontItemWidthInitializer());

        final class FontListMarginInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return FontPickerView.this.getResources().getDimensionPixelSize(R.dimen.font_list_margin);
            }

            FontListMarginInitializer() {
                super(0);
            }
        }

        this.fontListMarginLazy = LazyKt.lazy(new FontListMarginInitializer());

        final class FontListMaxSizeInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return FontPickerView.this.getResources().getDimensionPixelSize(R.dimen.font_list_max_height);
            }

            FontListMaxSizeInitializer() {
                super(0);
            }
        }

        this.fontListMaxSizeLazy = LazyKt.lazy(new FontListMaxSizeInitializer());

        // Initial selection is null, so no font matches by name until one is set.
        this.selectedFontDelegate = new SelectedFontProperty(null, null, this);

        // Screen width left beside three columns and the outer margins, split into four equal gaps
        int margin = 2 * getFontListMargin();
        // Walks the context wrappers to find the Activity; when none is found the screen width
        // counts as 0.
        Activity activity = getActivity();
        // Example: width 1080, margin 16 and item width 300 give (1080 - 32 - 900) / 4 = 37 pixels
        // per gap.
        int fontItemSpacing = ((activity == null ? 0 : ContextUtils.getScreenWidth(activity)) - margin - (3 * getFontItemWidth())) / (3 + 1);

        // The column count 3 must agree with the 3 in the spacing formula and in the decoration,
        // or the gaps no longer fit the row.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(fontsAdapter);

        addItemDecoration(new GridSpacingItemDecoration(3, fontItemSpacing, false));
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the list may be shorter than
        // font_list_max_height but never taller, whatever height the parent offers.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(getFontListMaxSize(), Integer.MIN_VALUE));
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; returns null if the chain ends
     * without one.
     */
    private final Activity getActivity() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }


    public final String getSelectedFont() {
        return (String) selectedFontDelegate.getValue(this, delegatedProperties[3]);
    }

    /**
     * Setting a name redraws all rows through the delegate's afterChange, even if the name is
     * unchanged.
     */
    public final void setSelectedFont(String str) {
        selectedFontDelegate.setValue(this, delegatedProperties[3], str);
    }

    private final int getFontItemWidth() {
        return ((Number) fontItemWidthLazy.getValue()).intValue();
    }

    private final int getFontListMargin() {
        return ((Number) fontListMarginLazy.getValue()).intValue();
    }

    private final int getFontListMaxSize() {
        return ((Number) fontListMaxSizeLazy.getValue()).intValue();
    }

    /**
     * Submits a mutable copy so the caller's list is not handed to the adapter.
     */
    public final void setFonts(@NotNull List<Font> fonts) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        ListAdapter adapter = fontsAdapter;
        List list = CollectionsKt.toMutableList(fonts);
        // Selection flags are re-derived from selectedFont once the new list has been
        // committed.
        adapter.submitList(list, () -> refreshSelection());
    }

    /**
     * Flags a font when its displayName or its fileName equals selectedFont; when selectedFont is
     * null, only fonts whose displayName or fileName is null match.
     */
    public final void refreshSelection() {
        Iterable currentList = fontsAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "fontsAdapter.currentList");
        for (Font fontItem : (Iterable<Font>) currentList) {
            fontItem.isSelected = Intrinsics.areEqual(fontItem.displayName, getSelectedFont()) || Intrinsics.areEqual(fontItem.fileName, getSelectedFont());
        }

        // Flags were mutated in place, so DiffUtil cannot see the change; a full data-set
        // notification makes every row rebind.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
