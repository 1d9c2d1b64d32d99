/*
 * Callback interface whose one method receives a VideoPlayerView.
 */
package app.media3;

public interface VideoViewCallback {
    void onVideoViewAttached(VideoPlayerView videoPlayerView);
}
