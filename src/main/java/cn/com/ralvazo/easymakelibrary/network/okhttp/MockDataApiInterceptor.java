/*
 * Lets registered mock providers answer OkHttp calls before they reach the network. Each provider
 * is asked in registration order, the first non-null Response is returned, and otherwise the chain
 * proceeds normally.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MockDataApiInterceptor implements Interceptor {

    static List<MockDataInterface> mockDataInterfaces;

    public static void addMockData(MockDataInterface mockData) {
        // The list is created on first registration, and a provider already present by equals is
        // not added twice.
        if (mockDataInterfaces == null) {
            mockDataInterfaces = new ArrayList<>();
        }
        if (!mockDataInterfaces.contains(mockData)) {
            mockDataInterfaces.add(mockData);
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (mockDataInterfaces != null) {
            for (MockDataInterface next : mockDataInterfaces) {
                Response response = next.interceptRequestWhenDebug(chain);
                if (response != null)
                    return response;
            }
        }
        return chain.proceed(chain.request());
    }
}
