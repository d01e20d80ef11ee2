// Stand-in for the ExoPlayer 2.8 library's C (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

/**
 * Constants of the player API; the audio values are those of android.media.AudioAttributes.
 */
public final class C {

    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    /** A duration or time that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
