// Stand-in for the ExoPlayer 2.8 library's SsMediaSource (com.google.android.exoplayer2.source.smoothstreaming).
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A SmoothStreaming stream (.ism) at a URI.
 */
public final class SsMediaSource implements MediaSource {

    private final Uri uri;

    private SsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public static final class Factory {

        /**
         * Both factories are ignored in this stub; in ExoPlayer, they load the manifest and the
         * chunks.
         */
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        /**
         * The handler and listener are ignored here, so no load events arrive, unlike ExoPlayer,
         * which reports loads to them.
         */
        public SsMediaSource createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new SsMediaSource(uri);
        }
    }
}
