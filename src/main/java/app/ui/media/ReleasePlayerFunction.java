/*
 * Singleton one-argument function that casts its argument to MediaPlayer, calls release() and
 * returns Unit. PlayerRegistry.releaseAll applies it through MediaUtils.invokeOrNull to every
 * non-null player, after the optional stop.
 */
package app.ui.media;

import android.media.MediaPlayer;

import kotlin.Unit;

public final class ReleasePlayerFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ReleasePlayerFunction INSTANCE;

    public ReleasePlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        mediaPlayer.release();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new ReleasePlayerFunction();
    }
}
