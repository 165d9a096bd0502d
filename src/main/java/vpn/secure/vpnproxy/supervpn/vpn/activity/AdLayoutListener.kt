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
        var visibility: Int = 0
        fragment.binding.adContainer.visibility = visibility
    }

    /**
     * 8 is View.GONE, so a failed ad takes no space in the layout.
     */
    public override fun onAdFailed(linearLayout: LinearLayout) {
        var visibility: Int = 8
        fragment.binding.adContainer.visibility = visibility
    }

}
