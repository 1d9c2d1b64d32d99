/*
 * Emits the given feeds flag unchanged into postsAvailable.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.readFeedsFlag(enabled: Boolean) {
    postsAvailable.emit(enabled)
}
