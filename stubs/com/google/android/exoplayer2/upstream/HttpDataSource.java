// Stand-in for the ExoPlayer 2.8 library's HttpDataSource (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

/**
 * A source of media data over HTTP.
 */
public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
