/*
 * Loads a verification image as a Bitmap from the complaint host and keeps at most one download in
 * flight. Each call cancels the pending download, starts a new one and stores its handle; the
 * completion callback clears the handle and passes the bitmap or error to the caller. Both the
 * method and the callback lock on this object, so starting and finishing do not interleave.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import android.graphics.Bitmap;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.network.download.BitmapResponse;
import cn.com.ralvazo.easymakelibrary.network.download.DownloadBitmapRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public class VerifyImageGetter {
    volatile ENCancelable downloadRequest;

    public synchronized void loadVerifyImage(final Callback<Bitmap> callback) {
        // Cancelling the previous download first means a fast repeat call, such as a refresh tap,
        // only delivers the newest image.
        if (downloadRequest != null) {
            downloadRequest.cancel();
            downloadRequest = null;
        }

        DownloadBitmapRequest imageRequest = new DownloadBitmapRequest(Config.host("https://reports.example"), "/gov_open/imgcode");
        downloadRequest = imageRequest.queue(new RequestDoneCallback<DownloadBitmapRequest, BitmapResponse>() {
            @Override
            public void onRequestDone(DownloadBitmapRequest request, BitmapResponse response, IError e) {
                // The caller's callback runs while this lock is held, so it should not block for
                // long.
                synchronized (VerifyImageGetter.this) {
                    downloadRequest = null;
                    if (callback != null) {
                        // A null response yields a null bitmap together with the error e.
                        callback.onComplete(response != null ? (Bitmap) response.getResult() : null, e);
                    }
                }
            }
        });
    }
}
