package vpn.secure.vpnproxy.supervpn

import com.vt.lib.adcenter.AdCenterManager
import prefs.FreeTimePrefs

/**
 * mode 0 reconnects to the last server once an ad is ready; any other mode records the disable
 * time before showing the main ad.
 */
class DelayedAdActionCallback(
    private val host: MainFragment,
    private val mode: Int,
    ) : AdCenterManager.AdReadyListener {
    override fun onAdReady() {
        when (mode) {
            0 -> host.connectToServer(host.lastServer)
            else -> {
                val freeTimePrefs = FreeTimePrefs.getInstance()
                // This timestamp is what AdDisableTimerTask measures its five-minute window from.
                freeTimePrefs.setDisableTime(System.currentTimeMillis())

                host.showMainAdNow()
            }
        }
    }
    }
