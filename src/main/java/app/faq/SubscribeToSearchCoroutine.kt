package app.faq

import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/** The search job FaqActivity launches: `launch(SubscribeToSearchCoroutine(flow, vm, null))`. */
class SubscribeToSearchCoroutine(
    private val searchFlow: Flow<String>,
    private val viewModel: FaqViewModel,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.subscribeToSearchFlow(searchFlow)
}

private suspend fun FaqViewModel.subscribeToSearchFlow(
    searchFlow: Flow<String>
) {

    // Keeps the questions that contain the query, ignoring case; an empty query keeps them all.
    searchFlow.collect { searchValue ->
        faqItemsState.postValue(
            currentItems.filter { word ->
                word.questionText.contains(searchValue, true)
            }
        )
    }
}
