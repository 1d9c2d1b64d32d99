/*
 * Draws a row of equal-width progress segments, one per story, with thin fixed gaps, and runs them
 * in order. setStoriesCount builds the segments, setStoryDuration gives each one its duration and
 * callback, and startStories starts one of them. A segment's start callback records its index in
 * current. Its finish callback then steps back after a reverse, starts the next segment, or marks
 * the run complete, and tells the listener in each case.
 */
package com.quadatro.app.presentation.scenes.editor.preview.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import stories.StoryProgressItem;

/**
 * Segmented story progress bar: one segment per story, filled one after another over the story
 * duration. Skip fills the current segment at once, reverse empties it and steps back; the
 * listener hears every step.
 */
public final class StoriesProgressView extends LinearLayout {

    /**
     * onNext fires just before the next segment starts. onPrevious fires whenever a reversed
     * segment finishes, even on the first one. onComplete fires once the last segment finishes.
     */
    public interface Listener {
        void onNext();

        void onComplete();

        void onPrevious();
    }

    public final List<StoryProgressItem> items = new ArrayList<>();
    /**
     * Stays -1 until setStoriesCount, so the constructor's bindViews builds no segments.
     */
    public int storiesCount = -1;
    /** Index of the running segment; -1 before the first start. */
    public int current = -1;
    public Listener storiesListener;
    /**
     * Set when the last segment finishes and cleared only by setStoriesCount; while it is set,
     * skip and reverse do nothing.
     */
    public boolean isComplete;
    /**
     * skip or reverse raises these flags, and the finish callback clears them, so a second request
     * is ignored until the running segment has finished.
     */
    public boolean isSkipStart;
    public boolean isReverseStart;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        bindViews();
    }

    private void bindViews() {
        items.clear();
        removeAllViews();
        // A 2dp gap in pixels, e.g. density 2.75 gives 5.5, rounded to 6. The segments share the
        // rest of the width at weight 1 each, and n stories get n-1 gap views.
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            StoryProgressItem item = new StoryProgressItem(getContext());
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            if (i + 1 < storiesCount) {
                addView(new View(getContext()), new LayoutParams(gap, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setStoriesCount(int storiesCount) {
        this.storiesCount = storiesCount;
        current = -1;
        isComplete = false;
        bindViews();
    }

    public void setStoriesListener(Listener listener) {
        this.storiesListener = listener;
    }

    /**
     * Touches only segments that already exist, so it must follow setStoriesCount; without it no
     * callback is attached and current never leaves -1.
     */
    public void setStoryDuration(long duration) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).duration = duration;
            items.get(i).callback = callback(i);
        }
    }

    private StoryProgressItem.Callback callback(final int index) {
        return new StoryProgressItem.Callback() {
            @Override
            public void onStartProgress() {
                current = index;
            }

            @Override
            public void onFinishProgress() {
                if (isReverseStart) {
                    if (storiesListener != null) {
                        storiesListener.onPrevious();
                    }
                    if (current - 1 >= 0) {
                        items.get(current - 1).setMinWithoutCallback();
                        items.get(current - 1).startProgress();
                    } else {
                        // The first segment has none before it, so the same segment runs again.
                        items.get(current).startProgress();
                    }
                    isReverseStart = false;
                    return;
                }
                // With 3 segments and current at 2, next is 3, which is past the last index 2, so
                // the run completes.
                int next = current + 1;
                if (next <= items.size() - 1) {
                    if (storiesListener != null) {
                        storiesListener.onNext();
                    }
                    items.get(next).startProgress();
                } else {
                    isComplete = true;
                    if (storiesListener != null) {
                        storiesListener.onComplete();
                    }
                }
                isSkipStart = false;
            }
        };
    }

    public void skip() {
        // current stays -1 until some segment has reported its start.
        if (isSkipStart || isReverseStart || isComplete || current < 0) {
            return;
        }
        isSkipStart = true;
        items.get(current).setMax();
    }

    public void reverse() {
        if (isSkipStart || isReverseStart || isComplete || current < 0) {
            return;
        }
        isReverseStart = true;
        items.get(current).setMin();
    }

    /** Starts at the given story; the segments before it show full, those after it empty. */
    public void startStories(int from) {
        // The segment at from is left as it is and then started; from must be a valid index, so an
        // empty view or an out-of-range value throws.
        for (int i = 0; i < items.size(); i++) {
            if (i < from) {
                items.get(i).setMaxWithoutCallback();
            } else if (i > from) {
                items.get(i).setMinWithoutCallback();
            }
        }
        items.get(from).startProgress();
    }

    public void startStories() {
        startStories(0);
    }

    public void destroy() {
        for (StoryProgressItem item : items) {
            item.clear();
        }
    }

    public void pause() {
        if (current < 0) {
            return;
        }
        items.get(current).pauseProgress();
    }

    public void resume() {
        if (current < 0) {
            return;
        }
        items.get(current).resumeProgress();
    }
}
