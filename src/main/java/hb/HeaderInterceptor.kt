package hb

import okhttp3.Interceptor
import okhttp3.Response
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager

/**
 * Sends the app's identity with every request: package name, device id, app version and the
 * mobile network codes HttpClientInitTask collected.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier value of the same name. A null package name or device id
        // goes out as an empty string instead of failing the build of the request.
        val request = chain.request().newBuilder()
            .header("packageName", HttpClientManager.packageName ?: "")
            .header("deviceId", HttpClientManager.deviceId ?: "")
            .header("appVersion", HttpClientManager.appVersion)
            .header("mcc", HttpClientManager.mcc)
            .header("mnc", HttpClientManager.mnc)
            .header("operatorCode", HttpClientManager.operatorCode)
            .build()
        return chain.proceed(request)
    }
}
