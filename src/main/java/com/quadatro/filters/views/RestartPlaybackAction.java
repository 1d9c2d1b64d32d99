/*
 * Provides a stateless one-argument Kotlin function that rewinds a MediaPlayer and plays it again,
 * returning Unit; its shared instance can serve wherever a Function1 callback is expected.
 */
package com.quadatro.filters.views;

import android.media.MediaPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestartPlaybackAction extends Lambda implements Function1 {
    public static final RestartPlaybackAction instance = new RestartPlaybackAction();

    public RestartPlaybackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MediaPlayer mediaPlayer = (MediaPlayer) obj;
        Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        // Seeking to 0 ms first makes start() play from the beginning instead of from the current
        // position.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        return Unit.INSTANCE;
    }
}
