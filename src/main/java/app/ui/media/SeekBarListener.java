package app.ui.media;

import android.widget.SeekBar;

import dl.p_2;

/**
 * Implements SeekBar.OnSeekBarChangeListener for addSeekBarListener and forwards progress changes and the start
 * and end of tracking to the given callbacks.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * This function is called every time the progress of the SeekBar changes.
     * It takes an integer parameter representing the new progress value.
     */
    public final nl.l_2<Integer, p_2> onProgress;

    /**
     * This function is called when the user starts tracking the SeekBar.
     * It takes an integer parameter representing the current progress value of the SeekBar.
     */
    public final nl.l_2<Integer, p_2> onStart;

    /**
     * This function is called when the user stops tracking the SeekBar.
     * It takes an integer parameter representing the current progress value of the SeekBar.
     */
    public final nl.l_2<Integer, p_2> onStop;

    public SeekBarListener(final nl.l_2<? super Integer, p_2> onProgress, final nl.l_2<? super Integer, p_2> onStart, final nl.l_2<? super Integer, p_2> onStop) {
        super();
        // The callbacks are not null-checked here. addSeekBarListener checks them before building
        // this listener.
        this.onProgress = (nl.l_2<Integer, p_2>)onProgress;
        this.onStart = (nl.l_2<Integer, p_2>)onStart;
        this.onStop = (nl.l_2<Integer, p_2>)onStop;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int newProgress, final boolean fromUser) {
        ol.l_2.e(seekBar, "seekBar");
        // fromUser is ignored, so changes made by code are forwarded just like drags.
        onProgress.invoke(newProgress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        ol.l_2.e(seekBar, "seekBar");
        // Start and stop both send the progress read at that moment, not a value saved earlier.
        onStart.invoke(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        ol.l_2.e(seekBar, "seekBar");
        onStop.invoke(seekBar.getProgress());
    }
}
