package app.home.coroutines

import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

/**
 * Emits into postStatus; null is emitted too.
 */
internal suspend fun HomeViewModel.updateCurrentPostSuspend(post: Collection2?) = postStatus.emit(post)
