/*
 * Turns the OkHttp result of the certificate request into a single GetCertResultHandler call,
 * posted to clientManager.mainHandler instead of running on the network thread. Failed transport
 * and unreadable bodies become onError with the IOException. A 401 becomes onUnauthorized, and
 * every other non-200 status becomes onError naming the code. A 200 body is decoded by Gson as
 * GetCertResponse: a decoded object is passed to onSuccess, and a null or throwing decode is
 * reported through onError with the raw body. The exception is an EmptyResponse type, which
 * receives onSuccess(null).
 */
package vpn.secure.vpnproxy.supervpn

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.GetCertResponse

class GetCertCall(
    val clientManager: HttpClientManager,
    callback: GetCertResultHandler
) : Callback {

    /**
     * The callback is stored as the RequestCallback interface, which lets the Runnables below
     * accept any implementation, although construction requires a GetCertResultHandler.
     */
    val callback: HttpClientManager.RequestCallback = callback

    override fun onFailure(call: Call, e: IOException) {
        clientManager.mainHandler.post(GetCertFailure(callback, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // use guarantees the response is closed when this block ends, even through the early
        // return. Runnables that outlive it use only resp.code.
        response.use { resp ->
            val handler = clientManager.mainHandler
            when (resp.code) {
                200 -> {
                    // The body stream is consumed once here. A read error returns from onResponse
                    // by way of onFailure, so it reaches the handler as onError.
                    val body = try { resp.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
                    try {
                        val result = Gson().fromJson(body, GetCertResponse::class.java)
                        // a null parse result only counts as success for empty-body response types
                        if (result == null &&
                            EmptyResponse::class.java.isAssignableFrom(GetCertResponse::class.java)
                        ) {
                            handler.post(GetCertEmpty(callback))
                        } else {
                            handler.post(GetCertSuccess(result, callback, body))
                        }
                    } catch (e: Exception) {
                        handler.post(GetCertParseError(callback, body))
                    }
                }
                401 -> handler.post(GetCertUnauthorized(callback))
                else -> handler.post(GetCertErrorCode(callback, resp))
            }
        }
    }

    internal class GetCertFailure(
        private val callback: HttpClientManager.RequestCallback?,
        private val e: IOException
    ) : Runnable {
        override fun run() {
            callback?.onError(e)
        }
    }

    internal class GetCertUnauthorized(
        private val callback: HttpClientManager.RequestCallback
    ) : Runnable {
        override fun run() {
            callback.onUnauthorized()
        }
    }

    internal class GetCertErrorCode(
        private val callback: HttpClientManager.RequestCallback,
        private val resp: Response
    ) : Runnable {
        override fun run() {
            callback.onError(Exception("response code: ${resp.code}"))
        }
    }

    internal class GetCertEmpty(
        private val callback: HttpClientManager.RequestCallback?
    ) : Runnable {
        override fun run() {
            callback?.onSuccess(null)
        }
    }

    internal class GetCertSuccess(
        private val result: GetCertResponse?,
        private val callback: HttpClientManager.RequestCallback?,
        private val body: String
    ) : Runnable {
        override fun run() {
            // A body with no JSON content decodes to null and ends up here as a parser error
            // quoting the body.
            if (result != null) callback?.onSuccess(result)
            else callback?.onError(Exception("parser error: $body"))
        }
    }

    internal class GetCertParseError(
        private val callback: HttpClientManager.RequestCallback?,
        private val body: String
    ) : Runnable {
        override fun run() {
            callback?.onError(Exception("parser error: $body"))
        }
    }
}
