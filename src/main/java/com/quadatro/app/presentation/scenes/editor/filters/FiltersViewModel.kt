package com.quadatro.app.presentation.scenes.editor.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import com.quadatro.filters.model.Filter
import com.quadatro.filters.model.FiltersGroup
import app.usecase.filters.GetFiltersUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.templatelayout.Serializer
import ui2.BaseViewModel

class FiltersViewModel(
    private val getFiltersUseCase: GetFiltersUseCase,
    private val analyticsManager: AnalyticsManager,
    @JvmField val jsonSerializer: Serializer
) : BaseViewModel() {
    @JvmField val filtersLiveData = MutableLiveData<List<Filter>>()
    @JvmField val adjustFiltersLiveData = MutableLiveData<List<Filter>>()

    @JvmField var filters: List<Filter> = emptyList()

    init {
        // Separate coroutines let one group fail without blocking the other.
        launch {
            val filtersResult = getFiltersUseCase.execute(FiltersGroup.FILTER)

            filtersResult.fold(::handleFailure, { flow ->
                flow.onEach {
                    // The list goes to its LiveData; `filters` holds the filters applied on the item, set by the options sheet.
                    // postValue may drop intermediate lists emitted faster than the main thread
                    // runs, so observers see only the latest.
                    filtersLiveData.postValue(it)
                }.launchIn(viewModelScope)
            })
        }

        launch {
            val adjustFiltersResult = getFiltersUseCase.execute(FiltersGroup.ADJUST)

            adjustFiltersResult.fold(::handleFailure) { flow ->
                flow.onEach {
                    adjustFiltersLiveData.postValue(it)
                }.launchIn(viewModelScope)
            }
        }
    }
}
