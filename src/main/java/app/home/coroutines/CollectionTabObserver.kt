/*
 * Animates the home screen into or out of the collection tab. Each from/to pair (bottom margin,
 * vertical offset, scroll, alpha) is swapped by the shown flag, and all of them feed one
 * HomeTransitionAnimation started on containerLayout. Only when shown are the story, feed and post
 * statuses then reset to null.
 */
package app.home.coroutines

import app.ui.media.hideKeyboard
import com.quadatro.app.presentation.scenes.home.HomeActivity

suspend fun HomeActivity.observeCollectionTab(shown: Boolean) {
    collectionTypesView.setPreview(shown)

    val (fromBottomMargin, toBottomMargin) = if (shown) {
        0 to collectionContainerMarginBottom
    } else {
        collectionContainerMarginBottom to 0
    }

    val (fromY, toY) = if (shown) {
        tabLayoutHeight.toFloat() to 0f
    } else {
        0f to tabLayoutHeight.toFloat()
    }

    val (fromAlpha, toAlpha) = if (shown) {
        0f to 1f
    } else {
        1f to 0f
    }


    // Once the view model is initialized, the scroll end point is the search guideline; otherwise
    // it is the title guideline.
    val guidelineBegin = if (viewModel.initialized) searchGuidelineBegin else titleGuidelineBegin
    val (fromScroll, toScroll) = if (shown) {
        0 to guidelineBegin
    } else {
        guidelineBegin to 0
    }

    val containerAnim = HomeTransitionAnimation(
        this,
        fromBottomMargin, toBottomMargin,
        fromY, toY,
        fromScroll, toScroll,
        fromAlpha, toAlpha
    ).apply {
        duration = animationDuration
    }

    containerLayout.startAnimation(containerAnim)
    setRightButtonVisible(shown && !viewModel.initialized)
    collectionTypesView.hideKeyboard()

    if (!shown) {
        return
    }

    viewModel.storyStatus.emit(null)
    viewModel.feedStatus.emit(null)
    viewModel.postStatus.emit(null)
}
