/*
 * Fetches an image with a plain GET and decodes the response body into a Bitmap, which it wraps in
 * a BitmapResponse. The request carries no params, files or headers, so the URL is host plus path
 * alone.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;

import java.util.Collections;
import java.util.Map;

/**
 * GETs an image (through the shared client, so the host's cookies go along) and decodes it.
 */
public class DownloadBitmapRequest extends BasicRequest<DownloadBitmapRequest, BitmapResponse> {
    String host;
    String path;

    public DownloadBitmapRequest(String host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    protected BitmapResponse parseBody(ENResponse response) {
        // Decodes straight from the body stream. A body that is not an image yields null rather
        // than throwing.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            // A body that decodes to nothing is recorded as a ServiceError with code 200 and a
            // null message, and no response object is returned.
            setError(new ServiceError(200, null));
            return null;
        }
        return new BitmapResponse(bitmap);
    }

    @Override
    public String host() {
        return host;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public int method() {
        // 0 is neither form POST (1) nor multipart (2), so the request goes out as a GET.
        return 0;
    }

    @Override
    public Map<String, String> params() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> files() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> headers() {
        return Collections.emptyMap();
    }

    @Override
    public String charset() {
        return "utf-8";
    }
}
