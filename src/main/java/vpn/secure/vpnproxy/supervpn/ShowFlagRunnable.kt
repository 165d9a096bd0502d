/*
 * Turns on the fragment's main-ad flag, then has it refresh the ad.
 */
package vpn.secure.vpnproxy.supervpn

class ShowFlagRunnable(private val mainFragment: MainFragment) : Runnable {

    override fun run() {
        mainFragment.showMainAd = true
        mainFragment.updateMainAd()
    }
}
