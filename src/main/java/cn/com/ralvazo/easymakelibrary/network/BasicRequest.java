/*
 * Base class for one HTTP call that is both the request description and its own transport
 * callback. queue stores the done callback and starts the call; onResponse or onFailure fill the
 * response or error slot, and onComplete passes both to the callback and then release drops every
 * listener reference. request() parses the same way but blocks until the reply arrives.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.TimeKits;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.UUID;

public abstract class BasicRequest<Request extends BasicRequest, Response> implements ENCallback, ENRequest {
    protected final String LOG_TAG;
    private RequestDoneCallback<Request, Response> callback;

    private OnCancelCallback cancelCallback;

    private ENCancelable cancelable;

    private IError error;

    private Response response;

    protected String requestId;

    private long timestamp;

    /**
     * Starting at 2, the first ConnectException logs retry=>1 and leaves 1, the second logs
     * retry=>2 and leaves 0, and a third is reported as an error, so a request gets at most three
     * attempts.
     */
    int retryCount = 2;

    @Override
    public void onFailure(final ENRequest request, final Exception e) {
        ENLog.e(this, "onFailure", e);
        if (e instanceof ConnectException && retryCount > 0)
        {
            ENLog.d(LOG_TAG, "retry=>" + (3 - retryCount));
            retryCount--;
            // A retry gets a new id and timestamp, so it is seen as a distinct request.
            requestId = UUID.randomUUID().toString();
            timestamp = System.currentTimeMillis();
            asyncRequest();
        }else {
            // 2: timeout, 1: other network failure
            error = new NetWorkError(e instanceof SocketTimeoutException ? 2 : 1, e);
            onComplete();
        }
    }

    protected abstract Response parseBody(ENResponse response);

    @Override
    public void onResponse(final ENRequest request, final ENResponse response) {
        int code = response.code();
        // Only a 200 is parsed; any other code becomes a ServiceError and the body is left unread.
        if (code == 200) {
            this.response = parseBody(response);
        } else {
            ENLog.e(this, code + " onResponse error");
            error = new ServiceError(code, null);
        }
        onComplete();
    }

    protected BasicRequest() {
        LOG_TAG = getClass().getSimpleName();
        requestId = UUID.randomUUID().toString();
    }

    protected ENCancelable asyncRequest(){
        return ENHttp.get().asyncRequest(this, this);
    }

    @Override
    public void cancel() {
        ENLog.e(this, "cancel=>" + host() + path() + "  " + cancelable);
        // Clearing the callback first means a reply that still arrives finds none in onComplete
        // and is dropped.
        callback = null;
        if (cancelable != null)
            cancelable.cancel();
        if (cancelCallback != null) {
            cancelCallback.onCancel(this);
        }
        release();
    }

    protected void onComplete() {
        if (callback != null) {
            callback.onRequestDone((Request) this, response, error);
            release();
        }
    }

    @Override
    public void release() {
        callback = null;
        cancelCallback = null;
        cancelable = null;
    }

    /**
     * Blocking variant that returns the parsed body only for code 200. A null transport response
     * returns null with no error set; a non-200 code or an IOException records the error, passes
     * it to onComplete and also returns null.
     */
    public Response request() {
        try {
            ENResponse response = ENHttp.get().request(this);
            if (response != null) {
                int code = response.code();
                if (code == 200) {
                    this.response = parseBody(response);
                    return this.response;
                } else {
                    ENLog.e(this, code + " onResponse error");
                    error = new ServiceError(code, null);
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            ENLog.e(this, "request", e);
            error = new NetWorkError(e instanceof SocketTimeoutException ? 2 : 1, e);
        }
        // Delivers the error to the done callback, if one is set.
        onComplete();
        return null;
    }

    public ENCancelable queue(RequestDoneCallback<Request, Response> callback) {
        this.callback = callback;
        cancelable = asyncRequest();
        // Hands back the request itself, so cancelling the handle runs cancel() here.
        return this;
    }

    public String requestId() {
        return requestId;
    }
    public void setCancelCallback(OnCancelCallback cancelCallback){
        this.cancelCallback = cancelCallback;
    }

    protected void setError(IError error) {
        this.error = error;
    }

    protected long timestamp() {
        // Fixed on first read and reused afterwards; a retry overwrites it.
        if (timestamp == 0) {
            timestamp = TimeKits.getCurrentTime();
        }
        return timestamp;
    }
}
