/*
 * Collects the posts feature flag flow in viewModelScope, passing every emitted value to
 * readPostsFlag; errors go to handleFailure.
 */
package app.home.coroutines

import androidx.lifecycle.viewModelScope
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun HomeViewModel.getUserPosts() {
    featureEnabledUseCase("posts").fold(
        this::handleFailure,
        { postFlow -> postFlow.onEach { enabled -> readPostsFlag(enabled) }.launchIn(viewModelScope) }
    )
}
