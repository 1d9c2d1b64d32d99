/*
 * Provides a stateless one-argument Kotlin function that starts a MediaPlayer from its current
 * position without seeking, unlike RestartPlaybackAction; its shared instance can serve as a
 * Function1 callback.
 */
package com.quadatro.filters.views;

import android.media.MediaPlayer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartPlaybackAction extends Lambda implements Function1 {
    public static final StartPlaybackAction instance = new StartPlaybackAction();

    public StartPlaybackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MediaPlayer mediaPlayer = (MediaPlayer) obj;
        // Throws when given null, before any player call is made.
        Intrinsics.checkNotNullParameter(mediaPlayer, "it");
        mediaPlayer.start();
        return Unit.INSTANCE;
    }
}
