/*
 * Click handler for MainFragment's home controls. Type 0 opens the discount VIP screen. Any other
 * type logs a ClickGetFreeTime event, starts loading the Get ad and shows the watch-ad popup.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import org.json.JSONObject
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity
import vpn.secure.vpnproxy.supervpn.vpn.dialog.GetAdWatchAdPop
import analytics.AnalyticsTracker
import com.lxj.xpopup.core.PopupInfo
import settings.NetworkUtils

class HomeClickListener(val owner: MainFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {//VIP icon点击
                DiscountVipActivity.start(owner.context, "VipActivityicon", NetworkUtils.isHighPriceCountry())
            }
            else -> {//Get FreeTime点击
                AnalyticsTracker.getInstance().track("ClickGetFreeTime", JSONObject())
                // The ad load starts before the popup is built and shown.
                owner.loadGetAd()
                owner.context
                val popupOptions=PopupInfo()
                popupOptions.apply {
                    // With isDestroyOnDismiss false, the popup view is not destroyed when
                    // dismissed; the popup receives a ReconnectCheckTask for this fragment.
                    isDestroyOnDismiss = false
                }
                val popupView: BasePopupView = GetAdWatchAdPop(owner.requireContext(), ReconnectCheckTask(owner))
                popupView.popupInfo = popupOptions
                popupView.show()
            }
        }
    }
}
