// Stand-in for the ExoPlayer 2.8 library's DefaultHttpDataSourceFactory (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

/**
 * Makes HTTP data sources that send this user agent.
 */
public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
    }
}
