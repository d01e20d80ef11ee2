// Stand-in for the ExoPlayer 2.8 library's HlsMediaSource (com.google.android.exoplayer2.source.hls).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * An HLS stream (.m3u8) at a URI.
 */
public final class HlsMediaSource implements MediaSource {

    private final Uri uri;

    private HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public static final class Factory {

        /**
         * The data source factory is ignored in this stub; in ExoPlayer, it fetches the playlists
         * and segments.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * The handler and listener are ignored here, so no load events arrive, unlike ExoPlayer,
         * which reports loads to them.
         */
        public HlsMediaSource createMediaSource(Uri uri, Handler eventHandler, MediaSourceEventListener eventListener) {
            return new HlsMediaSource(uri);
        }
    }
}
