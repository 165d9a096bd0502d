package gb

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Checks that the server's certificate names the host that was asked for.
 */
class CustomHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // Delegates to OkHttp's standard verifier, which matches the host against the
        // certificate's names.
        return OkHostnameVerifier.verify(hostname, session)
    }
}
