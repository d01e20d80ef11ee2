/*
 * OkHttp interceptor that repeats a call after a ConnectException or SocketTimeoutException. Each
 * intercept creates a fresh TryHandler, so the retry count belongs to one call.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ENLog.d("Interceptor", "RetryInterceptor intercept");
        return new TryHandler(maxRetry).tryIntercept(chain);
    }

    static class TryHandler {
        int retryNum = 0;
        int maxRetry;

        public TryHandler(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        /**
         * Retries recursively until the count exceeds maxRetry: with maxRetry 2 the third failure
         * is rethrown after three attempts, and with 0 there is only one attempt. Other
         * IOExceptions pass straight through.
         */
        Response tryIntercept(Chain chain) throws IOException {
            try {
                return chain.proceed(chain.request());
            } catch (ConnectException | SocketTimeoutException e) {
                retryNum++;
                if (retryNum > maxRetry) {
                    throw e;
                } else
                    return tryIntercept(chain);
            }
        }
    }
}
