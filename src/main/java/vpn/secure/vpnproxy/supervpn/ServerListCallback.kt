/*
 * Turns an OkHttp server-list call into RequestCallback events, each posted to the network
 * manager's main handler so the callback runs on that handler's thread rather than OkHttp's. A 200
 * reply is parsed with Gson into ServerListResponse. A 401 maps to onUnauthorized, and other codes
 * and I/O failures map to onError.
 */
package vpn.secure.vpnproxy.supervpn

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerListResponse

internal class ServerListCallback(private val networkManager: HttpClientManager, callback: HttpClientManager.RequestCallback) : Callback {

    private val callback: HttpClientManager.RequestCallback = callback

    override fun onFailure(call: Call, e: IOException) {
        networkManager.mainHandler.post(Runnable {
            if (callback != null) {
                callback.onError(e)
            }
        })
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response once the chosen branch returns. The 200 branch reads the body
        // into a string first, so the posted runnables touch only that string.
        response.use {
            when {
                response.code == 200 -> handleSuccessResponse(call, response)
                response.code == 401 -> networkManager.mainHandler.post(Runnable { callback.onUnauthorized() })
                else -> networkManager.mainHandler.post(Runnable { callback.onError(Exception("response code: " + response.code)) })
            }
        }
    }

    private fun handleSuccessResponse(call: Call, response: Response) {
        // A body-read failure goes through onFailure, so it reaches the callback as the same
        // onError a network failure gives.
        val body = try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
        try {
            val result = com.google.gson.Gson().fromJson(body, ServerListResponse::class.java)
            // A null parse, as Gson returns for an empty body, becomes onSuccess(null) only when
            // ServerListResponse extends EmptyResponse. Otherwise the else branch reports a parser
            // error carrying the raw body.
            if (result == null && EmptyResponse::class.java.isAssignableFrom(ServerListResponse::class.java)) {
                networkManager.mainHandler.post(Runnable {
                    if (callback != null) {
                        callback.onSuccess(null)
                    }
                })
            } else {
                networkManager.mainHandler.post(Runnable {
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess(result)
                        }
                    } else if (callback != null) {
                        callback.onError(Exception("parser error: " + body))
                    }
                })
            }
        } catch (e: Exception) {
            networkManager.mainHandler.post(Runnable {
                if (callback != null) {
                    callback.onError(Exception("parser error: " + body))
                }
            })
        }
    }
}
