/*
 * Starts a banner ad load once, after a layout pass, for MainFragment (type 0), HelpActivity (type
 * 1) or ReportVpnDataActivity (any other type). target is cast according to type, so a mismatched
 * pair throws ClassCastException.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.ViewTreeObserver
import vpn.secure.vpnproxy.supervpn.vpn.activity.HelpActivity
import vpn.secure.vpnproxy.supervpn.vpn.activity.ReportVpnDataActivity

class GlobalLayoutListener(val target: Any, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(type){
            0->{
                // The flag is set before loading because global layout fires on every layout pass;
                // without it, each pass would start another load.
                if (!(target as MainFragment).adLoadRequested) {
                    target.adLoadRequested = true
                    target.loadAdView("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                }
            }
            1->{
                if (!(target as HelpActivity).adLoading) {
                    target.adLoading = true
                    target.loadBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                }
            }
            else->{
                if (!(target as ReportVpnDataActivity).adRequested) {
                    target.adRequested = true
                    target.loadBannerAd("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
                }
            }
        }
    }
}
