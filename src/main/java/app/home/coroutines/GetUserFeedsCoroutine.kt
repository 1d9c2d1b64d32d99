/*
 * Checks the feeds feature flag and collects the returned flow in viewModelScope, handing each
 * value to readFeedsFlag; returns once collection starts.
 */
package app.home.coroutines

import androidx.lifecycle.viewModelScope
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun HomeViewModel.getUserFeeds() {
    featureEnabledUseCase("feeds").fold(
        this::handleFailure,
        { feedFlow -> feedFlow.onEach { enabled -> readFeedsFlag(enabled) }.launchIn(viewModelScope) }
    )
}
