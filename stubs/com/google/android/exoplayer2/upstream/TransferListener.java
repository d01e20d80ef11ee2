// Stand-in for the ExoPlayer 2.8 library's TransferListener (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

/**
 * Follows the data transfers of a source of type S.
 */
public interface TransferListener<S> {
}
