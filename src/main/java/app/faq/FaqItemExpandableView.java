/*
 * Expandable FAQ row inflated from item_expandable_faq. Child views are looked up lazily by id on
 * first use, and three observable properties push their values into them. The question text goes
 * to the question TextView, and the answer resource id is loaded into the answer TextView. The
 * expanded flag drives the MotionLayout transition to its end or start. The header view is exposed
 * so a click listener can be attached to it. The lookups find their views only after the
 * constructor's inflate.
 */
package app.faq;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.ui.media.ViewUtilsKt;

import com.quadatro.app.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class FaqItemExpandableView extends FrameLayout {
    /**
     * Slots 4 to 6 name each observable property for its delegate; every getter and setter passes
     * the matching slot.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Resolved on the first getValue, which must come after the layout is inflated in the
     * constructor.
     */
    public final Lazy answerView$delegate = ViewUtilsKt.findLazyView(this, R.id.answer);
    public final ReadWriteProperty answerResIdDelegate;
    public final Lazy faqItemHeader$delegate = ViewUtilsKt.findLazyView(this, R.id.faq_item_header);
    public final ReadWriteProperty expandedDelegate;
    public final Lazy motionLayout$delegate = ViewUtilsKt.findLazyView(this, R.id.motion_layout);
    public final ReadWriteProperty questionTextDelegate;
    public final Lazy questionView$delegate = ViewUtilsKt.findLazyView(this, R.id.question);

    static {
        // Only the observable properties get a reference; the first four slots stay empty.
        KProperty[] properties = new KProperty[7];
        // The names and signatures must match the accessors below, since they describe those
        // properties.
        PropertyReference1Impl questionTextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FaqItemExpandableView.class), "questionText", "getQuestionText()Ljava/lang/String;");
        properties[4] = questionTextProperty;
        PropertyReference1Impl answerResIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FaqItemExpandableView.class), "answerResId", "getAnswerResId()I");
        properties[5] = answerResIdProperty;
        PropertyReference1Impl expandedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FaqItemExpandableView.class), "isExpanded", "isExpanded()Z");
        properties[6] = expandedProperty;
        $$delegatedProperties = properties;
    }

    private final TextView getQuestionView() {
        return (TextView) this.questionView$delegate.getValue();
    }

    public final View getHeaderView() {
        return (View) this.faqItemHeader$delegate.getValue();
    }

    private final TextView getAnswerView() {
        return (TextView) this.answerView$delegate.getValue();
    }

    private final MotionLayout getMotionLayout() {
        return (MotionLayout) this.motionLayout$delegate.getValue();
    }

    public final void setQuestionText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Slot 4 routes the value to QuestionTextObserver, which writes it into the question
        // TextView.
        this.questionTextDelegate.setValue(this, $$delegatedProperties[4], str);
    }

    public final String getQuestionText() {
        return (String) this.questionTextDelegate.getValue(this, $$delegatedProperties[4]);
    }

    public final int getAnswerResId() {
        // Stored boxed; it reads -1 until a real id is set.
        return ((Number) this.answerResIdDelegate.getValue(this, $$delegatedProperties[5])).intValue();
    }

    public final void setAnswerResId(int i) {
        // Triggers AnswerResIdObserver, which treats the int as a string resource id.
        this.answerResIdDelegate.setValue(this, $$delegatedProperties[5], Integer.valueOf(i));
    }

    public final void setExpanded(boolean z) {
        // Setting the same value again still runs afterChange, so the transition call is repeated.
        this.expandedDelegate.setValue(this, $$delegatedProperties[6], Boolean.valueOf(z));
    }

    public static final class QuestionTextObserver extends ObservableProperty<String> {
        public final String $initialValue;
        public final FaqItemExpandableView this$0;

        public QuestionTextObserver(String str, String str2, FaqItemExpandableView faqItemExpandableView) {
            super(str2);
            this.$initialValue = str;
            this.this$0 = faqItemExpandableView;
        }

        @Override // kotlin.properties.ObservableProperty
        public void afterChange(KProperty<?> property, String oldValue, String newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            // newValue is non-null here because setQuestionText rejects null.
            this.this$0.getQuestionView().setText(newValue);
        }
    }

    public static final class AnswerResIdObserver extends ObservableProperty<Integer> {
        public final Integer $initialValue;
        public final FaqItemExpandableView this$0;

        public AnswerResIdObserver(Integer num, Integer num2, FaqItemExpandableView faqItemExpandableView) {
            super(num2);
            this.$initialValue = num;
            this.this$0 = faqItemExpandableView;
        }

        @Override // kotlin.properties.ObservableProperty
        public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            newValue.intValue();
            oldValue.intValue();
            // setText(int) loads the string resource, so the answer shows the resource's text
            // rather than the number.
            this.this$0.getAnswerView().setText(newValue.intValue());
        }
    }

    public static final class ExpandedObserver extends ObservableProperty<Boolean> {
        public final Boolean $initialValue;
        public final FaqItemExpandableView this$0;

        public ExpandedObserver(Boolean bool, Boolean bool2, FaqItemExpandableView faqItemExpandableView) {
            super(bool2);
            this.$initialValue = bool;
            this.this$0 = faqItemExpandableView;
        }

        @Override // kotlin.properties.ObservableProperty
        public void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            newValue.booleanValue();
            // The requested state picks the end of the transition to move to.
            if (!newValue.booleanValue()) {
                this.this$0.getMotionLayout().transitionToStart();
            } else {
                this.this$0.getMotionLayout().transitionToEnd();
            }
        }
    }

    public FaqItemExpandableView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The starting values are an empty question, answer id -1 and collapsed. They are only
        // stored and never reach the views, because afterChange runs only on later sets.
        this.questionTextDelegate = new QuestionTextObserver("", "", this);
        Integer num = -1;
        this.answerResIdDelegate = new AnswerResIdObserver(num, num, this);
        Boolean bool = Boolean.FALSE;
        this.expandedDelegate = new ExpandedObserver(bool, bool, this);
        // Inflating into this view adds the layout's children, which the lazy lookups above then
        // find by id.
        View.inflate(context, R.layout.item_expandable_faq, this);
    }
}
