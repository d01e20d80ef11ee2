// Stand-in for the ExoPlayer 2.8 library's BehindLiveWindowException (com.google.android.exoplayer2.source).
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Playback of a live stream fell behind the part the server still holds.
 */
public final class BehindLiveWindowException extends IOException {
}
