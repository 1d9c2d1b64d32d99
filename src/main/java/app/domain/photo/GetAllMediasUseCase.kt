package app.domain.photo

import timber.log.Timber
import app.model.GalleryFolder
import app.repository.MediaRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetAllMediasUseCase(
    val mediaRepository: MediaRepository,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<Unit, List<GalleryFolder>>(ioDispatcher) {

    override suspend fun run(params: Unit): List<GalleryFolder> {
        try {
            return mediaRepository.getAllMedias()
        } catch (e: Exception) {
            // Only a NullPointerException is logged and leads to one more attempt; any other
            // exception reaches the caller unchanged.
            when (e) {
                is NullPointerException -> Timber.e(e,"what is happening")
                else -> throw e
            }
        }
        // Retries the query once after a NullPointerException; a second one reaches the caller
        return mediaRepository.getAllMedias()
    }
}
