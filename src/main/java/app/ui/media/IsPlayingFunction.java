package app.ui.media;

import android.media.MediaPlayer;

/**
 * Stateless, so INSTANCE is shared. The argument must be a MediaPlayer or the cast throws.
 */
public final class IsPlayingFunction extends ol.m_2 implements nl.l_2 {
    public static final IsPlayingFunction INSTANCE;

    public IsPlayingFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        ol.l_2.e(mediaPlayer, "it");
        return mediaPlayer.isPlaying();
    }

    static {
        INSTANCE = new IsPlayingFunction();
    }
}
