/*
 * Runs a network test screen: four hosts are pinged one after another, each started by the
 * previous host's result, while a separate download task runs. Results arrive on worker threads
 * and are posted to their result views, and the done flags set there are checked together by
 * showResult. showResult swaps the loading view for the results only after all four pings and the
 * imageLoaded flag are set. For non-VIP users a rewarded ad is queued on create and shown with the
 * results if it is already cached.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.emoji2.text.FirstSiteResultRunnable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.vt.lib.adcenter.AdCenterManager
import app.databinding.ContentBinding
import org.json.JSONObject
import app.ui.ClickListener
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.ad.AdPlacementType
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType

class WiFiAnalyzerActivity : AppCompatActivity() {

    lateinit var binding: ContentBinding
    /**
     * These flags are written from ping threads, in onPingResult and also by PingTask for the
     * microsoft host, and read together by showResult.
     */
    var miniclipDone = false
    var microsoftDone = false
    var qqDone = false
    var addictingGamesDone = false
    /**
     * imageLoaded is one of the five flags showResult waits for; imageFetched only decides whether
     * onCreate starts the download.
     */
    var imageLoaded = false
    var imageFetched = false

    fun pingHost(host: String) {
        // Each ping gets its own plain thread, and the chain never has more than one running at a
        // time.
        Thread(PingTask(host,this)).start()
    }

    /**
     * Runs on the ping worker thread, so view updates are posted. The cases fix the order
     * microsoft, miniclip, qq, addictinggames; the last one starts nothing more, and any other
     * host is ignored.
     */
    fun onPingResult(host: String, latency: String, pingStatus: String) {
        when (host) {
            "www.microsoft.com" -> {
                microsoftDone = true
                binding.microsoftView.post(FirstSiteResultRunnable(this,latency,pingStatus,1))
                // Only a result for the previous host starts the next ping; a host with no
                // summary line counts as failed, so the chain goes on.
                pingHost("www.miniclip.com")
            }
            "www.miniclip.com" -> {
                miniclipDone = true
                binding.miniclipView.post(ResultUiRunnable(1,latency,this))
                pingHost("www.qq.com")
            }
            "www.qq.com" -> {
                qqDone = true
                binding.qqView.post(SpeedTaskRunnable(this,latency))
                pingHost("www.addictinggames.com")
            }
            "www.addictinggames.com" -> {
                addictingGamesDone = true
                binding.addictingView.post(ResultUiRunnable(2,latency,this))
            }
        }
    }

    fun showResult() {
        // Does nothing until all five flags are true, so it must be called again after the last
        // flag is set to take effect.
        if (microsoftDone && miniclipDone && imageLoaded && qqDone && addictingGamesDone) {
            binding.resultView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
            binding.titleText.text = "Wi-Fi Analyzer"
            if (!VipNavigator.getInstance().isVip()) {
                // The ad is shown only if an entry for the rewarded type is already cached;
                // nothing waits for a load.
                if (AdCenterManager.getInstance().cachedEntries.containsKey(AdRewardedType.BREAK_CONNECT.type)) {
                    AdCenterManager.getInstance().showRewardedIndependAd(AdRewardedType.BREAK_CONNECT.type,
                        AdPlacementType.BREAK_CONNECT_WIFITEST.type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.activity_wi_fi_analyzer,null,false) as ContentBinding
        setContentView(binding.root)
        binding.loadingView.visibility = View.VISIBLE
        binding.resultView.visibility = View.GONE
        binding.titleText.text = "Network Test"
        binding.backButton.setOnClickListener(ClickListener(this,5))
        binding.nameText.text = intent.getStringExtra("name")
        val animationView: LottieAnimationView = binding.mainCircle
        // Let the Lottie animation run even when system animations are turned off
        try {
            val `field$lottieDrawable` = animationView::class.java.getDeclaredField("lottieDrawable")
            `field$lottieDrawable`.isAccessible = true
            val lottieDrawable = `field$lottieDrawable`.get(animationView) as LottieDrawable
            val `class$lottieDrawable` = Class.forName(LottieDrawable::class.java.name)
            val `field$systemAnimationsEnabled` = `class$lottieDrawable`.getDeclaredField("systemAnimationsEnabled")
            `field$systemAnimationsEnabled`.isAccessible = true
            `field$systemAnimationsEnabled`.set(lottieDrawable, true)
        } catch (e: Exception) {
        }
        binding.mainCircle.playAnimation()
        // Only the first host is started here; onPingResult chains the other three.
        pingHost("www.microsoft.com")
        if (!imageFetched) {
            Thread(SpeedTaskRunnable("https://img-prod-cms-rt-microsoft-com.akamaized.net/cms/api/am/imageFileData/RE1Mu3b?ver=5c31",this)).start()
        }
        AnalyticsTracker.getInstance().track("EnterWifiAnalyzer", JSONObject())
        if (!VipNavigator.getInstance().isVip()) {
            // The secondary queue is selected before the load request for the same rewarded type.
            AdCenterManager.getInstance().selectSecondaryQueue(AdRewardedType.BREAK_CONNECT.type)
            AdCenterManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.BREAK_CONNECT.type)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
