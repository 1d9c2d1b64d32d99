/*
 * Builds a vertical layout: a header row, where the tabs take the width left over after the clear
 * and done buttons (both hidden at first), above a frame that holds the current page.
 * `setColorMenuOptions` rebuilds the tabs through `configureTabs`, which creates each option's
 * page once and keeps it in `pages`. Selecting a tab moves its cached page into the frame. The
 * selection and the listener are kept in fields, so pages built later start with them, and the
 * setters also push new values to the pages already built.
 */
package com.quadatro.app.presentation.scenes.editor.menu.colors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.editor.menu.BaseColorMenuView;
import app.editor.menu.ColorMenuClickListener;
import app.editor.menu.ColorMenuView2;
import app.editor.menu.ColorsListView;
import app.editor.menu.SelectedColorValue;
import app.editor.menu.SelectedValueHolder;
import app.editor.menu.SelectionListener;
import app.editor.menu.TextureListView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The colour menu: one tab per option (COLORS, TEXTURE, PICKER), each showing its page in the
 * colours container, with an optional done button and an optional clear button. A selection and a
 * selection listener given to the menu go to every page.
 */
public final class ColorMenuView extends BaseColorMenuView {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    private final LinearLayout content;
    private final TabLayout tabs;
    private final FrameLayout colorsContainer;
    private final ImageView doneButton;
    private final ImageView clearButton;
    /**
     * Entries are never removed, so an option that is dropped and added back reuses its earlier
     * page, and dropped pages still receive selections and listeners.
     */
    private final Map<ColorsTab, View> pages = new EnumMap<>(ColorsTab.class);
    private List<ColorsTab> colorMenuOptions = new ArrayList<>();
    private SelectionListener selectionListener;
    /**
     * Given to each page as it is created.
     */
    private SelectedColorValue selection = SelectedColorValue.DEFAULT;
    /**
     * Null until set, and while it is null a done click does nothing.
     */
    private Function0<Unit> onDoneClicked;

    public ColorMenuView(Context context) {
        this(context, null, 0);
    }

    public ColorMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorMenuView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        tabs = new TabLayout(context);
        // Zero width with weight 1 lets the tabs fill whatever width the two buttons leave.
        header.addView(tabs, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setId(R.id.iv_color_menu_clear);
        clearButton.setImageResource(R.drawable.ic_clear);
        // Hidden and taking no space until `showClearButton`.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new ColorMenuClickListener(this, 3));
        header.addView(clearButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        doneButton = new ImageView(context);
        doneButton.setId(R.id.iv_color_menu_done);
        doneButton.setImageResource(R.drawable.ic_close);
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new ColorMenuClickListener(this, 0));
        header.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        colorsContainer = new FrameLayout(context);
        colorsContainer.setId(R.id.fl_colors_container);
        content.addView(colorsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) { showPage((ColorsTab) tab.getTag()); }
            @Override public void onTabUnselected(TabLayout.Tab tab) { }
            // Reselecting also shows the page, so `selectTab` on the tab that is already current
            // still puts its page in the frame.
            @Override public void onTabReselected(TabLayout.Tab tab) { showPage((ColorsTab) tab.getTag()); }
        });
    }

    public final FrameLayout getColorsContainer() {
        return colorsContainer;
    }

    public final TabLayout getTabs() {
        return tabs;
    }

    public final List<ColorsTab> getColorMenuOptions() {
        return colorMenuOptions;
    }

    /** The tabs shown, in this order; each gets its page, and the first one is shown. */
    public final void setColorMenuOptions(List<ColorsTab> options) {
        // Copied, so later changes to the caller's list do not change the tabs.
        colorMenuOptions = new ArrayList<>(options);
        configureTabs();
    }

    /** Builds the tabs and pages for the current options and shows the first. */
    public final void configureTabs() {
        // Tabs are rebuilt from scratch on every call, but pages come from the cache.
        tabs.removeAllTabs();
        for (ColorsTab option : colorMenuOptions) {
            // A page is created and given the current selection and listener only the first time
            // its option appears.
            if (!pages.containsKey(option)) {
                View page = createPage(option);
                // Every page must implement `SelectedValueHolder`, otherwise this cast throws.
                SelectedValueHolder holder = (SelectedValueHolder) page;
                holder.setSelectedValue(selection);
                if (selectionListener != null) holder.setSelectionListener(selectionListener);
                pages.put(option, page);
            }
            // The label is the lower-cased enum name, for example TEXTURE becomes "texture";
            // `Locale.ROOT` keeps the result the same on every device locale.
            TabLayout.Tab tab = tabs.newTab().setText(option.name().toLowerCase(Locale.ROOT));
            tab.setTag(option);
            // Tabs are added unselected, so no page is swapped in until the first option is
            // selected below.
            tabs.addTab(tab, false);
        }
        // With no options no tab is selected, and the frame keeps whatever page it already showed.
        if (tabs.getTabCount() > 0) {
            selectTab(colorMenuOptions.get(0));
        }
    }

    private View createPage(ColorsTab option) {
        Context context = getContext();
        switch (option) {
            case COLORS:
                return new ColorsListView(context);
            case TEXTURE:
                return new TextureListView(context);
            // Every option other than COLORS and TEXTURE gets the picker page.
            default:
                ColorMenuView2 picker = new ColorMenuView2(context, null, 0);
                picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return picker;
        }
    }

    public final View getPage(ColorsTab option) {
        // Null for an option that `configureTabs` has never handled.
        return pages.get(option);
    }

    private void selectTab(ColorsTab option) {
        // Matches on the tag set in `configureTabs`; if no tab carries the option, nothing
        // changes.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && tab.getTag() == option) {
                tab.select();
                return;
            }
        }
    }

    private void showPage(ColorsTab option) {
        View page = pages.get(option);
        if (page == null) return;
        colorsContainer.removeAllViews();
        // A view may have only one parent, and adding it while it is still attached elsewhere
        // would throw.
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        colorsContainer.addView(page);
    }

    public final SelectedColorValue getSelection() {
        return selection;
    }

    /**
     * Every page gets the value; a texture opens the texture tab, a colour the colours tab (or the
     * first tab when there is none).
     */
    public final void setSelection(SelectedColorValue value) {
        // Stored so that pages created later start with this value.
        selection = value;
        for (View page : pages.values()) {
            ((SelectedValueHolder) page).setSelectedValue(value);
        }
        // For example, a texture with options [COLORS, PICKER] picks COLORS, options [PICKER] pick
        // PICKER, and empty options give null, which leaves the tab unchanged.
        ColorsTab tab = value.texture != null && colorMenuOptions.contains(ColorsTab.TEXTURE) ? ColorsTab.TEXTURE
                : colorMenuOptions.contains(ColorsTab.COLORS) ? ColorsTab.COLORS
                : colorMenuOptions.isEmpty() ? null : colorMenuOptions.get(0);
        if (tab != null) selectTab(tab);
    }

    public final void setSelectionListener(SelectionListener listener) {
        // Stored for pages that `configureTabs` builds later.
        selectionListener = listener;
        for (View page : pages.values()) {
            ((SelectedValueHolder) page).setSelectionListener(listener);
        }
    }

    public final void setDoneButtonVisibility(boolean visible) {
        doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Run by `onApplyClicked`.
     */
    public final void setOnDoneClicked(Function0<Unit> onDone) {
        onDoneClicked = onDone;
    }

    /** Shows the button that takes the colour away. */
    public final void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    /** The done button: the menu's owner applies the selection. */
    public static final void onApplyClicked(ColorMenuView view, View clicked) {
        if (view.onDoneClicked != null) view.onDoneClicked.invoke();
    }

    /** The clear button: the listener hears of a selection with neither colour nor texture. */
    public static final void setSavedColorSelectedListener$lambda$1(ColorMenuView view, View clicked) {
        // The pages get the empty value before the listener hears of it, and the listener gets
        // `onValueSelected` before `onValueChanged`. The tab stays as it is and the clear button
        // stays visible.
        view.selection = new SelectedColorValue(null, null);
        for (View page : view.pages.values()) {
            ((SelectedValueHolder) page).setSelectedValue(view.selection);
        }
        // With no listener, clearing only resets the field and the pages.
        if (view.selectionListener != null) {
            view.selectionListener.onValueSelected(view.selection);
            view.selectionListener.onValueChanged(view.selection);
        }
    }
}
