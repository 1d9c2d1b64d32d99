/*
 * Returns a suspend handler that filters collections by matching their tags against the query. It
 * emits the wrapped results to the post flow, then re-selects the post whose id the cached post
 * status names.
 */
package app.home.coroutines

import app.home.HomeItem
import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

fun postsFlowSuspend(viewModel: HomeViewModel): suspend (List<Collection2>, String) -> Unit = { collections, query ->
         val items = collections.asSequence()
                 .filter { collection ->  viewModel.matchesSearch(collection.tags, query) }
                 .map { HomeItem.ItemWrapper(it) }
                 .toList()
         if (items.size == collections.size && items.isNotEmpty()) {
             // Default tabs are added only when the query removed nothing and at least one item
             // exists, so an empty input list skips this.
             viewModel.insertDefaultTabs(items)
         }
         viewModel.postItems.emit(items)
         viewModel.postItems.replayCache.firstOrNull()?.let { homeItems ->
             val postStatus = viewModel.postStatus.replayCache.firstOrNull()
             val firstItem = homeItems.asSequence()
                 .filter { homeItem ->  homeItem is HomeItem.ItemWrapper }
                 .firstOrNull {
                     homeItem -> (homeItem as HomeItem.ItemWrapper).item.id == postStatus?.id
                 } as HomeItem.ItemWrapper?
             firstItem?.item?.let { collection ->
                 viewModel.launch {
                     viewModel.updateCurrentPost(collection)
                   }
             }
         }
     }
