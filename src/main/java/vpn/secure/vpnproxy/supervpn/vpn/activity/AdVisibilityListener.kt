/*
 * Shows the report activity's ad container when the native ad is ready and removes it from the
 * layout when loading fails; a null container is left alone.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.view.View
import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class AdVisibilityListener(private val activity: ReportVpnDataActivity) : AdCenterManager.NativeAdCallback {
    override fun onAdReady(linearLayout: LinearLayout) {
        activity.adLayout?.setVisibility(View.VISIBLE)
    }

    override fun onAdFailed(linearLayout: LinearLayout) {
        activity.adLayout?.setVisibility(View.GONE)
    }
}
