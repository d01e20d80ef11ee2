package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS socket factory for the HTTP clients, checking servers against the system CAs (MyTrustManager).
 */
public class MNTSSLSocketFactory {
    public static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new MyTrustManager()}, null);
        return context.getSocketFactory();
    }
}
