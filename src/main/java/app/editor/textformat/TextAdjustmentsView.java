/*
 * Builds a horizontal toolbar of left, center and right alignment buttons and bold, italic and
 * underline toggles, inflated from a layout, and reports changes through one
 * TextAttributesListener. Each button view sits in a Lazy field read by a private getter, and the
 * alignment buttons also form a lazily built list that is searched for the selected one. Click
 * handlers and setAlignment flip selection state and notify the listener, while setProperties
 * pushes stored values into the buttons. Bold and italic are folded into one style code by
 * updateTextStyle, but underline is reported on its own.
 */
package app.editor.textformat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadatro.app.R;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithIcon;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import app.editor.items.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.ui.media.ViewUtilsKt;

public final class TextAdjustmentsView extends LinearLayout {

    public final Lazy alignLeftIcon;
    public final Lazy alignCenterIcon;
    public final Lazy alignRightIcon;
    public final Lazy alignmentButtons;
    public final Lazy boldButton;
    public final Lazy italicButton;
    public final Lazy underlineButton;
    /**
     * Null until setOnTextAttributesChanges is called; every notification checks for null, so
     * changes made before then are not reported.
     */
    public TextAdjustmentsView.TextAttributesListener onTextAttributesChanges;

    public TextAdjustmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.alignLeftIcon = ViewUtilsKt.findLazyView((View)this, R.id.iv_align_left);
        this.alignCenterIcon = ViewUtilsKt.findLazyView((View)this, R.id.iv_align_center);
        this.alignRightIcon = ViewUtilsKt.findLazyView((View)this, R.id.iv_align_right);
        this.boldButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_bold);
        this.italicButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_italic);
        this.underlineButton = ViewUtilsKt.findLazyView((View)this, R.id.sbi_underline);

        // Collects the alignment buttons in left, center, right order
        final class AlignmentButtonsFactory extends Lambda implements Function0 {
            public AlignmentButtonsFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // LazyKt.lazy runs this on the first read of alignmentButtons, which the
                // constructor never does, so it happens after inflation; the order here is the
                // order getSelectedAlignmentButton searches.
                return CollectionsKt.arrayListOf(new ImageView[]{
                        getAlignLeftView(TextAdjustmentsView.this),
                        getAlignCenterView(TextAdjustmentsView.this),
                        getAlignRightView(TextAdjustmentsView.this)});
            }
        }
        this.alignmentButtons = LazyKt.lazy((Function0)(new AlignmentButtonsFactory()));
        View.inflate(context, R.layout.fragment_text_adjustments, (ViewGroup)this);
        int height = this.getResources().getDimensionPixelSize(R.dimen.text_adjustments_height);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.text_adjustments_padding);
        this.setPadding(0, padding, 0, padding);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT, so the toolbar spans the parent's width with a fixed height taken
        // from resources.
        this.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        // Each button gets a ClickDispatcher carrying its own index, 0 to 5 in the order left,
        // center, right, bold, italic, underline.
        this.getAlignLeft().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 0)));
        this.getAlignCenter().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 1)));
        this.getAlignRight().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 2)));
        this.getBold().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 3)));
        this.getItalic().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 4)));
        this.getUnderline().setOnClickListener((OnClickListener)(new ClickDispatcher(this, 5)));
    }

    /**
     * Flips the underline toggle and reports its new state directly, because underline is not part
     * of the style code.
     */
    public static void onUnderlineClick(TextAdjustmentsView adjustmentsView, View view) {
        adjustmentsView.getUnderline().setSelected(adjustmentsView.getUnderline().isSelected() ^ true);
        TextAdjustmentsView.TextAttributesListener listener = adjustmentsView.onTextAttributesChanges;
        if (listener != null) {
            listener.onUnderlineChanged(adjustmentsView.getUnderline().isSelected());
        }

    }

    /**
     * Flips bold, then has updateTextStyle recompute the style from both toggles, so the listener
     * gets the combined code rather than a bold flag.
     */
    public static void onBoldClick(TextAdjustmentsView adjustmentsView, View view) {
        adjustmentsView.getBold().setSelected(adjustmentsView.getBold().isSelected() ^ true);
        adjustmentsView.updateTextStyle();
    }

    /**
     * Works as onBoldClick does; for example, with bold already on, turning italic on reports
     * style 3.
     */
    public static void onItalicClick(TextAdjustmentsView adjustmentsView, View view) {
        adjustmentsView.getItalic().setSelected(adjustmentsView.getItalic().isSelected() ^ true);
        adjustmentsView.updateTextStyle();
    }

    /**
     * setAlignment reports the alignment to the listener, while the underline, bold and italic
     * toggles are set here with no listener call from this method.
     */
    public final void setProperties(TextAdjustProperties properties) {
        int alignmentIndex = properties.textAlignment;
        Alignment alignment;
        // Index 0 maps to START, 1 to CENTER and any other value, negatives included, to END.
        if (alignmentIndex != 0) {
            if (alignmentIndex != 1) {
                alignment = Alignment.END;
            } else {
                alignment = Alignment.CENTER;
            }
        } else {
            alignment = Alignment.START;
        }

        this.setAlignment(alignment);
        this.getUnderline().setSelected(properties.underline);
        // Codes 1 and 3 turn bold on and codes 2 and 3 turn italic on, so 3 selects both, and 0 or
        // any unlisted code clears both.
        this.getBold().setSelected(ArraysKt.contains(new Integer[]{1, 3}, properties.textStyle));
        this.getItalic().setSelected(ArraysKt.contains(new Integer[]{2, 3}, properties.textStyle));
    }

    public TextAdjustmentsView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public TextAdjustmentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    private final ImageView getAlignCenter() {
        return (ImageView)this.alignCenterIcon.getValue();
    }

    private final ImageView getAlignLeft() {
        return (ImageView)this.alignLeftIcon.getValue();
    }

    private final ImageView getAlignRight() {
        return (ImageView)this.alignRightIcon.getValue();
    }

    /**
     * The first call builds the list through AlignmentButtonsFactory, and later calls reuse that
     * same list.
     */
    private final ArrayList<ImageView> getAlignmentButtons() {
        return (ArrayList)this.alignmentButtons.getValue();
    }

    private final SelectableButtonWithIcon getBold() {
        return (SelectableButtonWithIcon)this.boldButton.getValue();
    }

    private final SelectableButtonWithIcon getItalic() {
        return (SelectableButtonWithIcon)this.italicButton.getValue();
    }

    /**
     * Walks the buttons in left, center, right order and returns the first selected one, or null
     * when none is selected.
     */
    private final ImageView getSelectedAlignmentButton() {
        Iterator iterator = this.getAlignmentButtons().iterator();

        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while(!((ImageView)candidate).isSelected());

        return (ImageView)candidate;
    }

    private final SelectableButtonWithIcon getUnderline() {
        return (SelectableButtonWithIcon)this.underlineButton.getValue();
    }

    // Style code: 0 none, 1 bold only, 2 italic only, 3 bold and italic
    public final void updateTextStyle() {
        // Starting at 0 lets the case with neither toggle on fall through every branch; bold on
        // and italic off matches the first branch and gives 1.
        int style = 0;
        if (this.getBold().isSelected() && !this.getItalic().isSelected()) {
            style = 1;
        } else if (!this.getBold().isSelected() && this.getItalic().isSelected()) {
            style = 2;
        } else if (this.getBold().isSelected() && this.getItalic().isSelected()) {
            style = 3;
        }

        TextAdjustmentsView.TextAttributesListener listener = this.onTextAttributesChanges;
        if (listener != null) {
            listener.onStyleChanged(style);
        }

    }

    public final TextAdjustmentsView.TextAttributesListener getOnTextAttributesChanges() {
        return this.onTextAttributesChanges;
    }

    public final void setAlignment(Alignment alignment) {
        // Clearing the previous selection first means that, if at most one button was selected
        // before, only the new one shows as active afterward.
        ImageView button = this.getSelectedAlignmentButton();
        if (button != null) {
            button.setSelected(false);
        }

        // Ordinal 0 picks the left button, 1 the center one, and any other ordinal the right one.
        switch (alignment.ordinal()) {
            case 0:
                button = this.getAlignLeft();
                break;
            case 1:
                button = this.getAlignCenter();
                break;
            default:
                button = this.getAlignRight();
                break;
        }

        button.setSelected(true);
        // The listener is notified even when the alignment is unchanged or comes from
        // setProperties.
        TextAdjustmentsView.TextAttributesListener listener = this.onTextAttributesChanges;
        if (listener != null) {
            listener.onAlignmentChanged(alignment);
        }

    }

    public final void setOnTextAttributesChanges(TextAdjustmentsView.TextAttributesListener listener) {
        this.onTextAttributesChanges = listener;
    }

    // Arguments whose bit is set in the mask take their default values
    public TextAdjustmentsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * These static accessors let AlignmentButtonsFactory reach the private getters through the
     * outer instance.
     */
    public static final ImageView getAlignCenterView(TextAdjustmentsView adjustmentsView) {
        return adjustmentsView.getAlignCenter();
    }

    public static final ImageView getAlignLeftView(TextAdjustmentsView adjustmentsView) {
        return adjustmentsView.getAlignLeft();
    }

    public static final ImageView getAlignRightView(TextAdjustmentsView adjustmentsView) {
        return adjustmentsView.getAlignRight();
    }

    /**
     * The listener receives alignment as an Alignment value, bold and italic together as a style
     * code from 0 to 3, and underline as its new selected state.
     */
    public interface TextAttributesListener {

        void onAlignmentChanged(Alignment alignment);

        void onStyleChanged(int style);

        void onUnderlineChanged(boolean underline);
    }
}
