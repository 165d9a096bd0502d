/*
 * Sends one heartbeat PUT for the service's current connection each time the heartbeat message
 * arrives, and hands the reply to PingResponseHandler wrapping a PingServiceCallback. That
 * callback queues the next heartbeat message, so this handler and the callback together form a
 * repeating loop that lasts only while the service reports it is connected.
 */
package app.ping

import android.os.Message
import api.ApiConfig
import app.handler.WeakContextHandler
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.PingHeartRequest
import vpn.secure.vpnproxy.supervpn.vpn.service.PingService
import java.io.File
import java.lang.ref.WeakReference

class HeartbeatHandler
    (service: PingService, reference: WeakReference<PingService>) :
    WeakContextHandler(reference) {
    private val service: PingService

    override fun onMessage(msg: Message) {
        // Other message ids are ignored, and so is a disconnected service, which ends the loop
        // because nothing queues the next heartbeat.
        if (msg.what == service.heartbeatMessageId && service.isConnected
        ) {
            val httpClientManager = HttpClientManager.getInstance()!!
            val httpRequest: Request = Request.Builder()
                .url(
                    ApiConfig.CONNECTIONS_URL +
                            File.separator + service.connectId +
                            File.separator + ApiConfig.HEARTBEAT_PATH
                )
                .method(
                    "PUT",
                    Gson().toJson(PingHeartRequest(service.connectId))
                        .toRequestBody(HttpClientManager.JSON_MEDIA_TYPE)
                )
                .build()
            val httpClient: OkHttpClient = httpClientManager.clientSSL
            // enqueue returns at once, and the reply arrives later on an OkHttp worker thread.
            httpClient.newCall(httpRequest)
                .enqueue(
                    PingResponseHandler(
                        httpClientManager,
                        PingServiceCallback(service)
                    )
                )
        }
    }

    init {
        this.service = service
    }
}
