package app.home.coroutines

import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

/**
 * Emits into feedStatus, not a post-named flow; null is emitted too.
 */
internal suspend fun HomeViewModel.updateCurrentPostSuspend(post: Collection2?) = feedStatus.emit(post)
