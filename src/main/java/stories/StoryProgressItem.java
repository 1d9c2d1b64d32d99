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
        clear();
        animation = new PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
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
        // The segment becomes the current one as soon as it starts, not when the first frame is
        // drawn, so taps right after the start already act on it.
        if (callback != null) {
            callback.onStartProgress();
        }
        frontView.startAnimation(animation);
    }

    public void pauseProgress() {
        if (animation != null) {
            animation.pause();
        }
    }

    public void resumeProgress() {
        if (animation != null) {
            animation.resume();
        }
    }

    public void clear() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
        frontView.clearAnimation();
    }

    /**
     * A scale animation whose clock stops while paused: the paused span is added to its start
     * time, so it continues from where it stopped.
     */
    public static final class PausableScaleAnimation extends ScaleAnimation {
        private long elapsedAtPause;
        private boolean paused;

        public PausableScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            if (paused && elapsedAtPause == 0L) {
                elapsedAtPause = currentTime - getStartTime();
            }
            if (paused) {
                setStartTime(currentTime - elapsedAtPause);
            }
            return super.getTransformation(currentTime, outTransformation, scale);
        }

        public void pause() {
            if (paused) {
                return;
            }
            elapsedAtPause = 0L;
            paused = true;
        }

        public void resume() {
            paused = false;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
