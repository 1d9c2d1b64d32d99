package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqItemExpandableView;
import app.model.FaqItem;
import app.model.IllustratedFaqItem;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;
import com.quadatro.app.presentation.scenes.settings.faq.FaqItemDetailsActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    private FaqActivity open() throws InterruptedException {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.faq_items_list);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void listsTheQuestionsAndSearchFindsOne() throws Exception {
        FaqActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.faq_items_list);
        assertEquals(21, list.getAdapter().getItemCount());
        List<? extends FaqItem> items = activity.getViewModel().currentItems;
        EditText search = activity.findViewById(R.id.faq_search);
        search.setText(items.get(4).getQuestionText().toUpperCase());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.idleUntil(() -> activity.getViewModel().faqItemsState.getValue().size() == 1);
        assertEquals(items.get(4), activity.getViewModel().faqItemsState.getValue().get(0));
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.faq_clear_icon).performClick();
        assertEquals("", search.getText().toString());
    }

    @Test
    public void expandsARowAndOpensAnIllustratedItem() throws Exception {
        FaqActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.faq_items_list);
        List<? extends FaqItem> items = activity.getViewModel().currentItems;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        FaqItemExpandableView expandable = null;
        int illustrated = -1;
        for (int i = 0; i < items.size(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (expandable == null && row instanceof FaqItemExpandableView) {
                expandable = (FaqItemExpandableView) row;
            }
            if (illustrated < 0 && items.get(i) instanceof IllustratedFaqItem && row != null) {
                illustrated = i;
            }
        }
        expandable.getHeaderView().performClick();
        assertTrue((Boolean) expandable.expandedDelegate.getValue(expandable, FaqItemExpandableView.$$delegatedProperties[6]));

        list.getLayoutManager().findViewByPosition(illustrated).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqItemDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(items.get(illustrated), started.getParcelableExtra("argument.faq_item"));

        ActivityController<FaqItemDetailsActivity> details = Robolectric.buildActivity(FaqItemDetailsActivity.class, started);
        details.setup();
        assertEquals(items.get(illustrated).getQuestionText(),
                ((TextView) details.get().findViewById(R.id.question_text)).getText().toString());
        assertEquals(details.get().getString(items.get(illustrated).getAnswerResId()),
                ((TextView) details.get().findViewById(R.id.answer_text)).getText().toString());
    }
}
