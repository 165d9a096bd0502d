/*
 * Reacts to each heartbeat reply by either disconnecting the VPN or queueing the next heartbeat
 * message after heartPeriod.
 */
package app.ping

import android.content.Intent
import de.blinkt.openvpn.core.OpenVPNService
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager.RequestCallback
import vpn.secure.vpnproxy.supervpn.vpn.bean.PingHeartResponse
import vpn.secure.vpnproxy.supervpn.vpn.service.PingService

class PingServiceCallback(private val service: PingService) : RequestCallback {
    override fun onSuccess(res: Any?) {
        val response = res as PingHeartResponse?
        if (response != null) {
            // A resource-not-found reply asks OpenVPNService to disconnect and returns without
            // rescheduling, so the heartbeat loop stops.
            if (response.isResourceNotFound()) {
                val intent = Intent(service, OpenVPNService::class.java)
                intent.action = "de.blinkt.openvpn.DISCONNECT_VPN"
                service.startService(intent)
                return
            }
        }
        if (service.isConnected) {
            val heartbeatHandler = service.heartbeatHandler
            val msgId = service.heartbeatMessageId
            // Any already-queued heartbeat is removed before a new one is added, so repeated
            // replies do not stack up duplicate messages.
            heartbeatHandler?.removeMessages(msgId)
            heartbeatHandler?.sendEmptyMessageDelayed(msgId, service.heartPeriod)
        }
    }

    override fun onError(exception: Exception) {
        val heartbeatHandler = service.heartbeatHandler
        val msgId = service.heartbeatMessageId
        // Errors still reschedule, so a failed heartbeat is retried one period later.
        if (service.isConnected) {
            heartbeatHandler?.removeMessages(msgId)
            heartbeatHandler?.sendEmptyMessageDelayed(msgId, service.heartPeriod)
        }
    }

    /**
     * Doing nothing here stops the loop after a 401.
     */
    override fun onUnauthorized() {
    }
}
