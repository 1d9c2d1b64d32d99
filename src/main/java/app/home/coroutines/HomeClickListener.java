/*
 * Click handler for the home screen's right button, with kind choosing the behavior: 0 opens the
 * settings screen and any other value enters search mode. Search mode launches the search
 * coroutine and stores its job on the activity, and marks the view model initialized. It then
 * animates the header and reveals the collections view from the button's center, while hiding the
 * title and the button.
 */
package app.home.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.settings.SettingsActivity;

public final class HomeClickListener implements View.OnClickListener {
    public HomeClickListener(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.host = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Activity host = this.host;
                    host.startActivity(new Intent(host, SettingsActivity.class));
                    return;
                }
            default:
                {
                    // Enter search mode with a circular reveal centered on the right button.
                    HomeActivity host = this.host;
                    // The job is kept on the activity as searchJob. Because it runs in the
                    // lifecycle scope, it is cancelled when the activity is destroyed.
                    host.searchJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> ShowSearchSuspendKt.showSearchSuspend(host, c));
                    host.getViewModel().setInitialized(true);
                    Animation animation = new HomeRevealAnimation(host);
                    animation.setDuration(host.getAnimationDuration());
                    host.getHeaderView().startAnimation(animation);
                    int left = host.getRightButton().getLeft();
                    // The center is the button's midpoint in its parent's coordinates. For
                    // example, left 100 and right 148 give 48/2 + 100 = 124. centerY is derived
                    // the same way from top and bottom.
                    int centerX = (host.getRightButton().getRight() - host.getRightButton().getLeft()) / 2 + left;
                    int top = host.getRightButton().getTop();
                    int centerY = (host.getRightButton().getBottom() - host.getRightButton().getTop()) / 2 + top;
                    // The radius is the collections view's diagonal, for example 500 for a 300 by
                    // 400 view, so the circle grows large enough to cover the whole view from any
                    // center inside it.
                    float radius = (float) Math.hypot(host.getCollectionsView().getMeasuredWidth(), host.getCollectionsView().getMeasuredHeight());
                    // Made visible before the reveal starts, so the circular clip has content to
                    // show.
                    host.getCollectionsView().setVisibility(View.VISIBLE);
                    ViewAnimationUtils.createCircularReveal(host.getCollectionsView(), centerX, centerY, 0.0F, radius).start();
                    // GONE, so the title takes no space while searching.
                    host.getTitleContainer().setVisibility(View.GONE);
                    host.setRightButtonVisible(false);
                    return;
                }
        }
    }

    public final int kind;

    public final HomeActivity host;
}
