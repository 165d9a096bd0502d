/*
 * Shows the connected screen's adLayout when a native ad is ready, and sets it to GONE when the ad
 * fails so the empty slot takes no space.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

internal class ConnectedAdBannerListener(private val activity: ConnectedActivity) : AdCenterManager.NativeAdCallback {
    override fun onAdReady(nativeAdView: LinearLayout) = activity.binding.adLayout.setVisibility(View.VISIBLE)
    override fun onAdFailed(nativeAdView: LinearLayout) = activity.binding.adLayout.setVisibility(View.GONE)
}
