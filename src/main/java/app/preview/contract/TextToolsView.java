/*
 * A bottom-sheet toolbar for editing text: six selectable buttons switch between the soft keyboard
 * and five menus (fonts, adjustments, sizes, text color, background color) that sit hidden in one
 * container. A click marks its button, hides the keyboard for the other tools and queues an opener
 * in pendingDisplay. runPendingDisplay runs that opener only while the sheet's bottom margin is
 * zero, and onMeasure retries it on each layout pass. Openers load the current TextItem or
 * selectedFont into their menu, then showView swaps menus with a slide whose direction follows the
 * menu order. Setting viewInFocus clicks the keyboard button, and setting collectionCodeName
 * filters the fonts menu.
 */
package app.preview.contract;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.editor.items.TextItem;
import app.editor.menu.SelectedColorValue;
import app.editor.textformat.FontsView;
import app.editor.textformat.TextAdjustProperties;
import app.editor.textformat.TextAdjustmentsView;
import app.editor.textformat.TextSizesProperties;
import app.editor.textformat.TextSizesView;
import app.sheet.BottomSheetContainer;
import app.textedit.CydaNoEditText;
import ui.ContextUtils;
import app.ui.media.ViewUtilsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorsTab;
import com.quadatro.app.presentation.views.bottomsheet.LockableBottomSheetBehavior;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

public final class TextToolsView extends BottomSheetContainer implements View.OnClickListener {
    /**
     * Holds collectionCodeName, which starts as the empty string. Each set runs
     * filterFontsByCollection on the fonts menu.
     */
    public final ReadWriteProperty collectionCodeNameDelegate;
    /**
     * Text color menu. It is wired straight to the PreviewView, and the sheet's lock test in
     * createBehavior measures touches against its bounds.
     */
    public final ColorMenuView colorMenu;
    /**
     * Background color menu. Its selections reach the PreviewView through ColorPickerListener, and
     * it shows a clear button once setTextToolsListener has run.
     */
    public final ColorMenuView backgroundColorMenu;
    /**
     * The menu now on screen, or null while the keyboard or nothing is shown. showView sets it and
     * hideCurrentView clears it. Every opener compares against it so that the menu already open is
     * not reloaded.
     */
    public View currentView;
    public final TextAdjustmentsView adjustmentsMenu;
    /**
     * Each Lazy resolves its child view on its first getValue and keeps it. None of them may be
     * read before the constructor has inflated the layout into the container.
     */
    public final Lazy dragInterceptor = ViewUtilsKt.findLazyView(this, R.id.view_drag_interceptor);
    public final Lazy keyboardButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_keyboard);
    public final Lazy fontsButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_fonts);
    public final Lazy adjustButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_adjustments);
    public final Lazy sizeButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_size);
    public final Lazy colorButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_colors);
    public final Lazy backgroundButton = ViewUtilsKt.findLazyView(this, R.id.sbt_open_background_colors);
    public final Lazy viewContainer = ViewUtilsKt.findLazyView(this, R.id.layout_container);
    /**
     * Fonts menu. Its font and add-font events go out through setTextToolsListener, and
     * collectionCodeName filters its fonts.
     */
    public final FontsView fontsMenu;
    /**
     * Called when the fonts menu reports an add-font click. The forwarder reads this field at
     * click time, so a handler set later takes effect without rewiring.
     */
    public Function0<Unit> onAddFontClicked = DefaultAddFontAction.INSTANCE;
    /**
     * Handed to the fonts menu each time FontsOpener runs. A null value is passed on as it is.
     */
    public String selectedFont;
    public final TextSizesView sizeMenu;
    /**
     * Holds viewInFocus, which starts as null. After construction, each set, even to the same edit
     * text, clicks the keyboard button.
     */
    public final ReadWriteProperty viewInFocusDelegate;
    /**
     * Property handles passed to the two delegates. Index 8 is the key for viewInFocus and index 9
     * is the key for collectionCodeName.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The text element being edited. The adjustments, size and both color openers read it, and
     * they show nothing while it is null.
     */
    public TextItem item;
    /**
     * Menu opener queued by onClick and run by runPendingDisplay. Once it runs it is replaced by a
     * no-op, so later measure passes do not reopen the menu.
     */
    public Function0<Unit> pendingDisplay = DefaultMenuAction.INSTANCE;

    static {
        // Only slots 8 and 9 are filled, and the getters and setters index exactly these two.
        KProperty[] properties = new KProperty[10];
        properties[8] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextToolsView.class), "viewInFocus", "getViewInFocus()Lcom/quadatro/app/presentation/views/templates/text/EditTextView;"));
        properties[9] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextToolsView.class), "collectionCodeName", "getCollectionCodeName()Ljava/lang/String;"));
        delegatedProperties = properties;
        new TextToolsDefaults(null);
    }

    /**
     * Builds the five menus first, then inflates the toolbar layout into the sheet's container.
     * The lazy button and container lookups, bindButtonListeners and addMenus all depend on that
     * inflate having happened, so they come after it.
     */
    public TextToolsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        final Object mem = null;
        this.viewInFocusDelegate = new ViewInFocusDelegate(mem, mem, this);
        final Object mem2 = "";
        this.collectionCodeNameDelegate = new CollectionCodeNameDelegate(mem2, mem2, this);
        Object companion = FontsView.Companion;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        this.fontsMenu = new FontsView(context2, null, 0, 6, null);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        this.adjustmentsMenu = new TextAdjustmentsView(context3, null, 0, 6, null);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        this.sizeMenu = new TextSizesView(context4, null, 0, 6, null);
        Object companion2 = ColorMenuView.Companion;
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        ColorMenuView colorMenuView = new ColorMenuView(context5);
        final ColorsTab colorsTab = ColorsTab.COLORS;
        // The text color menu offers the color and picker tabs and gets configureTabs. The
        // background menu built next gets the same tab list.
        colorMenuView.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        colorMenuView.configureTabs();
        this.colorMenu = colorMenuView;
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        ColorMenuView colorMenuView2 = new ColorMenuView(context6);
        colorMenuView2.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        this.backgroundColorMenu = colorMenuView2;
        View.inflate(getContext(), R.layout.layout_text_tools_menu, getContainer());
        setId(R.id.bsv_text_tools);
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        // The sheet is as tall as the screen height read from the context.
        setLayoutParams(new FrameLayout.LayoutParams(-1, ContextUtils.getScreenHeight(context7), 80));
        getKeyboardButton().performClick();
        bindButtonListeners();
        addMenus();
        attachSwipeTouch(getDragInterceptor());
    }

    /**
     * Same setup as the one-argument constructor, with the attribute set passed to the sheet
     * container. Only the delegate classes differ, and their afterChange bodies do the same work.
     */
    public TextToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        final Object mem = null;
        this.viewInFocusDelegate = new ViewInFocusObserver(mem, mem, this);
        final Object mem2 = "";
        this.collectionCodeNameDelegate = new CollectionCodeNameObserver(mem2, mem2, this);
        Object companion = FontsView.Companion;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        this.fontsMenu = new FontsView(context2, null, 0, 6, null);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        this.adjustmentsMenu = new TextAdjustmentsView(context3, null, 0, 6, null);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        this.sizeMenu = new TextSizesView(context4, null, 0, 6, null);
        Object companion2 = ColorMenuView.Companion;
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        ColorMenuView colorMenuView = new ColorMenuView(context5);
        final ColorsTab colorsTab = ColorsTab.COLORS;
        colorMenuView.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        colorMenuView.configureTabs();
        this.colorMenu = colorMenuView;
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        ColorMenuView colorMenuView2 = new ColorMenuView(context6);
        colorMenuView2.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        this.backgroundColorMenu = colorMenuView2;
        View.inflate(getContext(), R.layout.layout_text_tools_menu, getContainer());
        setId(R.id.bsv_text_tools);
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        setLayoutParams(new FrameLayout.LayoutParams(-1, ContextUtils.getScreenHeight(context7), 80));
        getKeyboardButton().performClick();
        bindButtonListeners();
        addMenus();
        attachSwipeTouch(getDragInterceptor());
    }

    /**
     * Same setup again, passing the attribute set and style argument to the sheet container. It
     * uses the Copy delegate classes, which act like the others.
     */
    public TextToolsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        final Object mem = null;
        this.viewInFocusDelegate = new ViewInFocusDelegateCopy(mem, mem, this);
        final Object mem2 = "";
        this.collectionCodeNameDelegate = new CollectionCodeNameDelegateCopy(mem2, mem2, this);
        Object companion = FontsView.Companion;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        this.fontsMenu = new FontsView(context2, null, 0, 6, null);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        this.adjustmentsMenu = new TextAdjustmentsView(context3, null, 0, 6, null);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        this.sizeMenu = new TextSizesView(context4, null, 0, 6, null);
        Object companion2 = ColorMenuView.Companion;
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        ColorMenuView colorMenuView = new ColorMenuView(context5);
        final ColorsTab colorsTab = ColorsTab.COLORS;
        colorMenuView.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        colorMenuView.configureTabs();
        this.colorMenu = colorMenuView;
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        ColorMenuView colorMenuView2 = new ColorMenuView(context6);
        colorMenuView2.setColorMenuOptions(CollectionsKt.listOf(new ColorsTab[]{colorsTab, ColorsTab.PICKER}));
        this.backgroundColorMenu = colorMenuView2;
        View.inflate(getContext(), R.layout.layout_text_tools_menu, getContainer());
        setId(R.id.bsv_text_tools);
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        setLayoutParams(new FrameLayout.LayoutParams(-1, ContextUtils.getScreenHeight(context7), 80));
        getKeyboardButton().performClick();
        bindButtonListeners();
        addMenus();
        attachSwipeTouch(getDragInterceptor());
    }

    /**
     * Static access to the private keyboard-button getter, so the viewInFocus delegates can click
     * it.
     */
    public static final SelectableButtonWithText keyboardButtonOf(TextToolsView textToolsView) {
        return textToolsView.getKeyboardButton();
    }

    private final View getDragInterceptor() {
        return (View) this.dragInterceptor.getValue();
    }

    private final SelectableButtonWithText getKeyboardButton() {
        return (SelectableButtonWithText) this.keyboardButton.getValue();
    }

    private final SelectableButtonWithText getFontsButton() {
        return (SelectableButtonWithText) this.fontsButton.getValue();
    }

    private final SelectableButtonWithText getAdjustButton() {
        return (SelectableButtonWithText) this.adjustButton.getValue();
    }

    private final SelectableButtonWithText getSizeButton() {
        return (SelectableButtonWithText) this.sizeButton.getValue();
    }

    private final SelectableButtonWithText getColorButton() {
        return (SelectableButtonWithText) this.colorButton.getValue();
    }

    private final SelectableButtonWithText getBackgroundButton() {
        return (SelectableButtonWithText) this.backgroundButton.getValue();
    }

    private final FrameLayout getViewContainer() {
        return (FrameLayout) this.viewContainer.getValue();
    }

    /**
     * Returns the first selected button in getButtons order, or null if none is selected. onClick
     * uses it to clear the old mark before it marks the tapped button.
     */
    private final SelectableButtonWithText getSelectedButton() {
        Object obj;
        Iterator<SelectableButtonWithText> it = getButtons().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SelectableButtonWithText) obj).isSelected()) {
                break;
            }
        }
        return (SelectableButtonWithText) obj;
    }

    private final List<SelectableButtonWithText> getButtons() {
        // Builds a new list on each call in a fixed order: keyboard, fonts, adjustments, size,
        // color, background. Each entry is read through its Lazy.
        return CollectionsKt.listOf(new SelectableButtonWithText[]{getKeyboardButton(), getFontsButton(), getAdjustButton(), getSizeButton(), getColorButton(), getBackgroundButton()});
    }

    @Override // app.sheet.BottomSheetContainer
    public BottomSheetBehavior<FrameLayout> createBehavior() {
        // One rect and one location array are shared by every run of the lock test, and each run
        // overwrites both before use.
        final Rect rect = new Rect();
        final int[] iArr = new int[2];

        // True when the touch falls outside the color menu.
        final class LockCondition extends FunctionReferenceImpl implements Function1 {
            public LockCondition() {
                super(1, Intrinsics.Kotlin.class, "lockCondition", "createBehavior$lockCondition(Lcom/quadatro/app/presentation/scenes/editor/menu/text/TextToolsView;Landroid/graphics/Rect;[ILandroid/view/MotionEvent;)Z", 0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                MotionEvent motionEvent = (MotionEvent) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "p0");
                TextToolsView textToolsView = TextToolsView.this;
                KProperty[] properties = TextToolsView.delegatedProperties;
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                ColorMenuView colorMenuView = textToolsView.colorMenu;
                // getDrawingRect is in the menu's own coordinates while raw touch points are on
                // the screen, so the rect is shifted by the menu's screen location. Example: a
                // menu at screen (0, 1200) with drawing rect (0, 0, 1080, 600) becomes (0, 1200,
                // 1080, 1800), and a touch at raw y 1000 is outside it, giving true.
                colorMenuView.getDrawingRect(rect);
                colorMenuView.getLocationOnScreen(iArr);
                rect.offset(iArr[0], iArr[1]);
                return !rect.contains(rawX, rawY);
            }
        }
        return new LockableBottomSheetBehavior<>(new LockCondition());
    }

    /**
     * Adds the menus in the same order that indexOfView numbers them. All start hidden, and
     * showView makes one visible after hiding the current one.
     */
    public final void addMenus() {
        addHiddenView(this.fontsMenu);
        addHiddenView(this.adjustmentsMenu);
        addHiddenView(this.sizeMenu);
        addHiddenView(this.colorMenu);
        addHiddenView(this.backgroundColorMenu);
    }

    public final void addHiddenView(View view) {
        // Hidden menus (GONE) take no space until showView.
        view.setVisibility(View.GONE);
        getViewContainer().addView(view);
    }

    /**
     * Position of a menu in the slide order: fonts 0, adjustments 1, size 2, color 3, background
     * 4. Null or any other view gives -1, which showView reads as no current menu.
     */
    public final int indexOfView(View view) {
        if (Intrinsics.areEqual(view, this.fontsMenu)) {
            return 0;
        }
        if (Intrinsics.areEqual(view, this.adjustmentsMenu)) {
            return 1;
        }
        if (Intrinsics.areEqual(view, this.sizeMenu)) {
            return 2;
        }
        if (Intrinsics.areEqual(view, this.colorMenu)) {
            return 3;
        }
        return Intrinsics.areEqual(view, this.backgroundColorMenu) ? 4 : -1;
    }

    /**
     * Makes this view the click listener of all six buttons, so each tap goes through onClick.
     */
    public final void bindButtonListeners() {
        Iterator<SelectableButtonWithText> it = getButtons().iterator();
        while (it.hasNext()) {
            it.next().setOnClickListener(this);
        }
    }

    /**
     * Starts the given exit animation on the visible menu, marks it GONE and clears currentView.
     * With no current menu it only clears the field. onClick passes -1 where no slide is picked.
     */
    public final void hideCurrentView(int i) {
        View view = this.currentView;
        if (view != null) {
            extensions.ViewExtensionsKt.startAnimationWithDefaults(view, i);
            view.setVisibility(View.GONE);
        }
        this.currentView = null;
    }

    /**
     * Picks the exit and enter animations from the two menu indexes, hides the old menu with the
     * exit animation, then shows the new one with the enter animation. Example: going from size
     * (2) to fonts (0) gives 2 > 0, so size exits to the right and fonts enters from the left.
     * Going from fonts (0) to color (3) uses exit_to_left and enter_from_right.
     */
    public final void showView(View view) {
        int currentIndex = indexOfView(this.currentView);
        int newIndex = indexOfView(view);
        Integer none = -1;
        // Slide direction follows the order of the menus.
        Pair<Integer, Integer> animations;
        // With no current menu, both values are -1, so no slide is chosen for either step.
        if (currentIndex == -1) {
            animations = new Pair<>(none, none);
        } else if (currentIndex < newIndex) {
            animations = new Pair<>(R.anim.exit_to_left, R.anim.enter_from_right);
        } else {
            // Equal indexes also land here, though the openers return before showView when their
            // menu is already current.
            animations = new Pair<>(R.anim.exit_to_right, R.anim.enter_from_left);
        }
        int exitAnimation = animations.getFirst().intValue();
        int enterAnimation = animations.getSecond().intValue();
        hideCurrentView(exitAnimation);
        this.currentView = view;
        view.setVisibility(View.VISIBLE);
        extensions.ViewExtensionsKt.startAnimationWithDefaults(view, enterAnimation);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Function0 function0;
        if (view == null) {
            return;
        }
        SelectableButtonWithText selectedButton = getSelectedButton();
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        view.setSelected(true);
        int id = view.getId();
        // Every tool except the keyboard first hides the soft keyboard from the focused edit text,
        // if there is one.
        if (id != R.id.sbt_open_keyboard) {
            CydaNoEditText viewInFocus = getViewInFocus();
            if (viewInFocus != null) {
                ViewUtilsKt.hideKeyboard(viewInFocus);
            }
        }
        switch (view.getId()) {
            case R.id.sbt_open_adjustments:
                // Openers are created anew on each click and bound to this view. They read item
                // and selectedFont only when they run, so an opener that waits for the margin to
                // reach zero uses the values current at that later time.
                function0 = new AdjustmentsOpener(this);
                this.pendingDisplay = function0;
                break;
            case R.id.sbt_open_background_colors:
                function0 = new BackgroundColorOpener(this);
                this.pendingDisplay = function0;
                break;
            case R.id.sbt_open_colors:
                function0 = new ColorOpener(this);
                this.pendingDisplay = function0;
                break;
            case R.id.sbt_open_fonts:
                function0 = new FontsOpener(this);
                this.pendingDisplay = function0;
                break;
            case R.id.sbt_open_keyboard:
                // The keyboard tool shows no menu. It clears pendingDisplay, so an opener still
                // queued from an earlier click does not run later.
                this.pendingDisplay = DefaultMenuAction.INSTANCE;
                hideCurrentView(-1);
                CydaNoEditText viewInFocus2 = getViewInFocus();
                if (viewInFocus2 != null) {
                    // The focused edit text is initialized before the keyboard is shown for it.
                    // With no focused view, the keyboard tool only hides the open menu.
                    viewInFocus2.initialize();
                }
                CydaNoEditText viewInFocus3 = getViewInFocus();
                if (viewInFocus3 != null) {
                    ViewUtilsKt.showKeyboard(viewInFocus3);
                    break;
                } else {
                    break;
                }
            case R.id.sbt_open_size:
                function0 = new SizeOpener(this);
                this.pendingDisplay = function0;
                break;
            default:
                // An id outside the six buttons hides the open menu but leaves pendingDisplay as
                // it was, so the call below may still run an opener queued earlier.
                hideCurrentView(-1);
                break;
        }
        // Runs the queued opener now if the sheet's margin allows it. Otherwise onMeasure tries
        // again on later passes.
        runPendingDisplay();
    }

    /**
     * Layout params without margins count as a zero margin, so the opener runs at once. Example:
     * with bottomMargin 300 the opener stays queued, and once a layout sets the margin to 0 the
     * next measure pass runs it and swaps in the no-op.
     */
    public final void runPendingDisplay() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        }
        // The queued menu is shown only once the sheet has no bottom offset.
        if ((marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0) == 0) {
            this.pendingDisplay.invoke();
            // The reset keeps each queued menu from being reopened by every later measure pass.
            this.pendingDisplay = DefaultMenuCloseAction.INSTANCE;
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        runPendingDisplay();
        super.onMeasure(i, i2);
    }

    /**
     * Wires one PreviewView into all five menus. It is connected directly for fonts, adjustments,
     * size and text color, and through ColorPickerListener for the background color, whose clear
     * button is turned on here.
     */
    public final void setTextToolsListener(PreviewView previewView) {
        Intrinsics.checkNotNullParameter(previewView, "textToolsListener");
        this.fontsMenu.setOnFontSelected(previewView);
        this.fontsMenu.setOnAddFontClicked(new AddFontClickForwarder());
        this.adjustmentsMenu.setOnTextAttributesChanges(previewView);
        this.sizeMenu.setOnTextSizesChanged(previewView);
        this.colorMenu.setSelectionListener(previewView);
        this.backgroundColorMenu.setSelectionListener(new ColorPickerListener(previewView));
        this.backgroundColorMenu.showClearButton();
    }

    /**
     * Inner class bound to its TextToolsView. Each invoke looks up onAddFontClicked at that
     * moment, rather than a handler captured when it was created.
     */
    public final class AddFontClickForwarder extends Lambda<Unit> implements Function0<Unit> {
        public AddFontClickForwarder() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            notifyAddFontClicked();
            return Unit.INSTANCE;
        }

        public final void notifyAddFontClicked() {
            TextToolsView.this.getOnAddFontClicked().invoke();
        }
    }

    /**
     * Goes the same path as a tap and returns performClick's result, which is true when a click
     * listener ran.
     */
    public final boolean clickKeyboardButton() {
        return getKeyboardButton().performClick();
    }

    /**
     * Read through the delegate with the property handle in slot 8.
     */
    public final CydaNoEditText getViewInFocus() {
        return (CydaNoEditText) this.viewInFocusDelegate.getValue(this, delegatedProperties[8]);
    }

    /**
     * Every call, with null or with the same edit text, clicks the keyboard button through the
     * delegate. After construction, that hides any open menu and shows the keyboard for the new
     * value when it is not null.
     */
    public final void setViewInFocus(CydaNoEditText editTextView) {
        this.viewInFocusDelegate.setValue(this, delegatedProperties[8], editTextView);
    }

    public final TextItem getItem() {
        return this.item;
    }

    public final void setItem(TextItem textItem) {
        this.item = textItem;
    }

    public final String getSelectedFont() {
        return this.selectedFont;
    }

    public final void setSelectedFont(String str) {
        this.selectedFont = str;
    }

    public final Function0<Unit> getOnAddFontClicked() {
        return this.onAddFontClicked;
    }

    public final void setOnAddFontClicked(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onAddFontClicked = function0;
    }

    public final String getCollectionCodeName() {
        return (String) this.collectionCodeNameDelegate.getValue(this, delegatedProperties[9]);
    }

    /**
     * Rejects null. Each set, even of the same name, filters the fonts menu again.
     */
    public final void setCollectionCodeName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.collectionCodeNameDelegate.setValue(this, delegatedProperties[9], str);
    }

    public static final class TextToolsDefaults {
        public TextToolsDefaults() {
        }

        public TextToolsDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Queued by onClick for the adjustments button. When run, it copies alignment, underline and
     * text style from the item into the menu, then shows it.
     */
    public static final class AdjustmentsOpener extends FunctionReferenceImpl implements Function0 {
        public AdjustmentsOpener(TextToolsView textToolsView) {
            super(0, textToolsView, TextToolsView.class, "displayAdjustmentsFragment", "displayAdjustmentsFragment()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            displayAdjustmentsFragment();
            return Unit.INSTANCE;
        }

        public final void displayAdjustmentsFragment() {
            TextToolsView textToolsView = (TextToolsView) this.receiver;
            // When adjustments is already showing, nothing is reloaded or animated.
            if (Intrinsics.areEqual(textToolsView.currentView, textToolsView.adjustmentsMenu)) {
                return;
            }
            TextItem textItem = textToolsView.item;
            // With no item nothing happens, and whatever menu was open stays visible while the
            // adjustments button shows as selected.
            if (textItem != null) {
                textToolsView.adjustmentsMenu.setProperties(new TextAdjustProperties(textItem.alignment, textItem.underline, textItem.textStyle));
                textToolsView.showView(textToolsView.adjustmentsMenu);
            }
        }
    }

    /**
     * Queued for the text color button. When run, it loads the item's text color into the color
     * menu's selection and shows that menu.
     */
    public static final class ColorOpener extends FunctionReferenceImpl implements Function0 {
        public ColorOpener(TextToolsView textToolsView) {
            super(0, textToolsView, TextToolsView.class, "displayColorFragment", "displayColorFragment()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            displayColorFragment();
            return Unit.INSTANCE;
        }

        public final void displayColorFragment() {
            TextToolsView textToolsView = (TextToolsView) this.receiver;
            if (Intrinsics.areEqual(textToolsView.currentView, textToolsView.colorMenu)) {
                return;
            }
            TextItem textItem = textToolsView.item;
            if (textItem != null) {
                String str = textItem.textColor;
                // A missing text color falls back to -16777216. Any other string goes through
                // Color.parseColor, which throws IllegalArgumentException for a string it cannot
                // parse.
                int i = str == null ? -16777216 : Color.parseColor(str);
                textToolsView.colorMenu.setSelection(new SelectedColorValue(Integer.valueOf(i), null, 2, null));
                textToolsView.showView(textToolsView.colorMenu);
            }
        }
    }

    /**
     * Queued for the background button. When run, it loads the item's background color into the
     * background menu and shows it.
     */
    public static final class BackgroundColorOpener extends FunctionReferenceImpl implements Function0 {
        public BackgroundColorOpener(TextToolsView textToolsView) {
            super(0, textToolsView, TextToolsView.class, "displayTextBackgroundColorView", "displayTextBackgroundColorView()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            displayTextBackgroundColorView();
            return Unit.INSTANCE;
        }

        public final void displayTextBackgroundColorView() {
            TextToolsView textToolsView = (TextToolsView) this.receiver;
            if (Intrinsics.areEqual(textToolsView.currentView, textToolsView.backgroundColorMenu)) {
                return;
            }
            TextItem textItem = textToolsView.item;
            if (textItem != null) {
                String str = textItem.textBackground;
                // A missing background falls back to 0, which differs from the text color
                // fallback. A present string is parsed the same way as the text color.
                int parseColor = str == null ? 0 : Color.parseColor(str);
                textToolsView.backgroundColorMenu.setSelection(new SelectedColorValue(Integer.valueOf(parseColor), null, 2, null));
                textToolsView.showView(textToolsView.backgroundColorMenu);
            }
        }
    }

    public static final class FontsOpener extends FunctionReferenceImpl implements Function0 {
        public FontsOpener(TextToolsView textToolsView) {
            super(0, textToolsView, TextToolsView.class, "displayFontsFragment", "displayFontsFragment()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            displayFontsFragment();
            return Unit.INSTANCE;
        }

        /**
         * Unlike the other openers it needs no item. It hands selectedFont, which may be null, to
         * the fonts menu and shows it, unless fonts is already open.
         */
        public final void displayFontsFragment() {
            TextToolsView textToolsView = (TextToolsView) this.receiver;
            if (Intrinsics.areEqual(textToolsView.currentView, textToolsView.fontsMenu)) {
                return;
            }
            textToolsView.fontsMenu.setSelectedFont(textToolsView.selectedFont);
            textToolsView.showView(textToolsView.fontsMenu);
        }
    }

    public static final class SizeOpener extends FunctionReferenceImpl implements Function0 {
        public SizeOpener(TextToolsView textToolsView) {
            super(0, textToolsView, TextToolsView.class, "displaySizeFragment", "displaySizeFragment()V", 0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            displaySizeFragment();
            return Unit.INSTANCE;
        }

        /**
         * Queued for the size button. When run, it builds the size properties from the item's text
         * case and three spacing values, then shows the size menu.
         */
        public final void displaySizeFragment() {
            TextToolsView textToolsView = (TextToolsView) this.receiver;
            if (Intrinsics.areEqual(textToolsView.currentView, textToolsView.sizeMenu)) {
                return;
            }
            TextItem textItem = textToolsView.item;
            if (textItem != null) {
                Float fontSize = textItem.fontSize;
                Float letterSpacing = textItem.letterSpacing;
                Float lineSpacing = textItem.lineSpacing;
                // Each missing float becomes 0.0f. Example: fontSize 24, letterSpacing null and
                // lineSpacing 1.2 give properties (textCase, 24, 0, 1.2).
                textToolsView.sizeMenu.setProperties(new TextSizesProperties(textItem.textCase, fontSize != null ? fontSize.floatValue() : 0.0f, letterSpacing != null ? letterSpacing.floatValue() : 0.0f, lineSpacing != null ? lineSpacing.floatValue() : 0.0f));
                textToolsView.showView(textToolsView.sizeMenu);
            }
        }
    }
}
