/*
 * Validates server certificate chains by delegating to the platform's default X.509 trust manager,
 * which the constructor builds once and every later check reuses.
 */
package ru.aldera.hivetaxidriverapp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CentralTrustAllManager implements X509TrustManager {

    private final X509TrustManager systemTrust;

    CentralTrustAllManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust anchors.
        factory.init((KeyStore) null);
        // Takes the first manager and casts it; a first entry that is not an X509TrustManager
        // would throw ClassCastException.
        systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrust.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrust.getAcceptedIssuers();
    }
}
