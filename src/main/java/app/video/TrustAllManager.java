/*
 * Implements X509TrustManager with client and server check methods that return without examining
 * the chain or the auth type, and reports no accepted issuers.
 */
package app.video;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    /**
     * Package-private, so only classes in app.video can construct one.
     */
    TrustAllManager() {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
