/*
 * Clears the stop-VPN ad reference and runs finishStopVpn whether the ad is dismissed or fails to
 * show, so stopping goes ahead either way. The show time is saved under adStopVPNLastShow.
 */
package vpn.secure.vpnproxy.supervpn

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.tencent.mmkv.MMKV

internal class StopVpnAdCallback(private val fragment: MainFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.stopVpnAd = null
        // onStopAdDismissed runs only after a real dismissal, and always before finishStopVpn.
        fragment.onStopAdDismissed()
        fragment.finishStopVpn()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.stopVpnAd = null
        fragment.finishStopVpn()
    }

    override fun onAdShowedFullScreenContent() {
        MMKV.defaultMMKV().encode("adStopVPNLastShow", System.currentTimeMillis())
    }
}
