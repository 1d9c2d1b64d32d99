/*
 * Deletes a collection by id. On success it recounts collections and reloads the user's
 * collections; a failure goes to handleFailure.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.deleteCollectionSuspend(id: String) =
    deleteCollectionUseCase(id).fold(
        ::handleFailure
    ) {
        // The recount is launched separately, so the reload does not wait for it.
        launch { countCollectionCreatedSuspend() }
        getUserCollections()
    }
