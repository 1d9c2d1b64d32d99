/*
 * Static View helpers: a lazy child lookup, a fade-in that hides the calling view, keyboard show
 * and hide through a WindowInsetsControllerCompat built for the view's activity, and a view
 * animation that runs a callback when it ends. hideKeyboard and showKeyboard both depend on
 * findActivity and do nothing when it returns null. The methods taking a mask fill in a default
 * when bit 2 is set: fadeIn uses 400 ms, and startAnimationWithDefaults uses NoOpAction before
 * calling startAnimationWithEnd.
 */
package app.ui.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.Unit;
import kotlin.LazyKt;

import androidx.core.view.WindowInsetsControllerCompat;

public final class ViewUtilsKt {

    /**
     * Returns a lazy value that looks up the view with the given ID in the source view when it is first accessed.
     *
     * @param source The view in which the child view is looked up.
     *
     * @param id The ID of the View to be found.
     *
     * @return A lazy value of the specific View type found by the id parameter.
     */
    public static final <V extends View> kotlin.Lazy<V> findLazyView(final View source, final int id) {
        final class FindViewFunction extends kotlin.jvm.internal.Lambda<V> implements kotlin.jvm.functions.Function0<V> {
            @Override
            public V invoke() {
                return source.findViewById(id);
            }

            public FindViewFunction() {
                super(0);
            }
        }
        // NONE mode adds no locking, so the value must be read from one thread. findViewById runs
        // on first access only, and its result, even null, is kept, so reading the lazy before the
        // child exists caches null.
        return LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new FindViewFunction());
    }

    public static void fadeIn(final View view, final View fadeInView, final long duration, final int mask) {
        // Bit 2 of mask picks the default: mask 2 with duration 1000 still fades over 400 ms,
        // while mask 0 uses 1000.
        final int useDefaultDuration = mask & 0x2;
        long fadeDuration;
        if (useDefaultDuration != 0) {
            fadeDuration = 400L;
        }
        else {
            fadeDuration = duration;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fadeInView, "fadeInView");
        fadeInView.setAlpha(0.0f);
        fadeInView.setVisibility(View.VISIBLE);
        // setListener(null) drops any listener left on the view's shared animator from an earlier
        // animate() call.
        fadeInView.animate().alpha(1.0f).setDuration(fadeDuration).setListener(null);
        // The calling view is hidden at once, without waiting for the fade.
        view.setVisibility(View.GONE);
    }

    public static final void hideKeyboard(final View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        final Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        final Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        new WindowInsetsControllerCompat(activity.getWindow(), view).hide(androidx.core.view.WindowInsetsCompat.Type.ime());
    }

    public static final void showKeyboard(final View view) {
        final Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        final Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        new WindowInsetsControllerCompat(activity.getWindow(), view).show(androidx.core.view.WindowInsetsCompat.Type.ime());
    }

    // Unwraps at most one ContextWrapper level.
    public static final Activity findActivity(Context context) {
        // Examples: an Activity is returned as is; a ContextWrapper whose base is an Activity
        // yields that Activity; a wrapper around another wrapper, or an Application whose base is
        // not an Activity, yields null.
        if (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper)context).getBaseContext();
            if (!(context instanceof Activity)) {
                return null;
            }
        }
        return (Activity)context;
    }

    public static final void startAnimationWithEnd(final View view, final int animRes, final kotlin.jvm.functions.Function0<Unit> onEndAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onEndAction, "onEndAction");
        // A value of -1 means no animation: the method returns without running onEndAction.
        if (animRes == -1) {
            return;
        }
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(animation, "animation");
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(final Animation animation) {
            }

            public void onAnimationRepeat(final Animation animation) {
            }

            public void onAnimationEnd(final Animation animation) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                onEndAction.invoke();
            }
        });
        view.startAnimation(animation);
    }

    public static /* synthetic */ void startAnimationWithDefaults(final View view, final int animRes, kotlin.jvm.functions.Function0 onEndAction, final int mask) {
        if ((mask & 0x2) != 0x0) {
            onEndAction = NoOpAction.INSTANCE;
        }
        startAnimationWithEnd(view, animRes, (kotlin.jvm.functions.Function0<Unit>)onEndAction);
    }
}
