/*
 * Shared, stateless prepared listener: once a MediaPlayer is prepared, it passes that player and
 * StartPlaybackAction.instance to MediaUtils.invokeOrNull, mirroring the completion listener.
 */
package app.filters.media;

import android.media.MediaPlayer;

import com.quadatro.filters.views.StartPlaybackAction;

import app.gallery.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
  public static final PlaybackPreparedListener instance = new PlaybackPreparedListener();

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    Intrinsics.checkNotNullExpressionValue(mediaPlayer, "player");
    MediaUtils.invokeOrNull(mediaPlayer, StartPlaybackAction.instance);
  }
}
