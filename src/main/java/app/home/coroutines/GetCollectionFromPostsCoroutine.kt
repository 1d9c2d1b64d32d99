/*
 * Finds a collection by codeName among the latest cached post items and emits it to postStatus.
 */
package app.home.coroutines

import app.home.HomeItem
import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.getCollectionFromPosts(collectionId: String) {
    // Null is emitted if the replay cache is empty or no ItemWrapper has that codeName.
    postStatus.emit(
        (if (postItems.replayCache.isNotEmpty()) postItems.replayCache[0] else null)
            ?.asSequence()
            ?.filterIsInstance<HomeItem.ItemWrapper>()
            ?.firstOrNull { it.item.codeName == collectionId }
            ?.item
    )
}
