/*
 * Loads the tutorial pages once, as soon as the view model is created, and publishes them through
 * a LiveData that the screen observes; a failed load goes to the base class's failure handler
 * instead.
 */
package com.quadatro.app.presentation.scenes.tutorial

import androidx.lifecycle.MutableLiveData
import ui2.BaseViewModel
import com.quadatro.app.domain.model.TutorialPage
import kotlinx.coroutines.withContext
import ui.AppPreferences
import app.tutorial.GetTutorialPagesUseCase

class TutorialViewModel(getTutorialPagesUseCase: GetTutorialPagesUseCase,
    @JvmField val sharedPreferencesHelper: AppPreferences) : BaseViewModel() {

    @JvmField val tutorialPages = MutableLiveData<List<TutorialPage>>()
    init {
        launch {
            // The use case runs on its own dispatcher; postValue then publishes the list from
            // whatever thread the coroutine resumes on.
            val pages = withContext(getTutorialPagesUseCase.dispatcher) {
                getTutorialPagesUseCase(Unit)
            }
            pages.fold(::handleFailure, ::onTutorialPagesReceived)
        }
    }

    private fun onTutorialPagesReceived(pages: List<TutorialPage>) {
        tutorialPages.postValue(pages)
    }
}
