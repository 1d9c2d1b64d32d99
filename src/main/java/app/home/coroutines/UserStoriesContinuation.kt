/*
 * Looks up the "stories" feature flag; on success, each value of the returned flow is forwarded to
 * storiesAvailable within viewModelScope.
 */
package app.home.coroutines

import androidx.lifecycle.viewModelScope
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun HomeViewModel.getUserStories() {
    featureEnabledUseCase("stories").either(::handleFailure) { flows ->
        flows.onEach {
            storiesAvailable.emit(it)
        }.launchIn(viewModelScope)
    }
}
