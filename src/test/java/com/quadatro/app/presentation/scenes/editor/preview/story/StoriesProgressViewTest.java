/*
 * Drives a three-story bar with a 15-second duration per story and logs each listener callback as
 * a string, so each test compares the exact sequence of next, previous and complete events with
 * the bar's current index.
 */
package com.quadatro.app.presentation.scenes.editor.preview.story;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The story progress bar: steps on taps, advances on its own, holds while paused. */
@RunWith(RobolectricTestRunner.class)
public class StoriesProgressViewTest {

    private StoriesProgressView bar;
    /**
     * Filled in callback order by the listener that setUp installs; JUnit builds a new instance
     * for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new StoriesProgressView(activity);
        activity.setContentView(bar);
        bar.setStoriesCount(3);
        bar.setStoryDuration(15_000L);
        bar.setStoriesListener(new StoriesProgressView.Listener() {
            @Override public void onNext() { events.add("next"); }
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onPrevious() { events.add("previous"); }
        });
    }

    @Test
    public void tapsStepForwardAndBack() {
        bar.startStories(0);
        bar.skip();
        bar.skip();
        // From index 0, each skip logs a next, and two skips land on index 2, the last of three.
        assertEquals(2, bar.current);
        bar.reverse();
        assertEquals(1, bar.current);
        bar.skip();
        // The skip from the last story, index 2, reports complete instead of next.
        bar.skip();
        assertEquals(List.of("next", "next", "previous", "next", "complete"), events);
    }

    @Test
    public void storyAdvancesAfterItsDurationUnlessHeld() {
        bar.startStories(1);
        bar.pause();
        // While paused, 60 s of looper time, four times the story duration, fires nothing.
        ShadowLooper.idleMainLooper(60_000L, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of(), events);
        bar.resume();
        // Started at index 1, the bar plays index 1 and then index 2, giving one next and then
        // complete, and current stays at 2 rather than moving past the end.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(60).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("next", "complete"), events);
        assertEquals(2, bar.current);
    }
}
