/*
 * Keeps each video view's MediaPlayer in insertion order so that all of them can be stopped,
 * released and detached together. releaseAll walks the map, stops players whose isPlaying test
 * returns true, releases every non-null player, clears the player on each view's filterView, and
 * then empties the map.
 */
package app.ui.media;

import android.media.MediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import app.gallery.MediaUtils;

import app.media3.VideoPlayerView;

public final class PlayerRegistry {
    public final Map<VideoPlayerView, MediaPlayer> players;

    public PlayerRegistry() {
        super();
        this.players = new LinkedHashMap<VideoPlayerView, MediaPlayer>();
    }

    /** Keeps the view's player, so releaseAll stops and frees it. */
    public final void addToPool(VideoPlayerView view, MediaPlayer player) {
        // One entry per view: adding again for the same view replaces the stored player.
        this.players.put(view, player);
    }

    public final void releaseAll() {
        for (final VideoPlayerView key : this.players.keySet()) {
            final MediaPlayer mediaPlayer = this.players.get(key);
            if (mediaPlayer != null) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(MediaUtils.invokeOrNull(mediaPlayer, IsPlayingFunction.INSTANCE), true)) {
                    MediaUtils.invokeOrNull(mediaPlayer, StopPlayerFunction.INSTANCE);
                }

                MediaUtils.invokeOrNull(mediaPlayer, ReleasePlayerFunction.INSTANCE);
            }

            key.filterView.setPlayer(null);
        }

        this.players.clear();
    }
}
