/*
 * Fetches the FAQ items and stores them twice: in currentItems, the full list the search job
 * filters, and in faqItemsState for display. GetFaqItemsCoroutine wraps the fetch for launching.
 */
package app.faq

import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel
import kotlin.coroutines.Continuation

/** The loading job FaqViewModel launches: `launch(GetFaqItemsCoroutine(this, null))`. */
class GetFaqItemsCoroutine(private val viewModel: FaqViewModel, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.getFaqItems()
}

private suspend fun FaqViewModel.getFaqItems() {

    getFaqItemsUseCase(Unit).fold(
        ::handleFailure,
        { 
            currentItems = it

            faqItemsState.postValue(it)
        }
    )
}
