/*
 * Looks up a collection by codeName in the most recent cached feed list and emits it to
 * feedStatus.
 */
package app.home.coroutines

import app.home.HomeItem
import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.getCollectionFromFeeds(collectionId: String) {
    // Emits null when nothing is cached yet or no ItemWrapper matches; the first match wins.
    feedStatus.emit(
        (if (feedItems.replayCache.isNotEmpty()) feedItems.replayCache[0] else null)
            ?.asSequence()
            ?.filterIsInstance<HomeItem.ItemWrapper>()
            ?.firstOrNull { it.item.codeName == collectionId }
            ?.item
    )
}
