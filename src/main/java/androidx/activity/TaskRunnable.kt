package androidx.activity

import com.vt.lib.adcenter.AdCenterManager
import events.NetSpeedEvent
import org.greenrobot.eventbus.EventBus
import vpn.secure.vpnproxy.supervpn.MainActivity
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

/**
 * The app's small UI-thread runnables, picked by kind; target is cast to the type that kind
 * expects.
 */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        // Only kinds 15 and 16 act. A target that is not the type its kind expects throws
        // ClassCastException.
        when (kind) {
            // MainActivity's trial-expired popup: the loading shown on confirm ends and the floating ad it loaded shows.
            15 -> {
                val activity = target as MainActivity
                activity.dismissLoading()
                AdCenterManager.getInstance().showRewardedSpthreeAd(AdRewardedType.VIP_NO_DEVELOPED_FLOAT.type)
            }

            // The current server was pinged: publish its delay to the screens showing it.
            16 -> {
                val serverInfo = target as ServerInfo
                // Posted on the default EventBus; subscribers get the server's address with its
                // delay.
                EventBus.getDefault().post(NetSpeedEvent(serverInfo.address, serverInfo.netSpeed))
            }
        }
    }
}
