/*
 * Drives three properties of the home activity from one interpolated time between 0 and 1, so they
 * stay in step for the animation's duration.
 */
package app.home.coroutines;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

/*
 * Fades the title out and the collections in while moving the title guideline.
 */
public final class HomeRevealAnimation extends Animation {
    public HomeRevealAnimation(HomeActivity homeActivity) {
        super();
        this.activity = homeActivity;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The two alphas move in opposite directions. At time 0.25 the title is 0.75 opaque and
        // the collections view 0.25.
        this.activity.getTitleContainer().setAlpha(-interpolatedTime + 1f);
        // Passes the start and end guideline positions plus the fraction, so animateTitleGuideline
        // computes the in-between position.
        this.activity.animateTitleGuideline(this.activity.getTitleGuidelineBegin(), this.activity.getSearchGuidelineBegin(), interpolatedTime);
        this.activity.getCollectionsView().setAlpha((interpolatedTime * 1.0F) + 0.0F);
    }

    public final HomeActivity activity;
}
