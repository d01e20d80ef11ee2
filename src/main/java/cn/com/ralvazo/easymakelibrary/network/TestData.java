/*
 * Keeps a static list of test delegates that may take over an async request: asyncRequest offers
 * the request to each in registration order and returns the first non-null handle, or null when
 * none accepts it.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.util.ArrayList;
import java.util.List;

public class TestData {
    static List<TestDataDelegate> delegates = new ArrayList<>();
    public static void addTest(TestDataDelegate delegate){
        delegates.add(delegate);
    }

    static ENCancelable asyncRequest(BasicRequest request, ENCallback callback){
        for (TestDataDelegate delegate : delegates)
        {
            ENCancelable rs = delegate.asyncRequest(request, callback);
            if (rs != null)
                return rs;
        }
        return null;
    }

    public interface TestDataDelegate{
        public ENCancelable asyncRequest(BasicRequest request, ENCallback callback);
    }
}
