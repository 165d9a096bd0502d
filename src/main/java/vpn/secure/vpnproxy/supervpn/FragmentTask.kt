/*
 * Groups several MainFragment UI actions into one Runnable chosen by a type code, so the same
 * class can be posted to views, handlers or runOnUiThread. Type 0 picks either the disabled
 * countdown footer or the free-time footer from the stored disable time. Type 1 handles a tap on
 * connect using AdStateHolder.state. Types 2 and 3 are fallbacks that connect to lastServer, and
 * type 4 makes the footer clickable again.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import com.vt.lib.adcenter.AdCenterManager
import java.util.Timer
import kotlin.jvm.internal.Ref
import prefs.FreeTimePrefs
import settings.NetworkUtils
import ads.AdStateHolder
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.ad.AdPlacementType
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType

class FragmentTask(val owner: MainFragment, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {//FreeTime倒计时
                val disableTime = FreeTimePrefs.getInstance().sp?.getLong("SP_KEY_GETAD_DISABLETIME", 0L) ?: 0L
                val timeDiff = System.currentTimeMillis() - disableTime
                // Despite the name, the value is in seconds. For example, a disable time 120000 ms
                // ago gives 120, which is within the 300 limit. A missing preference reads as 0,
                // so the difference is huge and the footer is enabled.
                val minutesUntilDisabled = timeDiff / (1000)
                val minute = 300;
                if (minutesUntilDisabled <= minute) { //禁用时间未结束
                    owner.binding.footerLayout.setBackgroundResource(R.drawable.bg_button_disable)
                    owner.binding.hintText5.post(AdStateTask(owner, 1))
                    val countTimer = Ref.ObjectRef<Timer>()
                    countTimer.element = Timer()
                    // The Timer sits in a Ref.ObjectRef, and AdDisableTimerTask receives that
                    // holder; it fires at once and then every 1000 ms.
                    countTimer.element?.schedule(AdDisableTimerTask(countTimer, owner), 0, 1000)
                } else {//禁用时间已结束
                    owner.binding.footerLayout.setBackgroundResource(R.drawable.bg_button_grant)
                    owner.binding.hintText5.post(FragmentTask(owner, 4))
                }
                owner.binding.footerLayout.setVisibility(View.VISIBLE)
            }
            1 -> {//点击连接的广告
                // This follows the same three-way decision as AdStateTask type 0, but it reads
                // state instead of adState and retries through owner.refreshTask.
                if (AdStateHolder.getInstance().state == 1) {
                    owner.showConnectingDialog()
                    owner.mainHandler.postDelayed(owner.refreshTask, 500)
                } else {
                    val loadedType = AdStateHolder.getInstance().state
                    owner.hideConnectingDialog()
                    if (loadedType == 2) {
                        try {
                            val adCenterManager = AdCenterManager.getInstance()
                            // An ad is shown only when one is stored under the VIP_NO_DEVELOPED
                            // key, with a placement type passed too; otherwise this connects
                            // without an ad.
                            if (adCenterManager.rewardedAdMap.containsKey(AdRewardedType.VIP_NO_DEVELOPED.type)) {
                                AdCenterManager.getInstance().showRewardedSpecific(AdRewardedType.VIP_NO_DEVELOPED.type, AdPlacementType.VIP_NO_DEVELOPED_NONDEVELOPEDCOUNTRIES.type, DelayedAdActionCallback(owner, 0))
                            } else {
                                owner.connectToServer(owner.lastServer)
                            }
                        }  catch (e: Exception) {
                            e.printStackTrace()
                            owner.activity!!.runOnUiThread(FragmentTask(owner, 2))
                        }

                    }else{
                        // Any state other than 1 or 2 opens the VIP page, tagged clicktoconnect
                        // and passing the high-price-country flag.
                        VipNavigator.getInstance().openVipPage(owner.activity, "clicktoconnect", NetworkUtils.isHighPriceCountry())
                    }
                }
            }
            2 -> {//点击连接的广告失败处理
                owner.connectToServer(owner.lastServer)
            }
            3 -> {//点击Get的广告失败处理
                owner.connectToServer(owner.lastServer)
            }
            4 -> {//显示FreeTime提示
                owner.binding.hintText5.setText(R.string.freetime_tips)
                owner.binding.iconView.visibility = View.VISIBLE
                // HomeClickListener type 1 is the Get FreeTime handler, so tapping the footer
                // works again.
                owner.binding.footerLayout.setOnClickListener(HomeClickListener(owner, 1))
            }
            else -> {
                owner.binding.elapsedText.setText("Free Time:00:00:00")
            }
        }
    }
}
