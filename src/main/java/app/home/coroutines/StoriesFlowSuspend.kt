/*
 * Returns a suspend handler that filters collections by the query and emits the matches to the
 * story flow. It then marks as current the story whose id equals the cached story status.
 */
package app.home.coroutines

import app.home.HomeItem
import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

fun storiesFlowSuspend(viewModel: HomeViewModel): suspend (List<Collection2>, String) -> Unit = { collections, query ->
     val items = collections.asSequence()
         .filter { collection -> viewModel.matchesSearch(collection.tags, query) }
         .map { HomeItem.ItemWrapper(it) }
         .toList()
     if (items.size == collections.size && items.isNotEmpty()) {
         // Runs only when the query kept every collection and the list is non-empty: with 3 of 3
         // matching it runs, with 2 of 3 it does not.
         viewModel.insertDefaultTabs(items)
     }
     viewModel.storyItems.emit(items)
     viewModel.storyItems.replayCache.firstOrNull()?.let { homeItems ->
         val storyStatus = viewModel.storyStatus.replayCache.firstOrNull()
         val storyItem = homeItems.asSequence()
             .filter { homeItem -> homeItem is HomeItem.ItemWrapper }
             .firstOrNull {
                 homeItem ->
                 (homeItem as HomeItem.ItemWrapper).item.id == storyStatus?.id
             } as HomeItem.ItemWrapper?

         storyItem?.item?.let { collection ->
             viewModel.launch {
                 viewModel.updateCurrentStory(collection)
               }
         }
     }
}
