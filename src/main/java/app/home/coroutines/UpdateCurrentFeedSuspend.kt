package app.home.coroutines

import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

/**
 * Emits into feedStatus; null is emitted too.
 */
internal suspend fun HomeViewModel.updateCurrentFeedSuspend(feed: Collection2?) = feedStatus.emit(feed)
