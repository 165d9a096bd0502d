/*
 * Takes the OkHttp result of the create-user request on the network thread and turns it into one
 * call on CreateUserResultHandler, run through clientManager.mainHandler. A transport failure or
 * an unreadable body goes to onError with the IOException. Status 401 goes to onUnauthorized, and
 * any other non-200 code goes to onError with that code. A 200 body is parsed with Gson into
 * CreateUserResponse: a parsed object reaches onSuccess, while a null result or a parse exception
 * becomes onError with the raw body, unless the response type is an EmptyResponse, which gets
 * onSuccess(null).
 */
package vpn.secure.vpnproxy.supervpn

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.CreateUserResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse

class CreateUserCall(
    val clientManager: HttpClientManager,
    callback: CreateUserResultHandler
) : Callback {

    /**
     * The callback is held as the RequestCallback interface so the Runnables below take any
     * callback, but the constructor accepts only a CreateUserResultHandler.
     */
    val callback: HttpClientManager.RequestCallback = callback

    override fun onFailure(call: Call, e: IOException) {
        clientManager.mainHandler.post(CreateUserFailure(callback, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response after dispatch, and this includes the early return below. The
        // posted Runnables read only the status code, never the body.
        response.use { resp ->
            val handler = clientManager.mainHandler
            when (resp.code) {
                200 -> {
                    // The body can be read only once. An IOException here leaves onResponse
                    // through onFailure, so the handler sees it the same way as a transport error.
                    val body = try { resp.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
                    try {
                        val result = Gson().fromJson(body, CreateUserResponse::class.java)
                        // a null parse result only counts as success for empty-body response types
                        if (result == null &&
                            EmptyResponse::class.java.isAssignableFrom(CreateUserResponse::class.java)
                        ) {
                            handler.post(CreateUserEmpty(callback))
                        } else {
                            // A null result reaches this branch for types that are not
                            // EmptyResponse, and CreateUserSuccess then reports it as a parser
                            // error.
                            handler.post(CreateUserSuccess(result, callback, body))
                        }
                    } catch (e: Exception) {
                        handler.post(CreateUserParseError(callback, body))
                    }
                }
                401 -> handler.post(CreateUserUnauthorized(callback))
                else -> handler.post(CreateUserErrorCode(callback, resp))
            }
        }
    }

    internal class CreateUserFailure(
        private val callback: HttpClientManager.RequestCallback?,
        private val e: IOException
    ) : Runnable {
        override fun run() {
            callback?.onError(e)
        }
    }

    internal class CreateUserUnauthorized(
        private val callback: HttpClientManager.RequestCallback
    ) : Runnable {
        override fun run() {
            callback.onUnauthorized()
        }
    }

    internal class CreateUserErrorCode(
        private val callback: HttpClientManager.RequestCallback,
        private val resp: Response
    ) : Runnable {
        override fun run() {
            callback.onError(Exception("response code: ${resp.code}"))
        }
    }

    internal class CreateUserEmpty(
        private val callback: HttpClientManager.RequestCallback?
    ) : Runnable {
        override fun run() {
            callback?.onSuccess(null)
        }
    }

    internal class CreateUserSuccess(
        private val result: CreateUserResponse?,
        private val callback: HttpClientManager.RequestCallback?,
        private val body: String
    ) : Runnable {
        override fun run() {
            if (result != null) callback?.onSuccess(result)
            else callback?.onError(Exception("parser error: $body"))
        }
    }

    internal class CreateUserParseError(
        private val callback: HttpClientManager.RequestCallback?,
        private val body: String
    ) : Runnable {
        override fun run() {
            callback?.onError(Exception("parser error: $body"))
        }
    }
}
