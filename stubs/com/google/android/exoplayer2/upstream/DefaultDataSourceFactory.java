// Stand-in for the ExoPlayer 2.8 library's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Makes data sources for local files and content, and for HTTP through the given factory.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
                                    DataSource.Factory baseDataSourceFactory) {
    }
}
