/*
 * Counts collections through the use case, called with true; a success is written into
 * scrollPosition and a failure goes to handleFailure.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.countCollectionCreatedSuspend() =
    countCollectionsUseCase(true).fold(
        ::handleFailure,
        scrollPosition::setValue
    )
