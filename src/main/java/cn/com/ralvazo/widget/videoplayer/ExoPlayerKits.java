/*
 * Builds ExoPlayer media sources and players from a URI, and classifies playback errors.
 * buildMediaSource picks a streaming format from substrings of the URI through getUrlType. It then
 * wraps a data source factory that reports transfers to the shared bandwidth meter. createPlayer
 * gives that same meter to the track selector, so measurements taken while loading media are
 * available when tracks are chosen. isBehindLiveWindowException lets a caller tell when a source
 * error was caused by falling behind a live stream's window.
 */
package cn.com.ralvazo.widget.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class ExoPlayerKits
{
	
	/**
	 * Shared by every source and player built here; passing it as the transfer listener to the
	 * media data source factory makes each media load feed its bandwidth estimate.
	 */
	static DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
	static String                USER_AGENT = "android_video";
	
	/**
	 * DefaultDataSourceFactory handles local, asset and content URIs itself and hands http(s) URIs
	 * to the HTTP factory, with the same listener given to both layers.
	 */
	private static DataSource.Factory buildDataSourceFactory(Context context, TransferListener<? super DataSource> listener) {
        return new DefaultDataSourceFactory(context, listener,
            buildHttpDataSourceFactory(listener));
    }
    private static HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(USER_AGENT, listener);
    }
    /**
     * Needs a non-null uri, since toString is called on it directly.
     */
    public static MediaSource buildMediaSource(Context context, Uri uri, Handler mainHandler,MediaSourceEventListener eventListener) {
    	int type = getUrlType(uri.toString());
        // Built once and used for media segments of all four formats.
        DataSource.Factory mediaDataSourceFactory = buildDataSourceFactory(context, BANDWIDTH_METER);
        MediaSource mediaSource;
        switch (type) {
            case 0:
                // The second factory has a null listener and is used for the manifest, so manifest
                // downloads are not counted by the bandwidth meter; the same holds for
                // SmoothStreaming below.
                mediaSource = new DashMediaSource.Factory(
                    new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                    buildDataSourceFactory(context, null)).createMediaSource(uri, mainHandler, eventListener);
                break;
            case 1:
                mediaSource = new SsMediaSource.Factory(
                    new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                    buildDataSourceFactory(context, null)).createMediaSource(uri, mainHandler, eventListener);
                break;
            case 2:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri, mainHandler, eventListener);
                break;
            case 3:
                mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri, mainHandler,eventListener);
                break;
            // getUrlType only returns 0 to 3, so this branch is not reached from the switch above.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }
    
    public static ExoPlayer createPlayer(Context context){
	   return ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(BANDWIDTH_METER));
   }
    
    /**
     * Returns 0 for DASH, 1 for SmoothStreaming, 2 for HLS and 3 for any other progressive file.
     * Substrings are matched anywhere in the URL, query included, in that order, so
     * "a.mpd?f=.m3u8" gives 0. A null URL gives 3.
     */
    public static int getUrlType(String url)
    {
    	if (url != null)
    	{
    		if (url.contains(".mpd")){
    			return 0;
    		}
    		else if (url.contains(".ism") || url.contains(".isml")){
    			return 1;
    		}
    		else if (url.contains(".m3u8")){
    			return 2;
    		}
    	}
    	return 3;
    }
    
    
    /**
     * Only an ExoPlaybackException of TYPE_SOURCE is searched. Its cause chain is walked link by
     * link until a BehindLiveWindowException is found or the chain ends. A null input or any other
     * exception gives false.
     */
    public static boolean isBehindLiveWindowException(Exception e) 
    {
        if (e == null)
        {
        	return false;
        }
        
        if (e instanceof ExoPlaybackException && ((ExoPlaybackException) e).type == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = e.getCause();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) 
                {
                	return true;
                }
                else
                {
                	cause = cause.getCause();
                }
            }
        }
        
        return false;
    }

}
