/*
 * Deletes one collection by its id through the repository, on the dispatcher given to the base use
 * case.
 */
package app.usecase.collection

import app.repository.CollectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class DeleteCollectionUseCase(
    private val collectionRepository: CollectionRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(ioDispatcher) {

    override suspend fun run(collectionId: String) {
        collectionRepository.deleteCollection(collectionId)
    }
}
