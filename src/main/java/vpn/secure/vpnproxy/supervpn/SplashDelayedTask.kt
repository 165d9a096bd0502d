package vpn.secure.vpnproxy.supervpn

import ads.AppOpenAdManager
import com.vt.lib.adcenter.AdCenterManager
import prefs.FreeTimePrefs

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
            // the remote-config flag decides whether a new user sees the open ad; only an ad that
            // finished loading shows, otherwise the delayed navigation goes on
            17 -> {
                AdCenterManager.getInstance().isShowOpen =
                    FreeTimePrefs.getInstance().sp?.getBoolean("SP_RC_NEW_USER_SHOW_APPOPEN", true) ?: true
                AppOpenAdManager.getInstance().showAdIfAvailable(true)
            }
            else -> {
                if (activity.isResumed) activity.navigateNext(true)
            }
        }
    }
}
