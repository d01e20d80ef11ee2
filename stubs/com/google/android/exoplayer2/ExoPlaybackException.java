// Stand-in for the ExoPlayer 2.8 library's ExoPlaybackException (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure; type tells where it came from (TYPE_SOURCE: loading the media).
 */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
