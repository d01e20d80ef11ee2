// Stand-in for the ExoPlayer 2.8 library's DefaultSsChunkSource (com.google.android.exoplayer2.source.smoothstreaming).
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Loads the media chunks of a SmoothStreaming stream.
 */
public final class DefaultSsChunkSource {

    private DefaultSsChunkSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
