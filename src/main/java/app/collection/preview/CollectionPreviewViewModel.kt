/*
 * Loads one collection with its previews when the view model is created and publishes it through
 * collectionState. getTemplate resolves a template code name into a selection event, a code event
 * or an offline signal, and logs analytics only for templates it finds.
 */
package app.collection.preview

import androidx.lifecycle.viewModelScope
import app.model.Collection2
import app.model.Template as Template2
import app.network2.NetworkState
import app.template.usecase.GetTemplateUseCase
import app.usecase.collection.GetCollectionWithPreviewsByCodeName
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui2.BaseViewModel

class CollectionPreviewViewModel(
    private val collectionCodeName: String,
    private val collectionType: CollectionType,
    getCollectionWithPreviewsByCodeName: GetCollectionWithPreviewsByCodeName,
    private val getTemplateUseCase: GetTemplateUseCase,
    private val analytics: AnalyticsManager,
    private val connectivityProvider: NetworkState
) : BaseViewModel() {

    /**
     * Stays null until the initial load succeeds. A failed load goes to handleFailure and leaves
     * it null.
     */
    @JvmField val collectionState = MutableStateFlow<Collection2?>(null)
    /**
     * These SharedFlows have no replay or buffer, so an emit with no active collector is dropped;
     * screens must be collecting before getTemplate runs.
     */
    @JvmField val templateSelectionEvents = MutableSharedFlow<Pair<CollectionType, Template2>>()
    @JvmField val templateCodeEvents = MutableSharedFlow<String>()
    private val offlineEvents = MutableSharedFlow<Boolean>()

    init {
        launch {
            // The use case runs on its own dispatcher, and only the assignment of the result runs
            // back in the launching context.
            val result = withContext(getCollectionWithPreviewsByCodeName.dispatcher) {
                getCollectionWithPreviewsByCodeName.execute(
                    GetCollectionWithPreviewsByCodeName.Params(
                        collectionCodeName = collectionCodeName,
                        collectionType = collectionType
                    )
                )
            }
            result.fold(::handleFailure) { collectionState.value = it }
        }
    }

    fun getTemplate(codeName: String) {
        launch {
            getTemplateUseCase.execute(codeName)
                .fold(::handleFailure) { template ->
                    viewModelScope.launch {
                        // A missing template is reported by code name when connected; otherwise
                        // true goes to offlineEvents.
                        if (template == null) {
                            if (connectivityProvider.getState().isConnected()) {
                                templateCodeEvents.emit(codeName)
                            } else {
                                offlineEvents.emit(true)
                            }
                        } else {
                            // The found template is emitted paired with this screen's
                            // collectionType.
                            analytics.logTemplateSelected(template.name)
                            templateSelectionEvents.emit(collectionType to template)
                        }
                    }
                }
        }
    }

    sealed interface PreviewEvents

    /** What builds this view model for an activity (see PreviewViewModelFactory). */
    interface Factory

    interface AssistedFactory : Factory

    companion object
}
