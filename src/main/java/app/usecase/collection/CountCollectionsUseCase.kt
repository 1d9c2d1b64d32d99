package app.usecase.collection

import app.repository.CollectionRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Counts the collections in the database: the user's own (true) or the synced catalogue (false).
 */
class CountCollectionsUseCase(
    private val collectionRepository: CollectionRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Boolean, Int>(ioDispatcher) {

    override suspend fun run(isFromUser: Boolean): Int =
        collectionRepository.countCollections(isFromUser)
}
