package vpn.secure.vpnproxy.supervpn

import com.vt.lib.adcenter.AdCenterManager
import prefs.FreeTimePrefs

/**
 * mode 0 reconnects to the last server once an ad is ready; any other mode (the "Get free time" ad)
 * grants the free time and records the disable time before showing the main ad.
 */
class DelayedAdActionCallback(
    private val host: MainFragment,
    private val mode: Int,
    ) : AdCenterManager.AdReadyListener {
    override fun onAdReady() {
        when (mode) {
            0 -> host.connectToServer(host.lastServer)
            else -> {
                host.extendFreeTime()
                val freeTimePrefs = FreeTimePrefs.getInstance()
                // This timestamp is what AdDisableTimerTask measures its five-minute window from.
                freeTimePrefs.setDisableTime(System.currentTimeMillis())

                host.showMainAdNow()
            }
        }
    }
    }
