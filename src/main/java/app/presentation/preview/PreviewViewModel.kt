/*
 * Loads a collection with its templates for preview. Construction asks the coordinator to load the
 * collection, getCollection runs the use case and either publishes the result to collectionState
 * or passes the failure to handleFailure, and findTemplate looks up tracked template data by name.
 */
package app.presentation.preview

import androidx.lifecycle.MutableLiveData
import app.model.Collection2
import app.model.TemplateTrackData
import app.templatelayout.Dimensions
import app.usecase.collection.GetCollectionWithTemplatesUseCase
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import ui2.BaseViewModel

class PreviewViewModel constructor(
    @JvmField val collectionId: String,
    @JvmField val collectionType: CollectionType,
    @JvmField val containerDimensions: Dimensions,
    val getCollectionWithTemplatesUseCase: GetCollectionWithTemplatesUseCase,
    val templateTrackerDataCoordinator: TemplatesTrackDataCoordinator
) :
    BaseViewModel() {

    @JvmField val collectionState = MutableLiveData<Collection2>()

    init {
        templateTrackerDataCoordinator.loadCollection(collectionId, collectionType)
    }

    /**
     * Returns null when templatesFlow has no first element or that element has no entry for
     * templateName.
     */
    fun findTemplate(templateName: String): TemplateTrackData? {
        return templateTrackerDataCoordinator.templatesFlow.firstOrNull()?.get(templateName)
    }

    /**
     * setValue is used rather than postValue, so this works only if the launched coroutine runs on
     * the main thread.
     */
    fun getCollection() = launch {
        getCollectionWithTemplatesUseCase.invoke(
            GetCollectionWithTemplatesUseCase.Params(
                collectionId = collectionId, containerDimensions = containerDimensions
            )
        ).fold(::handleFailure, collectionState::setValue)
    }

    interface Factory

    interface AssistedFactory : Factory

    companion object
}
