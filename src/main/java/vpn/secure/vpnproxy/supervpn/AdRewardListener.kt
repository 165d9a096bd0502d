/*
 * Reacts to events from an AdCenterManager ad. Load and close events set the shared AdStateHolder
 * state. When onAdFailed2 fires, it gives timed free access to the fragment's last server and
 * connects to it.
 */
package vpn.secure.vpnproxy.supervpn

import ads.AdStateHolder
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.entity.AdEntity
import prefs.FreeTimePrefs
import collectionutil.ListUtils

class AdRewardListener(val fragment: MainFragment) : AdCenterManager.AdLoadListener {

    override fun onAdLoading() {
        // no-op
    }

    override fun onAdLoaded(adEntity: AdEntity) {
        AdStateHolder.getInstance().state = 2
    }

    override fun onAdFailed() {
        // no-op
    }

    override fun onAdClicked() {
        // no-op
    }

    override fun onAdClosed() {
        AdStateHolder.getInstance().state = 3
    }

    override fun onAdFailed2() {
        // grant free time on this server and connect directly
        val serverName = fragment.lastServer!!.name
        // The config string comes from FreeTimePrefs. The built-in JSON is used both when the key
        // is missing and when sp is null, and parseRewardedTime derives the duration from that
        // JSON.
        val rewardedTime = ListUtils.parseRewardedTime(
            FreeTimePrefs.getInstance().sp?.getString(
                "SP_KEY_CONFIG_VPN_REWARDEDTYPE_TIME",
                "{\"rewarded\":20,\"interstitial\":20,\"rewardedInterstitial\":20,\"nativeAd\":15}"
            ) ?: "{\"rewarded\":20,\"interstitial\":20,\"rewardedInterstitial\":20,\"nativeAd\":15}"
        )
        val currentTime = System.currentTimeMillis()
        // The expiry is an absolute time: if parseRewardedTime returns 1200000 at time T, the
        // stored expiry is T + 1200000.
        FreeTimePrefs.getInstance().setExpiry(currentTime + rewardedTime)
        // Storing the server name ties the free time to this server, and commit writes it
        // synchronously before the connection starts.
        FreeTimePrefs.getInstance().sp
            ?.edit()?.putString("SP_KEY_FREE_TIME_SERVER", serverName)?.commit()
        fragment.connectToServer(fragment.lastServer)
    }
}
