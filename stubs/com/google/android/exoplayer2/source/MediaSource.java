// Stand-in for the ExoPlayer 2.8 library's MediaSource (com.google.android.exoplayer2.source).
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Media a player can prepare and play.
 */
public interface MediaSource {

    /** The address of the media. */
    Uri getUri();

    /** Names a period of the media in the load events. */
    final class MediaPeriodId {
    }
}
