/*
 * Returns a suspend handler that keeps the collections whose tags match the query, wraps them as
 * home items and emits them to the feed flow. It then finds the item whose id equals the cached
 * feed status and launches an update that makes that collection the current feed.
 */
package app.home.coroutines

import app.home.HomeItem
import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

fun feedsFlowSuspend(viewModel: HomeViewModel): suspend (List<Collection2>, String) -> Unit = { collections, query ->
     val items = collections.asSequence()
        .filter { collection -> viewModel.matchesSearch(collection.tags, query) }
        .map { HomeItem.ItemWrapper(it) }
        .toList()
     if (items.size == collections.size && items.isNotEmpty()) {
         // Reached only when no collection was filtered out and the list is non-empty, such as 4
         // of 4 matching.
         viewModel.insertDefaultTabs(items)
     }
     viewModel.feedItems.emit(items)
     viewModel.feedItems.replayCache.firstOrNull()?.let { homeItems ->
         val feedStatus = viewModel.feedStatus.replayCache.firstOrNull()
         val firstItem = homeItems.asSequence()
             .filter { item -> item is HomeItem.ItemWrapper }
             .firstOrNull {
                 item -> (item as HomeItem.ItemWrapper).item.id == feedStatus?.id
          } as HomeItem.ItemWrapper?

         firstItem?.item?.let { collection ->
             viewModel.launch {
                 viewModel.updateCurrentFeed(collection)
               }
         }
     }
}
