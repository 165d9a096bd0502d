/*
 * Implements h_2's socket and trust hooks for Android by delegating to k_2 adapters built once per
 * instance, keeping only those whose b() returns true. When no adapter accepts a socket,
 * configuration is skipped and f returns null.
 */
package na

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import oa.i_2
import oa.j_2
import oa.k_2
import okhttp3.Protocol

class a_2 : h_2() {

    // Socket adapters supported on this device; the first one that accepts a socket handles it
    @JvmField
    val c: ArrayList<k_2> = listOf<k_2?>(
            if (h_2.a_2.c() && Build.VERSION.SDK_INT >= 29) oa.a_2() else null,
            j_2(oa.f.f),
            j_2(i_2.a),
            j_2(oa.g_2.a)
    ).filterNotNull().filterTo(ArrayList()) { it.b() }

    override fun d(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        c.find { it.a(sslSocket) }?.d(sslSocket, hostname, protocols)
    }

    override fun f(sslSocket: SSLSocket): String? = c.find { it.a(sslSocket) }?.c(sslSocket)

    override fun b(trustManager: X509TrustManager): qa.c_2 {
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        // If the X509TrustManagerExtensions constructor throws IllegalArgumentException, qa.a_2 is
        // built from c(trustManager) instead.
        return extensions?.let { oa.b_2(trustManager, it) } ?: qa.a_2(c(trustManager))
    }

    /**
     * Answers per hostname from the platform's network security policy.
     */
    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean =
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // The same condition that admits oa.a_2 into c, available without an instance.
        @JvmField
        val d = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29
    }
}
