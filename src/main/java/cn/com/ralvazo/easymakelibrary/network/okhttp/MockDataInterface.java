package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A source of mock answers for MockDataApiInterceptor; null lets the request go to the network.
 */
public interface MockDataInterface {
    Response interceptRequestWhenDebug(Interceptor.Chain chain) throws IOException;
}
