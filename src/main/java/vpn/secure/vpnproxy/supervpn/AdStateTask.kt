/*
 * A Runnable that acts on a MainFragment according to its type code. Type 0 decides what a tap on
 * Get does from the shared AdStateHolder adState. Type 1 puts the footer into its disabled look,
 * and any other code resets the elapsed-time text. For type 0, state 1 keeps waiting, state 2
 * shows a rewarded ad or connects directly, and any other state starts the disable countdown.
 */
package vpn.secure.vpnproxy.supervpn

import android.util.Log
import android.view.View
import com.vt.lib.adcenter.AdCenterManager
import prefs.FreeTimePrefs
import ads.AdStateHolder
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType

class AdStateTask(val owner: MainFragment, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {//点击Get的广告
                Log.e("test-zd", "homeGetAdLoadedType = ${AdStateHolder.getInstance().adState}")
                // State 1 keeps the connecting dialog up and posts owner.updateTask 500 ms later,
                // so nothing is shown on this pass.
                if (AdStateHolder.getInstance().adState == 1) {
                    owner.showConnectingDialog()
                    owner.mainHandler.postDelayed(owner.updateTask, 500)
                } else {
                    val loadedType = AdStateHolder.getInstance().adState
                    owner.hideConnectingDialog()
                    if (loadedType == 2) {
                        try {
                            val adCenterManager = AdCenterManager.getInstance()
                            // If no ad is stored under the HOME_GET_AD key, this connects to
                            // lastServer without an ad. An exception while showing runs
                            // FragmentTask type 3 on the UI thread, which also connects to
                            // lastServer.
                            if (adCenterManager.sponeAdMap.containsKey(AdRewardedType.HOME_GET_AD.type)) {
                                AdCenterManager.getInstance().showRewardedSponeAd(AdRewardedType.HOME_GET_AD.type, DelayedAdActionCallback(owner, 1))
                            } else {
                                owner.connectToServer(owner.lastServer)
                            }
                        }  catch (e: Exception) {
                            e.printStackTrace()
                            owner.activity!!.runOnUiThread(FragmentTask(owner, 3))
                        }
                    } else {
                        // The current time becomes the disable time, which FragmentTask type 0
                        // measures against its 300-second window.
                        FreeTimePrefs.getInstance().setDisableTime(System.currentTimeMillis())
                        owner.startDisableCountdown()
                    }
                }
            }
            1 -> {//Get不可用时的提示
                // The delay hint gets zeros, and the click listener is replaced with
                // NoOpClickListener.
                owner.binding.hintText5.setText(String.format(owner.getString(R.string.getad_delay_time), "00:00:00"))
                owner.binding.iconView.visibility = View.GONE
                owner.binding.footerLayout.setOnClickListener(NoOpClickListener())
            }
            else -> {
                owner.binding.elapsedText.setText("Free Time:00:00:00")
            }
        }
    }
}
