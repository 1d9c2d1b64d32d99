/*
 * Singleton one-argument function that casts its argument to MediaPlayer, pauses it and returns
 * Unit. A null argument fails the not-null check and any other type fails the cast.
 */
package app.ui.media;

import android.media.MediaPlayer;

import kotlin.Unit;

public final class PausePlayerFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PausePlayerFunction INSTANCE;

    public PausePlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        mediaPlayer.pause();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new PausePlayerFunction();
    }
}
