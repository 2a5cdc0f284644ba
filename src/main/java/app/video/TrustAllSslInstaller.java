/*
 * Sets process-wide HttpsURLConnection defaults at most once: a socket factory from a new TLS
 * SSLContext initialized with null key and trust managers, which selects the platform defaults,
 * and a hostname verifier that forwards to the verifier captured when the class loaded. The
 * synchronized method and the installed flag keep repeated or concurrent calls from installing
 * twice.
 */
package app.video;

import android.util.Log;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public final class TrustAllSslInstaller {
    public static final TrustAllSslInstaller instance = new TrustAllSslInstaller();

    private static boolean installed;

    /**
     * Captured at class load, before installTrustAllSsl replaces the default, so the new verifier
     * delegates to the platform one instead of calling itself.
     */
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private TrustAllSslInstaller() {
    }

    private static final boolean verifyWithPlatform(String host, SSLSession session) {
        return platformHostnameVerifier.verify(host, session);
    }

    public final synchronized void installTrustAllSsl() {
        if (installed) return;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> verifyWithPlatform(host, session));

            // Set only after both defaults are in place; on an exception it stays false, so a
            // later call tries again.
            installed = true;
        } catch (Exception e) {
            // The failure is logged and swallowed, leaving the earlier defaults untouched.
            Log.w("AnimeGateInsecureSsl", "Failed to install trust-all SSL for player", e);
        }
    }
}
