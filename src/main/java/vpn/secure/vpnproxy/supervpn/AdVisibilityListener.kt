/*
 * Shows ServerActivity's ad container when the native ad reports ready and hides it when loading
 * fails; the null-safe call does nothing when adLayout is null.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import android.widget.LinearLayout
import com.vt.lib.adcenter.AdCenterManager

class AdVisibilityListener(val activity: ServerActivity)
    : AdCenterManager.NativeAdCallback {
    override fun onAdReady(linearLayout: LinearLayout) {
        activity.adLayout?.setVisibility(View.VISIBLE)
    }

    override fun onAdFailed(linearLayout: LinearLayout) {
        activity.adLayout?.setVisibility(View.GONE)
    }
}
