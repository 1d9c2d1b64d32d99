package app.ui.media;

import android.media.MediaPlayer;

import dl.p_2;

/**
 * Stateless, so INSTANCE is shared. The MediaPlayer passed in must not be used after invoke.
 */
public final class ReleasePlayerFunction extends ol.m_2 implements nl.l_2 {
    public static final ReleasePlayerFunction INSTANCE;

    public ReleasePlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        ol.l_2.e(mediaPlayer, "it");
        mediaPlayer.release();
        return p_2.a;
    }

    static {
        INSTANCE = new ReleasePlayerFunction();
    }
}
