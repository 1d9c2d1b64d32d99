/*
 * Animates the home screen transition. Each frame moves the container's bottom margin, the tab
 * container's vertical offset and the title guideline, and fades either the collections view or
 * the title container. All start and end values are fixed at construction. Progress comes from
 * Animation's interpolated time, so duration and interpolator belong to whoever starts the
 * animation.
 */
package app.home.coroutines

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import anim.Interpolators
import com.quadatro.app.presentation.scenes.home.HomeActivity

internal class HomeTransitionAnimation(
    private val activity: HomeActivity,
    private val startMargin: Int,
    private val endMargin: Int,
    private val startTranslationY: Float,
    private val endTranslationY: Float,
    private val startScroll: Int,
    private val endScroll: Int,
    private val startAlpha: Float,
    private val endAlpha: Float,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val container = activity.containerLayout

        val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        // Linear mix of the two margins: with start 0, end 200 and time 0.25 this gives 50, and
        // toInt truncates any fraction.
        val bottomMargin = interpolatedTime * (endMargin - startMargin) + startMargin
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottomMargin.toInt()
        )
        // Assigning the params again makes the container request a new layout, so the margin
        // change shows on this frame.
        container.layoutParams = layoutParams

        val translationY = Interpolators.lerp(
            endTranslationY,
            startTranslationY,
            interpolatedTime,
            startTranslationY
        )
        activity.tabContainer.value.translationY = translationY

        activity.animateTitleGuideline(startScroll, endScroll, interpolatedTime)
        // The view that fades is chosen on every frame, depending on whether the view model is
        // initialized.
        if (activity.viewModel.initialized) {
            Interpolators.lerp(
                endAlpha,
                startAlpha,
                interpolatedTime,
                startAlpha
            ).also { activity.collectionsView.alpha = it }
        } else {
            Interpolators.lerp(
                endAlpha,
                startAlpha,
                interpolatedTime,
                startAlpha
            ).also { activity.titleContainer.alpha = it }
        }
    }
}
