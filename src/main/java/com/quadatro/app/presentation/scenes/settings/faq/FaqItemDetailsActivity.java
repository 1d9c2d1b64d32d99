package com.quadatro.app.presentation.scenes.settings.faq;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatro.app.R;
import app.model.IllustratedFaqItem;
import app.faq.BaseFaqItemDetailsActivity;
import app.imageloader.ImageLoaderKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.ViewBinder;

/**
 * Detail screen for one illustrated FAQ entry. It reads the IllustratedFaqItem passed under
 * "argument.faq_item" and shows its question, answer and illustration. It slides in from the right
 * and slides out to the right.
 */
public final class FaqItemDetailsActivity extends BaseFaqItemDetailsActivity {
    public final Lazy backButton = ViewBinder.bindView(this, R.id.iv_back_button);
    public final Lazy questionText = ViewBinder.bindView(this, R.id.question_text);
    public final Lazy answerText = ViewBinder.bindView(this, R.id.answer_text);
    public final Lazy illustration = ViewBinder.bindView(this, R.id.illustration);

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim);
        setContentView(R.layout.activity_question_details);
        // The key matches the one FaqItemClickHandler writes.
        IllustratedFaqItem item = (IllustratedFaqItem) getIntent().getParcelableExtra("argument.faq_item");
        // Without an item the views keep their layout defaults, but the back button below is still
        // wired.
        if (item != null) {
            ((TextView) questionText.getValue()).setText(item.questionText);
            ((TextView) answerText.getValue()).setText(item.answerResId);
            ImageLoaderKt.loadImage((ImageView) illustration.getValue(), item.illustrationUrl, null, 2);
        }
        ((View) backButton.getValue()).setOnClickListener(view -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        // Mirrors the enter transition set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
