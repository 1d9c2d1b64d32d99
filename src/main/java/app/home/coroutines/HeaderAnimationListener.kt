/*
 * Animates the home header. Each frame fades the title container and moves the title guideline
 * between its search and title positions by the same animated fraction.
 */
package app.home.coroutines

import android.animation.ValueAnimator
import com.quadatro.app.presentation.scenes.home.HomeActivity

class HeaderAnimationListener(private val activity: HomeActivity) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            activity.titleContainer.alpha = animator.animatedValue as Float * 1f + 0f

            activity.animateTitleGuideline(
                    activity.searchGuidelineBegin,
                    activity.titleGuidelineBegin,
                    animator.animatedValue as Float
                )

       }
    }
