// Stand-in for the ExoPlayer 2.8 library's AudioAttributes (com.google.android.exoplayer2.audio).
package com.google.android.exoplayer2.audio;

/**
 * What a player plays (content type) and why (usage), handed to the platform player.
 */
public final class AudioAttributes {

    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public static final class Builder {
        private int contentType;
        private int usage;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
