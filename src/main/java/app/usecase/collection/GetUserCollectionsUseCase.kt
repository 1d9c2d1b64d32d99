/*
 * Loads the collections of the given type from the repository on the dispatcher passed to UseCase
 * and returns them as a list.
 */
package app.usecase.collection

import app.model.Collection2
import app.repository.CollectionRepository
import com.quadatro.app.domain.model.CollectionType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetUserCollectionsUseCase @Inject constructor(
    val collectionRepository: CollectionRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<CollectionType, List<Collection2>>(ioDispatcher) {

    override suspend fun run(
        collectionType: CollectionType
    ): List<Collection2> {
        // toList() turns whatever getCollections returns into a List.
        return collectionRepository.getCollections(collectionType).toList()
    }
}
