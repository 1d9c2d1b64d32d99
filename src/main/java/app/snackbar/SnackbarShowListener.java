/*
 * Animator listener for showing a snackbar. When the animation starts, it fades the content views
 * in; when it ends, it calls snackbar.e.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarShowListener extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar snackbar;

  public SnackbarShowListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Fade the message in, and the action too when it is shown.
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.d;
    // Starting from alpha 0, with a 70 ms delay and a 180 ms duration, the view is fully opaque
    // 250 ms after the animation starts.
    contentLayout.o.setAlpha(0.0F);
    ViewPropertyAnimator messageAnimator = contentLayout.o.animate().alpha(1.0F);
    long duration = 180;
    ViewPropertyAnimator timedAnimator = messageAnimator.setDuration(duration);
    long delay = 70;
    timedAnimator.setStartDelay(delay).start();
    // A view that is not visible is neither reset to 0 nor animated.
    if (contentLayout.p.getVisibility() == View.VISIBLE) {
      contentLayout.p.setAlpha(0.0F);
      contentLayout.p.animate().alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    snackbar.e();
  }
}
