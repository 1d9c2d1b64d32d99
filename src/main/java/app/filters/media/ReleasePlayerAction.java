/*
 * Reusable one-argument function that stops and then releases the MediaPlayer it receives,
 * returning Unit.
 */
package app.filters.media;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReleasePlayerAction extends Lambda implements Function1 {
  public static final ReleasePlayerAction instance = new ReleasePlayerAction();

  public ReleasePlayerAction() {
    // Arity 1 matches Function1.
    super(1);
  }

  @Override
  public final Object invoke(Object arg) {
    MediaPlayer mediaPlayer = (MediaPlayer) arg;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "it");
    // Stop comes first because a released player accepts no further calls.
    mediaPlayer.stop();
    mediaPlayer.release();
    return Unit.INSTANCE;
  }
}
