package cert

import tc.Platform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

/**
 * Cleans a certificate chain presented by a peer.
 */
abstract class CertificateChainCleaner {
    /**
     * Returns a cleaned chain for `chain`, which was presented for `hostname`.
     */
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns the platform's chain cleaner for `trustManager`.
         */
        fun get(trustManager: X509TrustManager): CertificateChainCleaner {
            // The Platform decides how the chain is cleaned, so the result for the same trust
            // manager can differ between platforms.
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
