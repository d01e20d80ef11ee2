// Stand-in for the ExoPlayer 2.8 library's Player (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

/**
 * Playback states and the listener of a player.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {

        /** Called when the state or the play-when-ready flag changes. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }
}
