/*
 * Creates a collection, then a template record for it, then starts an analytics event without
 * waiting for it, and returns the new collection's id. The template step must follow the
 * collection step because it needs the returned id. It runs even when no template id is given, in
 * which case null is passed on.
 */
package app.usecase.collection

import analytics.LogCreateStory
import app.repository.CollectionRepository
import app.repository.TemplateRepository
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import usecase.UseCase

class CreateCollectionUseCase(
    private val collectionRepository: CollectionRepository,
    private val templateRepository: TemplateRepository,
    private val analyticsManager: AnalyticsManager,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<CreateCollectionUseCase.Params, String>(coroutineDispatcher) {

    override suspend fun run(params: Params): String {
        // The last argument is true only when the caller supplied a template id.
        val collectionId = collectionRepository.createCollection(
            params.collectionName,
            params.language,
            params.collectionType,
            params.templateId != null
        )
        templateRepository.createTemplate(collectionId, params.templateId, 0)
        // Stays null when there is no template id, so the analytics event then gets no thumbnail.
        val thumbnail = params.templateId?.let { templateRepository.getAnalyticsId(it) }
        // Launched in the analytics manager's own scope on its dispatcher, so run returns the id
        // without waiting for logging.
        analyticsManager.launch(analyticsManager.dispatcher) {
            LogCreateStory(
                analyticsManager, thumbnail, null
            ).invokeSuspend(Unit)
        }
        return collectionId
    }

    data class Params(
        val collectionName: String,
        val language: String,
        val templateId: String?,
        val collectionType: CollectionType
    )
}
