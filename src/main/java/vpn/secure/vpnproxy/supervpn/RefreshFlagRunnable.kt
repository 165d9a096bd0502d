/*
 * Marks the fragment's start ad as retried, then calls its retry.
 */
package vpn.secure.vpnproxy.supervpn

class RefreshFlagRunnable(private val mainFragment: MainFragment) : Runnable {

    override fun run() {
        mainFragment.startAdRetried = true
        mainFragment.retryStartAd()
    }
}
