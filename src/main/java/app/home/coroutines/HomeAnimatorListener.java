/*
 * Animator listener bound to a home activity. When the animation ends, it hides the collections
 * view and shows the right button again. The start, repeat and cancel callbacks do nothing beyond
 * rejecting a null animator.
 */
package app.home.coroutines;

import android.animation.Animator;
import android.view.View;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeAnimatorListener implements Animator.AnimatorListener {
    public HomeAnimatorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Throws if the animator is null. Cancel needs no work of its own because onAnimationEnd
        // does the cleanup.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    /**
     * Animator also calls end after a cancel, so this runs either way and hides the collections
     * view.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.activity.getCollectionsView().setVisibility(View.GONE);
        // The opposite of the setRightButtonVisible(false) call in the search branch of
        // HomeClickListener.
        this.activity.setRightButtonVisible(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public final HomeActivity activity;
}
