// Stand-in for the ExoPlayer 2.8 library's DataSource (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

/**
 * A source of media data.
 */
public interface DataSource {

    interface Factory {
    }
}
