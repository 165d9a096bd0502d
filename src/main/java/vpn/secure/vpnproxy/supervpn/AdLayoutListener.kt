/*
 * Shows the fragment's header layout when a native ad is ready and hides it with GONE, so it takes
 * no space, when the ad fails.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class AdLayoutListener(val fragment: MainFragment) : AdCenterManager.NativeAdCallback {
    override fun onAdReady(adLayout: LinearLayout) {
        fragment.binding!!.headerLayout.visibility = View.VISIBLE
    }

    override fun onAdFailed(adLayout: LinearLayout) {
        fragment.binding!!.headerLayout.visibility = View.GONE
    }
}
