// Stand-in for the ExoPlayer 2.8 library's DefaultTrackSelector (com.google.android.exoplayer2.trackselection).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Chooses the tracks a player plays; the platform player behind SimpleExoPlayer chooses them itself.
 */
public class DefaultTrackSelector {

    public DefaultTrackSelector(DefaultBandwidthMeter bandwidthMeter) {
    }
}
