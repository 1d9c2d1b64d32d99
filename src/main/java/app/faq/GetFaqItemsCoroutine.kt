package app.faq

import com.quadatro.app.presentation.scenes.settings.faq.FaqViewModel

private suspend fun FaqViewModel.getFaqItems() {

    getFaqItemsUseCase(Unit).fold(
        ::handleFailure,
        { 
            // Cached so later searches filter this list, not the LiveData value.
            items = it

            itemsLiveData.postValue(it)
        }
    )
}
