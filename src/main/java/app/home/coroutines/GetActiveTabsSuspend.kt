/*
 * Fetches the active tabs. On success it collects them into recentSearches within viewModelScope;
 * a failure goes to handleFailure.
 */
package app.home.coroutines

import androidx.lifecycle.viewModelScope
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import ui.collectTo

internal suspend fun HomeViewModel.getActiveTabsSuspend() =
    activeTabsUseCase(Unit).fold(::handleFailure) { collectTo(recentSearches, it, viewModelScope) }
