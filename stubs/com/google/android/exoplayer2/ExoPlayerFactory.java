// Stand-in for the ExoPlayer 2.8 library's ExoPlayerFactory (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Makes players.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // The track selector is ignored in this stub, unlike ExoPlayer, which builds the player
        // around it.
        return new SimpleExoPlayer(context);
    }
}
