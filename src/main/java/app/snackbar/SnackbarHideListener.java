/*
 * Animator listener for hiding a snackbar. When the animation starts, it fades the content views
 * to transparent; when it ends, it passes the dismiss event given at construction to snackbar.d.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHideListener extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar snackbar;
  public final int dismissEvent;

  public SnackbarHideListener(BaseTransientBottomBar snackbar, int dismissEvent) {
    this.snackbar = snackbar;
    this.dismissEvent = dismissEvent;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    // Fade the message out, and the action too when it is shown.
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.d;
    // Alpha is forced to 1 first so the fade always covers the full range, starting at once and
    // lasting 180 ms.
    contentLayout.o.setAlpha(1.0F);
    ViewPropertyAnimator messageAnimator = contentLayout.o.animate().alpha(0.0F);
    long duration = 180;
    ViewPropertyAnimator timedAnimator = messageAnimator.setDuration(duration);
    long delay = 0;
    timedAnimator.setStartDelay(delay).start();
    // The second view is faded only when it is visible; a hidden one is left as it is.
    if (contentLayout.p.getVisibility() == View.VISIBLE) {
      contentLayout.p.setAlpha(1.0F);
      contentLayout.p.animate().alpha(0.0F).setDuration(duration).setStartDelay(delay).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    snackbar.d(dismissEvent);
  }
}
