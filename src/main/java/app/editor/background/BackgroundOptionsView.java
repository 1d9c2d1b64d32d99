/*
 * A bottom sheet that holds a color menu for picking background options. Each constructor inflates
 * the menu layout into the sheet's container, sets the view id and shows the done button. It then
 * sizes the sheet to full width and bottom-sheet height at the bottom, attaches swipe handling and
 * loads every color tab. createBehavior returns a lockable behavior that locks whenever a touch
 * lands outside the colors container. The public setters forward listeners and the current
 * selection to the color menu, which is looked up lazily.
 */
package app.editor.background;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorsTab;
import com.quadatro.app.presentation.views.bottomsheet.LockableBottomSheetBehavior;

import app.editor.menu.SelectedColorValue;
import app.editor.menu.SelectionListener;
import app.sheet.BottomSheetContainer;
import app.ui.media.ViewUtilsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import ui.ContextUtils;

public final class BackgroundOptionsView extends BottomSheetContainer {

    /**
     * Resolved on the first getValue call, which the constructors make only after inflating the
     * layout that contains this id.
     */
    public final Lazy colorViewDelegate = ViewUtilsKt.findLazyView(this, R.id.cm_color_picker);

    // The sheet stays locked while the touch is outside the on-screen bounds of the colors container.
    public static final boolean createBehavior$lockCondition(BackgroundOptionsView this$0, Rect $rect, int[] $location, MotionEvent $event) {
        // Raw coordinates are screen-relative. For example, a drawing rect (0,0,300,200) at screen
        // location (50,400) becomes (50,400,350,600). A touch at raw (100,300) then falls outside,
        // so the result is true and the sheet stays locked.
        int x = (int) $event.getRawX();
        int y = (int) $event.getRawY();
        FrameLayout colorsContainer = this$0.getColorView().getColorsContainer();
        // The rect and location arrays belong to one behavior and are overwritten on every check
        // rather than allocated per event.
        colorsContainer.getDrawingRect($rect);
        colorsContainer.getLocationOnScreen($location);
        $rect.offset($location[0], $location[1]);
        return !$rect.contains(x, y);
    }

    public BackgroundOptionsView(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");

        // The inflated layout must contain the cm_color_picker view, or getColorView below cannot
        // resolve it.
        View.inflate(getContext(), R.layout.dialog_background_options_menu, getContainer());
        setId(R.id.bsv_background_option);
        ColorMenuView colorView = getColorView();
        colorView.setDoneButtonVisibility(true);

        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int height = ContextUtils.getBottomSheetHeight(context2);
        // -1 is MATCH_PARENT and 80 is Gravity.BOTTOM, so the sheet spans the full width, is
        // anchored to the bottom and is as tall as the bottom-sheet height helper says.
        setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));
        attachSwipeTouch(getContainer());
        // Offers every ColorsTab value, in the enum's declaration order.
        getColorView().setColorMenuOptions(ArraysKt.asList(ColorsTab.values()));
    }

    /**
     * Repeats the same setup as the single-argument constructor, so a change to one of the three
     * constructors must be copied to the others.
     */
    public BackgroundOptionsView(Context context, AttributeSet set) {
        super(context, set);

        Intrinsics.checkNotNullParameter(context, "context");

        View.inflate(getContext(), R.layout.dialog_background_options_menu, getContainer());
        setId(R.id.bsv_background_option);
        ColorMenuView colorView = getColorView();
        colorView.setDoneButtonVisibility(true);

        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int height = ContextUtils.getBottomSheetHeight(context2);
        setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));
        attachSwipeTouch(getContainer());
        getColorView().setColorMenuOptions(ArraysKt.asList(ColorsTab.values()));
    }

    public BackgroundOptionsView(Context context, AttributeSet set, int style) {
        super(context, set, style);

        Intrinsics.checkNotNullParameter(context, "context");

        View.inflate(getContext(), R.layout.dialog_background_options_menu, getContainer());
        setId(R.id.bsv_background_option);
        ColorMenuView colorView = getColorView();
        colorView.setDoneButtonVisibility(true);

        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int height = ContextUtils.getBottomSheetHeight(context2);
        setLayoutParams(new FrameLayout.LayoutParams(-1, height, 80));
        attachSwipeTouch(getContainer());
        getColorView().setColorMenuOptions(ArraysKt.asList(ColorsTab.values()));
    }


    @Override
    public BottomSheetBehavior<FrameLayout> createBehavior() {
        // Allocated once here and captured by the lock condition, so every touch check reuses the
        // same two objects.
        Rect rect = new Rect();
        int[] location = new int[2];
        final class LockCondition extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object p0) {
                // The Function1 contract passes an untyped argument; the behavior is expected to
                // supply a MotionEvent.
                MotionEvent event = (MotionEvent) p0;
                Intrinsics.checkNotNullParameter(event, "");
                return createBehavior$lockCondition(BackgroundOptionsView.this, rect, location, event);
            }

            LockCondition() {
                super(1, Intrinsics.Kotlin.class, "lockCondition", "createBehavior$lockCondition(Lcom/quadatro/app/presentation/scenes/editor/menu/background/BackgroundOptionsView;Landroid/graphics/Rect;[ILandroid/view/MotionEvent;)Z", 0);
            }
        }
        // The behavior consults this function for each touch to decide whether dragging the sheet
        // is allowed.
        return new LockableBottomSheetBehavior<>(new LockCondition());
    }

    private ColorMenuView getColorView() {
        return (ColorMenuView) colorViewDelegate.getValue();
    }

    public final void setColorsListener(SelectionListener selectionListener) {
        Intrinsics.checkNotNullParameter(selectionListener, "selectionListener");
        // Selection events from the color menu go straight to this listener; this view keeps no
        // copy of it.
        getColorView().setSelectionListener(selectionListener);
    }

    public final void setOnDoneClickLister(Function0<Unit> onDoneClick) {
        Intrinsics.checkNotNullParameter(onDoneClick, "onDoneClick");
        getColorView().setOnDoneClicked(onDoneClick);
    }

    public final void setSelectedValue(SelectedColorValue selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        getColorView().setSelection(selection);
    }
}
