/*
 * Emits the given story, including null, into the view model's storyStatus.
 */
package app.home.coroutines

import app.model.Collection2
import com.quadatro.app.presentation.scenes.home.HomeViewModel

internal suspend fun HomeViewModel.updateCurrentStorySuspend(story: Collection2?) = storyStatus.emit(story)
