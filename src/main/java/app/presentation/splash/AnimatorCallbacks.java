/*
 * Adapts four optional no-argument callbacks to Animator.AnimatorListener. Each event runs its
 * matching action, and a null action makes that event a no-op. LogoAnimationTarget supplies only
 * the end action.
 */
package app.presentation.splash;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatorCallbacks implements Animator.AnimatorListener {
    public final Function0<Unit> onStartAction;
    public final Function0<Unit> onEndAction;
    public final Function0<Unit> onCancelAction;
    public final Function0<Unit> onRepeatAction;

    public AnimatorCallbacks(Function0<Unit> onStartAction, Function0<Unit> onEndAction, Function0<Unit> onCancelAction, Function0<Unit> onRepeatAction) {
        this.onStartAction = onStartAction;
        this.onEndAction = onEndAction;
        this.onCancelAction = onCancelAction;
        this.onRepeatAction = onRepeatAction;
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation runs the
     * cancel action and then the end action.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        Function0 action = this.onCancelAction;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Function0 action = this.onEndAction;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Function0 action = this.onRepeatAction;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Function0 action = this.onStartAction;
        if (action != null) {
            action.invoke();
        }
    }
}
