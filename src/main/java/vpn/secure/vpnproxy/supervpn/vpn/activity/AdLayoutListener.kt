package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class AdLayoutListener : AdCenterManager.NativeAdCallback {
    val fragment: WiFiFragment

    constructor(fragment: WiFiFragment) {
        this.fragment = fragment
    }

    /**
     * 0 is View.VISIBLE.
     */
    public override fun onAdReady(linearLayout: LinearLayout) {
        fragment.binding.adContainer.visibility = 0
    }

    /**
     * 8 is View.GONE, so a failed ad takes no space in the layout.
     */
    public override fun onAdFailed(linearLayout: LinearLayout) {
        fragment.binding.adContainer.visibility = 8
    }

}
