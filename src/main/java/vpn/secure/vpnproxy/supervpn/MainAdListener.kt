package vpn.secure.vpnproxy.supervpn

import ads.AdStateHolder
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity

/**
 * Sets the shared ad state to 2 when loaded and 3 when closed; the floating ad's close grants free
 * time, as its failure does.
 */
internal class MainAdListener(private val activity: MainActivity) : AdCenterManager.AdLifecycleListener {
    override fun onAdLoading() {}

    override fun onAdLoaded(adEntity: AdEntity) {
        AdStateHolder.getInstance().adState = 2
    }

    override fun onAdFailed() {
        // A failed load still extends free time for the user.
        activity.homeFragment!!.extendFreeTime()
    }

    override fun onAdFailed2() {}

    override fun onAdClicked() {}

    override fun onAdClosed() {
        AdStateHolder.getInstance().adState = 3
        activity.homeFragment!!.extendFreeTime()
    }
}
