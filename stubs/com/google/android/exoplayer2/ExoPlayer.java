// Stand-in for the ExoPlayer 2.8 library's ExoPlayer (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

/**
 * A player of media sources.
 */
public interface ExoPlayer extends Player {
}
