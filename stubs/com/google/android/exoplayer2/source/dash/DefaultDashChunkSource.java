// Stand-in for the ExoPlayer 2.8 library's DefaultDashChunkSource (com.google.android.exoplayer2.source.dash).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Loads the media chunks of a DASH stream.
 */
public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
