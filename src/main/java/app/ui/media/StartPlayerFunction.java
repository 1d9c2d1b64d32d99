/*
 * Singleton one-argument function that casts its argument to MediaPlayer, calls start() and
 * returns Unit. A null argument fails the not-null check; a value of another type fails the cast.
 */
package app.ui.media;

import android.media.MediaPlayer;

import kotlin.Unit;

public final class StartPlayerFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final StartPlayerFunction INSTANCE;

    public StartPlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        mediaPlayer.start();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new StartPlayerFunction();
    }
}
