/*
 * After the logo GIF's single play ends, fades the unveil text to full opacity over the activity's
 * animationDuration. When that fade ends, it runs LogoAnimationEndAction.
 */
package app.presentation.splash;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;

public final class LogoAnimationTarget extends Animatable2Compat.AnimationCallback {
    public final SplashActivity activity;

    public LogoAnimationTarget(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        ViewPropertyAnimator textAnim = ((View) this.activity.unveilText.getValue()).animate().alpha(1.0F).setDuration(((Number) this.activity.animationDuration.getValue()).longValue());
        // The listener is set before start so that the end of the fade is not missed.
        textAnim.setListener(
            new AnimatorCallbacks(
                null,
                new LogoAnimationEndAction(this.activity),
                null,
                null
            )
        );
        textAnim.start();
    }
}
