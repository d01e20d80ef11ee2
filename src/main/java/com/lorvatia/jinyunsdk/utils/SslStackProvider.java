/*
 * Supplies a singleton holding a com.a.a.a.g subclass whose override opens URL connections and
 * attaches a custom TLS socket factory to https ones. createSslSocketFactory builds that factory
 * for each https connection: it trusts the two certificates in raw resources server and
 * server_new, and presents the client key from raw resource c, unlocked with the string from
 * FDLUtil's getWhatever(). The context given to the first getInstance call is kept and used for
 * every later resource read.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;

import com.lorvatia.jinyunsdk.R;
import com.lorvatia.jinyunsdk.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslStackProvider {

    private static SslStackProvider instance;
    private static String TAG = "CAVerify";
    private Context context;

    /**
     * Anonymous override of a(URL): other schemes get a default connection and https gets
     * createSslSocketFactory's factory; any exception, including a failed factory build, is
     * printed and null is returned.
     */
    com.a.a.a.g httpStack = new com.a.a.a.g() {

        @Override
        protected HttpURLConnection a(URL url) {
            HttpURLConnection connection = null;
            try {
                URI uri = url.toURI();
                String scheme = uri.getScheme();
                Logger.debug(TAG, "url:" + url.toString());
                Logger.info(TAG, "url scheme:" + scheme);
                // The comparison is exact and case-sensitive, so only a lowercase "https" scheme
                // takes the TLS path.
                if (scheme.equals("https")) {
                    HttpsURLConnection httpsConnection;
                    httpsConnection = (HttpsURLConnection) url.openConnection();
                    connection = httpsConnection;
                    // A new factory, and so a fresh read of all three resources, is built for
                    // every https connection.
                    httpsConnection.setSSLSocketFactory(createSslSocketFactory());
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
            } catch (Exception e) {
                e.printStackTrace();
                connection = null;
            }

            return connection;
        }
    };

    private SslStackProvider(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static SslStackProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SslStackProvider(context);
        }
        return instance;
    }

    private SSLSocketFactory createSslSocketFactory() throws IOException,
            KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException {
        // 读取两个服务端证书
        InputStream caInput = context.getResources().openRawResource(
                R.raw.server);
        InputStream keyInput = context.getResources().openRawResource(
                R.raw.server_new);

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        CertificateFactory kf = CertificateFactory.getInstance("X.509");

        // Each stream holds one X.509 certificate; both go into an empty in-memory BKS store under
        // aliases ca1 and ca2 as trust anchors.
        Certificate ca = cf.generateCertificate(caInput);
        Certificate ca2 = kf.generateCertificate(keyInput);

        caInput.close();
        keyInput.close();

        KeyStore ksTrust = KeyStore.getInstance("BKS");
        ksTrust.load(null, null);
        ksTrust.setCertificateEntry("ca1", ca);
        ksTrust.setCertificateEntry("ca2", ca2);

        // Trust comes only from this two-entry store, since tmf is initialised with ksTrust alone
        // rather than the system store.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        tmf.init(ksTrust);

        KeyStore keyStore;
        keyStore = KeyStore.getInstance("BKS");
        InputStream cInput = context.getResources().openRawResource(R.raw.c);
        // The same getWhatever() string unlocks both the BKS file and its private key entries.
        keyStore.load(cInput, FDLUtil.getInstance().getWhatever().toCharArray());
        cInput.close();
        // 加载保存的个人认证文件
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
        kmf.init(keyStore, FDLUtil.getInstance().getWhatever().toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the platform choose its default source.
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        return context.getSocketFactory();
    }

    public com.a.a.a.g getHttpStack() {
        return httpStack;
    }
}
