/*
 * Turns an OkHttp reply into one call on a ReportVpnDataListener, always posted through the
 * manager's main-thread handler. A 200 body is parsed with Gson into ReportVpnDataResponse and
 * leads to onSuccess or to a "parser error" onError. A 401 leads to onUnauthorized, and every
 * other status or transport failure leads to onError. The response is closed by use on every path.
 */
package vpn.secure.vpnproxy.supervpn

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.ReportVpnDataResponse

class HttpResponseCallback(
    private val manager: HttpClientManager,
    private val callback: ReportVpnDataListener
) : Callback {
    /**
     * OkHttp calls this on its own worker thread, so the listener is reached only through
     * mainHandler.
     */
    override fun onFailure(call: Call, e: IOException) {
        manager.mainHandler.post(Runnable {
            callback?.onError(
                e
            )
        })
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // use closes the response and its body on every branch, including the early return on a
        // read failure.
        response.use { response ->
            if (response.code == HttpURLConnection.HTTP_OK) {
                // A failure while reading the body goes through onFailure, so the listener gets
                // the same onError as for a network failure, and the return ends onResponse.
                val json = try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
                try {
                    // Gson yields null for an empty body, which leads to the branch below.
                    val o = Gson().fromJson(json, ReportVpnDataResponse::class.java)
                    // A null result only counts as success when the expected type is an empty response
                    if (o != null || !EmptyResponse::class.java.isAssignableFrom(ReportVpnDataResponse::class.java)) {
                        manager.mainHandler.post(Runnable {
                            if (o != null) {
                                callback?.onSuccess(o)
                            } else {
                                // A null parse for a type outside EmptyResponse ends here, with
                                // the raw body in the message.
                                callback?.onError(
                                    Exception(
                                        "parser error: " + json
                                    )
                                )
                            }
                        })
                    } else {
                        manager.mainHandler.post(Runnable {
                            callback?.onSuccess(
                                null
                            )
                        })
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a type mismatch thrown by Gson ends here with the same
                    // message as a null parse.
                    manager.mainHandler.post(Runnable {
                        callback?.onError(
                            Exception(
                                "parser error: " + json
                            )
                        )
                    })
                }
            } else if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                manager.mainHandler.post(Runnable { callback?.onUnauthorized() })
            } else {
                // For example, a 302 from the client, which does not follow redirects, arrives as
                // "response code: 302".
                manager.mainHandler.post(Runnable {
                    callback?.onError(
                        Exception(
                            "response code: " + response.code
                        )
                    )
                })
            }
        }
    }
}
