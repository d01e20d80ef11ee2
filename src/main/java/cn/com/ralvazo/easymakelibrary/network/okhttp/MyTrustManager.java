/*
 * X509TrustManager that hands every check to a platform trust manager built by
 * TrustManagerFactory. The no-argument constructor uses the default trust store. The String
 * constructor builds an in-memory key store holding at most one certificate parsed from the given
 * text. Both take the first X509TrustManager the factory returns and throw RuntimeException if
 * setup fails or none exists.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyTrustManager implements X509TrustManager {
    /**
     * Delegate for all checks; set by whichever constructor ran.
     */
    X509TrustManager sunJSSEX509TrustManager;
    private X509Certificate[] mX509Certificates;
    private PrivateKey mPrivateKey;
    private final static String TAG = MyTrustManager.class.getSimpleName();

    public MyTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    sunJSSEX509TrustManager = (X509TrustManager) trustManager;
                    return;
                }
            }
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            throw new RuntimeException("Couldn't initialize", e);
        }
        throw new RuntimeException("Couldn't initialize");
    }
    public MyTrustManager(String certificate) {
        TrustManager[] trustManagers = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");// 生成X.509证书工厂
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());// 默认类型的密钥库
            // Loading with a null stream creates an empty key store ready for entries.
            keyStore.load(null, null);
            // With a null or empty string no certificate is added and the factory is initialised
            // with the empty store.
            if (certificate != null && !certificate.equals("")) {
                // The text is turned into bytes with the platform default charset and parsed as
                // one X.509 certificate; a parse error surfaces as CertificateException and then
                // RuntimeException.
                Certificate cert = certificateFactory.generateCertificate(new ByteArrayInputStream(certificate.getBytes()));
                keyStore.setCertificateEntry("0", cert);
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());//创建一个信任证书的管理者
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new RuntimeException("Couldn't initialize", e);
        }

        for (int i = 0; i < trustManagers.length; i++) {
            if (trustManagers[i] instanceof X509TrustManager) {
                sunJSSEX509TrustManager = (X509TrustManager) trustManagers[i];
                return;
            }
        }
        throw new RuntimeException("Couldn't initialize");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String s) throws CertificateException {
        // Client chains go to the delegate when there is one; with no delegate this check returns
        // without throwing.
        if (sunJSSEX509TrustManager != null) {
            sunJSSEX509TrustManager.checkClientTrusted(chain, s);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
        // Server checks fail closed: with no delegate a CertificateException rejects the chain.
        if (sunJSSEX509TrustManager == null) {
            throw new CertificateException("No trust manager available");
        }
        sunJSSEX509TrustManager.checkServerTrusted(chain, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A missing delegate or any exception yields an empty array rather than null.
        try {
            if (sunJSSEX509TrustManager != null) {
                return sunJSSEX509TrustManager.getAcceptedIssuers();
            }
        } catch (Exception e) {
            return new X509Certificate[0];
        }
        return new X509Certificate[0];
    }

}
