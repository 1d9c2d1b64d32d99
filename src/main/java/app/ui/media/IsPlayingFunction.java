/*
 * Singleton one-argument function that casts its argument to MediaPlayer and returns isPlaying()
 * boxed as a Boolean. PlayerRegistry passes it to MediaUtils.invokeOrNull and compares the result
 * with true before stopping a player.
 */
package app.ui.media;

import android.media.MediaPlayer;

public final class IsPlayingFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IsPlayingFunction INSTANCE;

    public IsPlayingFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        return mediaPlayer.isPlaying();
    }

    static {
        INSTANCE = new IsPlayingFunction();
    }
}
