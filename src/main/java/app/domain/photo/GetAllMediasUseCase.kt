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
            // Only a NullPointerException is logged and leads to another attempt, with no retry
            // limit; any other exception reaches the caller unchanged.
            when (e) {
                is NullPointerException -> Timber.e(e,"what is happening")
                else -> throw e
            }
        }
        // Retries the query after a NullPointerException
        return run(params)
    }
}
