package app.filters.media;

import android.media.MediaPlayer;

import dl.p_2;
import app.func.l_2;
import ol.m_2;

public final class ReleasePlayerAction extends m_2 implements l_2 {
  public static final ReleasePlayerAction instance = new ReleasePlayerAction();

  public ReleasePlayerAction() {
    super(1);
  }

  @Override
  public final Object invoke(Object arg) {
    MediaPlayer mediaPlayer = (MediaPlayer) arg;
    ol.l_2.e(mediaPlayer, "it");
    // Stop comes before release. A released player must not be called again, so the order cannot
    // be swapped.
    mediaPlayer.stop();
    mediaPlayer.release();
    return p_2.a;
  }
}
