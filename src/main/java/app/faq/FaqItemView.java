/*
 * Plain FAQ row built entirely in code. A horizontal LinearLayout holds a weighted question
 * TextView that fills the width, with a fixed-size round chevron image at the end. The question
 * text lives in an observable property whose setter copies each new value into the TextView, so
 * FaqAdapter only calls setQuestionText on bind.
 */
package app.faq;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class FaqItemView extends LinearLayout {
    /**
     * A single reference at slot 0, passed by both accessors to the delegate.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FaqItemView.class), "questionText", "getQuestionText()Ljava/lang/String;")};
    public final TextView questionView;
    public final ReadWriteProperty questionTextDelegate;

    public final void setQuestionText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.questionTextDelegate.setValue(this, $$delegatedProperties[0], str);
    }

    public final String getQuestionText() {
        return (String) this.questionTextDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public static final class QuestionTextObserver extends ObservableProperty<String> {
        public final String $initialValue;
        public final FaqItemView this$0;

        public QuestionTextObserver(String str, String str2, FaqItemView faqItemView) {
            super(str2);
            this.$initialValue = str;
            this.this$0 = faqItemView;
        }

        @Override // kotlin.properties.ObservableProperty
        public void afterChange(KProperty<?> property, String oldValue, String newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            // Runs on every set, including a repeat of the same text.
            this.this$0.questionView.setText(newValue);
        }
    }

    public FaqItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(getContext());
        int margin = textView.getResources().getDimensionPixelSize(R.dimen.faq_item_margin);
        // No start padding: the row's own side margins give the left gap, while the text gets the
        // margin on top, end and bottom.
        textView.setPadding(0, margin, margin, margin);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels, so
        // the size is not scaled twice.
        textView.setTextSize(0, textView.getResources().getDimension(R.dimen.faq_item_question_size));
        // If this style defines a text size, it replaces the one set just above.
        textView.setTextAppearance(R.style.AppTheme_FaqItemQuestionStyle);
        this.questionView = textView;
        // questionView is assigned first because afterChange writes into that field.
        this.questionTextDelegate = new QuestionTextObserver("", "", this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int margin2 = getResources().getDimensionPixelSize(R.dimen.faq_item_margin);
        layoutParams.setMargins(margin2, 0, margin2, 0);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams2 = generateDefaultLayoutParams();
        // Weight 1 lets the text take all the width the chevron leaves.
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = Gravity.CENTER;
        addView(this.questionView, layoutParams2);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_chevron_right);
        imageView.setBackgroundResource(R.drawable.background_circle_gray);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams layoutParams3 = generateDefaultLayoutParams();
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.back_button_size);
        // The chevron is a square of back_button_size on each side.
        layoutParams3.height = buttonSize;
        layoutParams3.width = buttonSize;
        addView(imageView, layoutParams3);
    }
}
