package app.ui.media;

import android.widget.SeekBar;

import kotlin.Unit;

/**
 * Implements SeekBar.OnSeekBarChangeListener for addSeekBarListener and forwards progress changes and the start
 * and end of tracking to the given callbacks.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * This function is called every time the progress of the SeekBar changes.
     * It takes an integer parameter representing the new progress value.
     */
    public final kotlin.jvm.functions.Function1<Integer, Unit> onProgress;

    /**
     * This function is called when the user starts tracking the SeekBar.
     * It takes an integer parameter representing the current progress value of the SeekBar.
     */
    public final kotlin.jvm.functions.Function1<Integer, Unit> onStart;

    /**
     * This function is called when the user stops tracking the SeekBar.
     * It takes an integer parameter representing the current progress value of the SeekBar.
     */
    public final kotlin.jvm.functions.Function1<Integer, Unit> onStop;

    public SeekBarListener(final kotlin.jvm.functions.Function1<? super Integer, Unit> onProgress, final kotlin.jvm.functions.Function1<? super Integer, Unit> onStart, final kotlin.jvm.functions.Function1<? super Integer, Unit> onStop) {
        super();
        // The callbacks are not null-checked here. addSeekBarListener checks them before building
        // this listener.
        this.onProgress = (kotlin.jvm.functions.Function1<Integer, Unit>)onProgress;
        this.onStart = (kotlin.jvm.functions.Function1<Integer, Unit>)onStart;
        this.onStop = (kotlin.jvm.functions.Function1<Integer, Unit>)onStop;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int newProgress, final boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // fromUser is ignored, so changes made by code are forwarded just like drags.
        onProgress.invoke(newProgress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Start and stop both send the progress read at that moment, not a value saved earlier.
        onStart.invoke(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        onStop.invoke(seekBar.getProgress());
    }
}
