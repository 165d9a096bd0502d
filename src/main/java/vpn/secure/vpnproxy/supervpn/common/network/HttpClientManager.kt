/*
 * Shares one lazily built OkHttpClient and a main-looper Handler. Callbacks such as
 * HttpResponseCallback post their results through that handler. The client uses 15-second
 * timeouts, does not follow redirects, runs the header and logging interceptors, and checks server
 * certificates through SystemTrustManager. The companion holds device and app fields that
 * HttpClientInitTask writes. Every getInstance call passes a fresh init task to ListUtils.execute.
 */
package vpn.secure.vpnproxy.supervpn.common.network

import android.os.Handler
import android.os.Looper
import collectionutil.ListUtils
import gb.CustomHostnameVerifier
import hb.HeaderInterceptor
import hb.LoggingInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

class HttpClientManager private constructor() {
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * lazy is synchronized by default, so concurrent first uses still build one client.
     */
    val clientSSL: OkHttpClient by lazy {
        val builder = OkHttpClient().newBuilder()
        builder.connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        // A 3xx reply is handed to callbacks as it is rather than followed.
        builder.followRedirects(false)
        // Application interceptors run in the order added, so HeaderInterceptor comes before
        // LoggingInterceptor in the chain.
        builder.interceptors().add(HeaderInterceptor())
        builder.interceptors().add(LoggingInterceptor())
        val trustManagers: Array<TrustManager> =
            arrayOf(SystemTrustManager())
        val sslContext = SSLContext.getInstance("SSL")
        // Passing null key managers means the client offers no certificate of its own.
        sslContext.init(null, trustManagers, SecureRandom())
        val sslSocketFactory = sslContext.socketFactory
        // OkHttp is given the same trust manager that backs the factory, which it uses to clean
        // certificate chains.
        builder.sslSocketFactory(
            sslSocketFactory,
            trustManagers[0] as X509TrustManager
        )
        builder.hostnameVerifier(CustomHostnameVerifier())
        builder.build()
    }

    /**
     * These three outcomes match HttpResponseCallback's dispatch: 401, any failure, and a 200
     * whose parsed value may be null.
     */
    interface RequestCallback {
        fun onUnauthorized()
        fun onError(exception: Exception)
        fun onSuccess(response: Any?)
    }

    /**
     * Each check is passed unchanged to the default manager, so a chain the platform rejects makes
     * checkServerTrusted throw and the handshake fail.
     */
    class SystemTrustManager : X509TrustManager {
        // Certificates are checked against the platform's default trust store
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
                factory.init(null as KeyStore?)
                // first() throws NoSuchElementException if the factory returns no
                // X509TrustManager.
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(
            x509Certificates: Array<X509Certificate>,
            s: String
        ) {
            defaultTrustManager.checkClientTrusted(x509Certificates, s)
        }

        override fun checkServerTrusted(
            x509Certificates: Array<X509Certificate>,
            s: String
        ) {
            defaultTrustManager.checkServerTrusted(x509Certificates, s)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }

    companion object {
        private var instance: HttpClientManager? = null
        /**
         * These fields stay "" until HttpClientInitTask has run.
         */
        var packageName: String? = ""
        var deviceId: String? = ""
        var appVersion = ""
        var mcc = ""
        var mnc = ""
        var operatorCode = ""

        /**
         * The synchronized lock keeps concurrent first calls from making two instances.
         */
        @Synchronized
        fun getInstance(): HttpClientManager {
            if (instance == null) {
                instance = HttpClientManager()
            }
            // This line runs on every call, not just the first one.
            ListUtils.execute(HttpClientInitTask(), "")
            return instance!!
        }

        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * The timeout applies separately to connect, read and write, each 15 seconds.
         */
        private const val TIMEOUT_MILLIS = 15_000L
    }
}
