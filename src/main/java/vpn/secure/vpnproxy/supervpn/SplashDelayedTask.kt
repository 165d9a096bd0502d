package vpn.secure.vpnproxy.supervpn

import ads.AppOpenAdManager

/**
 * mode 0 always navigates; mode 17 shows the open ad preloaded on a first start; other modes
 * navigate only while the activity is resumed, so a backgrounded splash screen is not left.
 */
class SplashDelayedTask(
    private val activity: SplashActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.navigateNext(false)
            // only an ad that finished loading shows; otherwise the delayed navigation goes on
            17 -> AppOpenAdManager.getInstance().showAdIfAvailable(true)
            else -> {
                if (activity.isResumed) activity.navigateNext(true)
            }
        }
    }
}
