/*
 * Logs each call's method and URL before sending it on down the chain, then its status code with
 * the same URL.
 */
package hb

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and the status code it got.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.i("HttpClient", request.method + " " + request.url)
        // A call that fails throws here, so only the first of the two lines gets logged.
        val response = chain.proceed(request)
        Log.i("HttpClient", response.code.toString() + " " + request.url)
        return response
    }
}
