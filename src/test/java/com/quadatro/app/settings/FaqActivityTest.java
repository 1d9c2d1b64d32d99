/*
 * Robolectric tests for the FAQ screen. open() builds the activity and waits until the list has
 * items. search() optionally types into the search field, advances 400 ms of looper time past the
 * typing pause, and waits for the view model to publish a new list. The tests cover filtering, the
 * empty view, the clear icon, expanding a row and opening an illustrated item. The intent from
 * that last step then builds FaqItemDetailsActivity, whose question and answer texts are checked.
 */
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
        // Items load off the main thread, so the list starts empty.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Types {@code text} (null: none) and returns the search's next result, after the typing pause. */
    private static List<FaqItem> search(FaqActivity activity, String text) throws InterruptedException {
        // Kept to compare by identity: any newly published list object counts as the next result,
        // even if its content is equal to the old one.
        List<FaqItem> before = activity.getViewModel().faqItemsState.getValue();
        if (text != null) {
            ((EditText) activity.findViewById(R.id.faq_search)).setText(text);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // If no new list appears within about 5 s, the wait ends quietly and the old list is
        // returned.
        Screens.idleUntil(() -> activity.getViewModel().faqItemsState.getValue() != before);
        return activity.getViewModel().faqItemsState.getValue();
    }

    @Test
    public void listsTheQuestionsAndSearchKeepsThoseContainingTheWord() throws Exception {
        FaqActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.faq_items_list);
        List<? extends FaqItem> items = activity.getViewModel().currentItems;
        // With null nothing is typed; the unfiltered search must give back every current item.
        assertEquals("the empty search keeps them all", items, search(activity, null));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Matching ignores case and keeps order: "QUESTION 2" matches "Question 2?", "Question
        // 20?" and "Question 21?", but not "Question 12?", where no space precedes the 2.
        assertEquals(List.of("Question 2?", "Question 20?", "Question 21?"), search(activity, "QUESTION 2").stream()
                .map(FaqItem::getQuestionText).collect(java.util.stream.Collectors.toList()));
        assertEquals(View.VISIBLE, list.getVisibility());
        // No match hides the list and shows the empty view.
        assertTrue(search(activity, "zebra").isEmpty());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.faq_empty_view).getVisibility());
        activity.findViewById(R.id.faq_clear_icon).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.faq_search)).getText().toString());
    }

    @Test
    public void expandsARowAndOpensAnIllustratedItem() throws Exception {
        FaqActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.faq_items_list);
        List<? extends FaqItem> items = activity.getViewModel().currentItems;
        // Measuring and laying out at 1080 by 10000 px makes the layout manager bind the rows;
        // findViewByPosition returns null for any row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        FaqItemExpandableView expandable = null;
        int illustrated = -1;
        // Picks the first expandable row and the first illustrated item that has a laid-out row;
        // the test needs at least one of each.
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
        // Reads the Kotlin delegated expanded property through its delegate, which is how this
        // Java test reaches it.
        assertTrue((Boolean) expandable.expandedDelegate.getValue(expandable, FaqItemExpandableView.$$delegatedProperties[6]));

        list.getLayoutManager().findViewByPosition(illustrated).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqItemDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details intent carries the clicked item itself as its parcelable extra.
        assertEquals(items.get(illustrated), started.getParcelableExtra("argument.faq_item"));

        // Built from the captured intent, so the details screen is shown with only what the list
        // sent it.
        ActivityController<FaqItemDetailsActivity> details = Robolectric.buildActivity(FaqItemDetailsActivity.class, started);
        details.setup();
        assertEquals(items.get(illustrated).getQuestionText(),
                ((TextView) details.get().findViewById(R.id.question_text)).getText().toString());
        assertEquals(details.get().getString(items.get(illustrated).getAnswerResId()),
                ((TextView) details.get().findViewById(R.id.answer_text)).getText().toString());
    }
}
