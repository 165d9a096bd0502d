/*
 * Clears the fragment's start-VPN ad reference when the ad is dismissed or fails to show, and
 * saves its show time to MMKV under adStartVPNLastShow.
 */
package vpn.secure.vpnproxy.supervpn

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.tencent.mmkv.MMKV

internal class StartVpnAdCallback(private val fragment: MainFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.startVpnAd = null
        // Only a real dismissal calls onStartAdDismissed; a failed show just drops the ad.
        fragment.onStartAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.startVpnAd = null
    }

    override fun onAdShowedFullScreenContent() {
        MMKV.defaultMMKV().encode("adStartVPNLastShow", System.currentTimeMillis())
    }
}
