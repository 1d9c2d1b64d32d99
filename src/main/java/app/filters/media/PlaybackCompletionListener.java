/*
 * Shared, stateless completion listener: when a MediaPlayer finishes, it passes that player and
 * RestartPlaybackAction.instance to MediaUtils.invokeOrNull.
 */
package app.filters.media;

import android.media.MediaPlayer;

import com.quadatro.filters.views.RestartPlaybackAction;

import app.gallery.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
  public static final PlaybackCompletionListener instance = new PlaybackCompletionListener();

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    // Throws if a null player is handed over.
    Intrinsics.checkNotNullExpressionValue(mediaPlayer, "player");
    MediaUtils.invokeOrNull(mediaPlayer, RestartPlaybackAction.instance);
  }
}
