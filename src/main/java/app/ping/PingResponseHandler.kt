/*
 * Turns the outcome of an asynchronous heartbeat call into one RequestCallback invocation, posted
 * as a small Runnable to httpClientManager.mainHandler so that the callback runs on that handler's
 * thread rather than on OkHttp's worker thread. A transport failure becomes onError. HTTP 200 is
 * parsed with Gson into PingHeartResponse and becomes onSuccess or a parse error. 401 becomes
 * onUnauthorized, and any other status becomes onError carrying the code. Each Runnable captures
 * only the values it needs.
 */
package app.ping

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager.RequestCallback
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.PingHeartResponse
import java.io.IOException
import java.net.HttpURLConnection

class PingResponseHandler(
    private val httpClientManager: HttpClientManager,
    private val callback: RequestCallback
) : Callback {
    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        httpClientManager.mainHandler.post(
            FailureRunnable(
                callback,
                e
            )
        )
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early return after a failed body
        // read.
        response.use {
            val code = response.code
            if (code == HttpURLConnection.HTTP_OK) {
                // A body that fails partway through reading is reported the same way as a failed
                // connection, through onFailure.
                val responseBody = try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
                try {
                    val o = Gson().fromJson(
                        responseBody,
                        PingHeartResponse::class.java
                    )
                    // Gson yields null for an empty body. When PingHeartResponse is an
                    // EmptyResponse subtype, that null counts as success with no data, so a 200
                    // with an empty body calls onSuccess(null).
                    if (o == null && EmptyResponse::class.java.isAssignableFrom(
                            PingHeartResponse::class.java
                        )
                    ) {
                        httpClientManager.mainHandler.post(
                            EmptySuccessRunnable(
                                callback
                            )
                        )
                    } else {
                        httpClientManager.mainHandler.post(
                            SuccessRunnable(
                                o, callback, responseBody
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a type mismatch lands here, and the error carries the raw
                    // body text.
                    httpClientManager.mainHandler.post(
                        ParseErrorRunnable(
                            callback, responseBody
                        )
                    )
                }
            } else {
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    httpClientManager.mainHandler.post(
                        UnauthorizedRunnable(callback)
                    )
                } else {
                    // Covers every status other than 200 and 401, such as 404 or 500.
                    httpClientManager.mainHandler.post(
                        ResponseCodeRunnable(
                            callback, response
                        )
                    )
                }
            }
        }
    }

    private class FailureRunnable(
        private val callback: RequestCallback?,
        private val e: IOException
    ) : Runnable {
        override fun run() {
            callback?.onError(e)
        }
    }

    private class EmptySuccessRunnable(private val callback: RequestCallback?) : Runnable {
        override fun run() {
            callback?.onSuccess(null)
        }
    }

    private class SuccessRunnable(
        private val dataModel: Any?,
        private val callback: RequestCallback?,
        private val responseBody: String
    ) : Runnable {
        override fun run() {

            // A null model reaches here only when PingHeartResponse is not an EmptyResponse
            // subtype, and it is reported as a parse error that includes the body.
            if (dataModel != null) {
                if (callback != null) {
                    @Suppress("UNCHECKED_CAST")
                    callback.onSuccess(
                        dataModel
                    )
                }
            } else {
                callback?.onError(Exception("parser error: $responseBody"))
            }
        }
    }

    private class ParseErrorRunnable(
        private val callback: RequestCallback?,
        private val responseBody: String
    ) : Runnable {
        override fun run() {
            callback?.onError(Exception("parser error: $responseBody"))
        }
    }

    /**
     * Unlike the other runnables, this one and ResponseCodeRunnable take a non-null callback.
     */
    private class UnauthorizedRunnable(private val callback: RequestCallback) : Runnable {
        override fun run() {
            callback.onUnauthorized()
        }
    }

    private class ResponseCodeRunnable(
        private val callback: RequestCallback,
        private val response: Response
    ) : Runnable {
        override fun run() {
            callback.onError(Exception("response code: " + response.code))
        }
    }
}
