// Stand-in for the ExoPlayer 2.8 library's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth from the transfers it follows.
 */
public class DefaultBandwidthMeter implements TransferListener<Object> {
}
