package app.ui.media;

import android.media.MediaPlayer;

import dl.p_2;

/**
 * Stateless, so INSTANCE is shared. It calls stop on the MediaPlayer passed to invoke.
 */
public final class StopPlayerFunction extends ol.m_2 implements nl.l_2 {
    public static final StopPlayerFunction INSTANCE;

    public StopPlayerFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object value) {
        final MediaPlayer mediaPlayer = (MediaPlayer) value;
        ol.l_2.e(mediaPlayer, "it");
        mediaPlayer.stop();
        return p_2.a;
    }

    static {
        INSTANCE = new StopPlayerFunction();
    }
}
