/*
 * Shows or hides the WiFiFragment's ad container according to the native ad callback: a ready ad
 * makes the container VISIBLE and a failed one sets it GONE, while the LinearLayout argument goes
 * unused.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.view.View
import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class AdLayoutListener : AdCenterManager.NativeAdCallback {
    val fragment: WiFiFragment

    constructor(fragment: WiFiFragment) {
        this.fragment = fragment
    }

    public override fun onAdReady(linearLayout: LinearLayout) {
        fragment.binding.adContainer.visibility = View.VISIBLE
    }

    /**
     * A failed ad takes no space in the layout.
     */
    public override fun onAdFailed(linearLayout: LinearLayout) {
        fragment.binding.adContainer.visibility = View.GONE
    }

}
