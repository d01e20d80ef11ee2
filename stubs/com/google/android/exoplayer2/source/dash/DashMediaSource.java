// Stand-in for the ExoPlayer 2.8 library's DashMediaSource (com.google.android.exoplayer2.source.dash).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A DASH stream (.mpd) at a URI.
 */
public final class DashMediaSource implements MediaSource {

    private final Uri uri;

    private DashMediaSource(Uri uri) {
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
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        /**
         * The handler and listener are ignored here, so no load events arrive, unlike ExoPlayer,
         * which reports loads to them.
         */
        public DashMediaSource createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new DashMediaSource(uri);
        }
    }
}
