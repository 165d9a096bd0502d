package vpn.secure.vpnproxy.supervpn

/**
 * mode 0 always navigates; other modes navigate only while the activity is resumed, so a
 * backgrounded splash screen is not left.
 */
class SplashDelayedTask(
    private val activity: SplashActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.navigateNext(false)
            else -> {
                if (activity.isResumed) activity.navigateNext(true)
            }
        }
    }
}
