package com.bribemex.yusheng.hzf.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the app's own server, from the certificate bundle (PKCS#12) in assets: the bundle holds
 * the server's certificate alone, no private key, and that certificate is the one trusted.
 */
public class SSLUtil {

    /** The bundle is opened with the app's own password; callers pass only the stream. */
    private static final char[] BUNDLE_PASSWORD = "changeit".toCharArray();

    public static SSLContext trustManagerForCertificates(InputStream in) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream bundle = in) {
            keyStore.load(bundle, BUNDLE_PASSWORD);
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers.getTrustManagers(), null);
        return sslContext;
    }
}
