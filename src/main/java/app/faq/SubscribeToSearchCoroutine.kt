package app.faq

import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel
import kotlinx.coroutines.flow.Flow

private suspend fun FaqViewModel.subscribeToSearchFlow(
    searchFlow: Flow<String>
) {

    // Keeps only whole-question, case-insensitive matches; an empty query matches empty questions
    // only.
    searchFlow.collect { searchValue ->
        itemsLiveData.postValue(
            items.filter { word ->
                word.questionText.equals(searchValue, true)
            }
        )
    }
}
