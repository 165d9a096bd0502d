package control

import events.SwitchServerEvent
import org.greenrobot.eventbus.EventBus
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/** Hands the picked server to the home screen, which switches the connection to it. */
class ServerConnector(private val server: ServerInfo) {
    fun connect() {
        // Returns right after posting; the switch happens in the home screen's subscriber.
        EventBus.getDefault().post(SwitchServerEvent(server))
    }
}
