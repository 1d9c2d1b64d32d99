/*
 * Looks up a collection by id and returns its type; when the repository yields null for that id,
 * the result falls back to STORY rather than failing.
 */
package app.template.usecase

import app.repository.CollectionRepository
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetCollectionTypeUseCase(
    private val collectionRepository: CollectionRepository,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<String, CollectionType>(coroutineDispatcher) {

    override suspend fun run(parameters: String): CollectionType {
        return collectionRepository.getCollection(parameters)?.collectionType
            ?: CollectionType.STORY
    }
}
