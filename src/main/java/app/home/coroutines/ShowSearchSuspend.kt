/*
 * Suspends while it collects the collections view's search flow, copying each query into the view
 * model's searchQuery.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeActivity

internal suspend fun HomeActivity.showSearchSuspend() {
    collectionsView.getSearchFlow().collect { query ->
        viewModel.searchQuery.value = query
    }
}
