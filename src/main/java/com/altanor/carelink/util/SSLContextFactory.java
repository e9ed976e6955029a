/*
 * One shared instance turns a PEM certificate into an SSLContext whose only trusted entry is that
 * certificate, held in an empty in-memory key store.
 */
package com.altanor.carelink.util;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds TLS contexts that trust one given certificate.
 */
public class SSLContextFactory {

    private static final SSLContextFactory INSTANCE = new SSLContextFactory();

    public static SSLContextFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param pemCert the certificate in PEM form
     */
    public SSLContext makeContext(String pemCert) throws Exception {
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pemCert.getBytes("US-ASCII")));
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        keyStore.setCertificateEntry("server", certificate);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        // With no key managers the context checks the server but offers no client certificate;
        // null selects the default random source.
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context;
    }
}
