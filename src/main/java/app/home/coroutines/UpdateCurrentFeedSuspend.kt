package app.home.coroutines

import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

/**
 * Emits into postStatus, not a feed-named flow; null is emitted too.
 */
internal suspend fun HomeViewModel.updateCurrentFeedSuspend(feed: Collection2?) = postStatus.emit(feed)
