/*
 * Singleton one-argument function that casts its argument to MediaPlayer, calls stop() and returns
 * Unit. PlayerRegistry.releaseAll applies it only to players whose isPlaying check returned true.
 */
package app.ui.media;

import android.media.MediaPlayer;

import kotlin.Unit;

public final class StopPlayerFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final StopPlayerFunction INSTANCE;

    public StopPlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        mediaPlayer.stop();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new StopPlayerFunction();
    }
}
