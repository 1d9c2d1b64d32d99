package stories;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * One segment of the story progress bar: a dim track with a bright bar that fills it from the left
 * over the story duration. The fill can be paused and resumed, and finished or reset at once.
 */
public final class StoryProgressItem extends FrameLayout {

    public interface Callback {
        void onStartProgress();

        void onFinishProgress();
    }

    public final View frontView;
    public final View maxView;
    public PausableScaleAnimation animation;
    public long duration = 2000L;
    public Callback callback;
    private long pausedAt = -1L;

    public StoryProgressItem(Context context) {
        super(context);
        View backView = new View(context);
        backView.setBackgroundColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frontView = new View(context);
        frontView.setBackgroundColor(Color.WHITE);
        frontView.setVisibility(View.INVISIBLE);
        addView(frontView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maxView = new View(context);
        maxView.setBackgroundColor(Color.WHITE);
        maxView.setVisibility(View.GONE);
        addView(maxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the segment full, then reports the finish (a skip). */
    public void setMax() {
        finishProgress(true);
    }

    /** Shows the segment empty, then reports the finish (a step back). */
    public void setMin() {
        finishProgress(false);
    }

    public void setMinWithoutCallback() {
        maxView.setVisibility(View.GONE);
        frontView.setVisibility(View.INVISIBLE);
        clear();
    }

    public void setMaxWithoutCallback() {
        maxView.setVisibility(View.VISIBLE);
        clear();
    }

    private void finishProgress(boolean full) {
        if (full) {
            maxView.setVisibility(View.VISIBLE);
        } else {
            frontView.setVisibility(View.INVISIBLE);
        }
        clear();
        if (callback != null) {
            callback.onFinishProgress();
        }
    }

    public void startProgress() {
        maxView.setVisibility(View.GONE);
        // The segment becomes the current one as soon as it starts, not when the first frame is
        // drawn, so taps right after the start already act on it.
        if (callback != null) {
            callback.onStartProgress();
        }
        run(0L);
    }

    /** Fills the segment from the given point of its duration on. */
    private void run(long from) {
        clear();
        animation = new PausableScaleAnimation(from / (float) duration, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration - from);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                frontView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (callback != null) {
                    callback.onFinishProgress();
                }
            }
        });
        animation.from = from;
        frontView.startAnimation(animation);
    }

    /** Stops the fill where it is; nothing runs until it resumes. */
    public void pauseProgress() {
        if (animation != null && pausedAt < 0L) {
            long at = animation.elapsed();
            clear();
            pausedAt = at;
        }
    }

    public void resumeProgress() {
        if (pausedAt >= 0L) {
            run(pausedAt);
        }
    }

    public void clear() {
        pausedAt = -1L;
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
        frontView.clearAnimation();
    }

    /** A scale animation that tells how far into the whole segment's duration it has come. */
    public static final class PausableScaleAnimation extends ScaleAnimation {
        long from;
        private long lastTime = -1L;

        public PausableScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation) {
            lastTime = currentTime;
            return super.getTransformation(currentTime, outTransformation);
        }

        long elapsed() {
            long run = lastTime < 0L || getStartTime() < 0L ? 0L : lastTime - getStartTime();
            return from + Math.max(0L, Math.min(run, getDuration()));
        }
    }
}
