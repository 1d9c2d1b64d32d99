/*
 * Two checks that run without any screen. The first runs GetFaqItemsUseCase over a FaqRepository
 * reading the app's resources, blocking on the unconfined dispatcher, and checks the item count,
 * the index order and where the illustrated items sit. The second calls UsernameInputFilter the
 * way an EditText would, one typed character at a time.
 */
package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import org.robolectric.RuntimeEnvironment;

import app.data.repository.FaqRepository;
import app.model.FaqItem;
import app.model.IllustratedFaqItem;
import app.presentation.htmltext.UsernameInputFilter;

import com.quadatro.app.domain.usecase.GetFaqItemsUseCase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import result.Result;

@RunWith(RobolectricTestRunner.class)
public class FaqAndProfileRulesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void faqUseCaseGivesTheRepositoryQuestionsInOrderWithTheIllustratedOnes() throws InterruptedException {
        GetFaqItemsUseCase useCase = new GetFaqItemsUseCase(
                new FaqRepository(RuntimeEnvironment.getApplication().getResources()), Dispatchers.getUnconfined());
        Result<List<FaqItem>, ?> result = (Result<List<FaqItem>, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute(Unit.INSTANCE, continuation));
        List<FaqItem> items = result.getOrThrow();
        assertEquals(21, items.size());
        // Each index must be strictly greater than the one before, which rules out both duplicates
        // and disorder.
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).getIndex() < items.get(i).getIndex());
        }
        assertTrue(items.get(2) instanceof IllustratedFaqItem);
        assertTrue(items.get(0).getQuestionText().length() > 0);
    }

    /** The rule the name and username fields rest on: one leading character, no digits after it, 11 at most. */
    @Test
    public void profileFilterKeepsNamesAndRejectsDigitsAndOverlongText() {
        UsernameInputFilter filter = new UsernameInputFilter();
        SpannableStringBuilder typed = new SpannableStringBuilder("Ann");
        // Under the InputFilter contract, null keeps the typed "a" as it is when appended at
        // position 3 of "Ann".
        assertNull(filter.filter("a", 0, 1, typed, 3, 3));
        // An empty result rejects the input: a digit after the first character is dropped.
        assertEquals("", filter.filter("7", 0, 1, typed, 3, 3));
        SpannableStringBuilder full = new SpannableStringBuilder("Abcdefghijk");
        // With 11 characters already present, a 12th is rejected.
        assertEquals("", filter.filter("l", 0, 1, full, 11, 11));
    }
}
