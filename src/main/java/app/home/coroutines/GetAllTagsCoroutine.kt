/*
 * Fetches all tags, storing them in userCollections; any failure goes to handleFailure.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.getAllTags() {
    allTagsUseCase(null).fold(
        this::handleFailure,
        { tags -> userCollections.value = tags }
    )
}
