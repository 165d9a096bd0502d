/*
 * Shows a summary of a finished VPN connection, with region name and icon, duration and traffic,
 * all taken from intent extras. It also hosts a native ad and an adaptive bottom banner. initViews
 * finds the views, builds the banner through setUpAdView, reports entering the page and, for
 * non-VIP users, asks AdCenterManager to fill ad_layout with a native ad, which onDestroy
 * releases. The banner is requested on the container's first global layout so its measured width
 * can size the ad. adRequested blocks repeat layouts, and bannerRetried limits load failures to
 * one rebuild and retry.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tencent.mmkv.MMKV
import com.vt.lib.adcenter.AdCenterManager
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.ad.AdPlaceType
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil

class ReportVpnDataActivity : BaseActivity() {
    // 地址区名称
    private var regionNameView: TextView? = null

    // 地址区图标
    private lateinit var regionIconView: ImageView

    // 连接时长
    private var durationView: TextView? = null

    // 下载的
    private var byteInView: TextView? = null

    // 上传的
    private var byteOutView: TextView? = null

    // AD UI View
    var adLayout: LinearLayout? = null

    /**
     * Replaced by a new instance each time setUpAdView runs, including the retry after a failed
     * load.
     */
    private lateinit var adView: AdView
    private lateinit var adViewContainer: RelativeLayout


    override fun initData() {

    }

    override fun initViews() {
        findViewById<ImageView>(R.id.back_view)?.setOnClickListener { finish() }
        regionIconView = findViewById(R.id.region_icon_view)
        regionNameView = findViewById(R.id.region_name_view)
        durationView = findViewById(R.id.durationTv)
        byteInView = findViewById(R.id.byteInTv)
        byteOutView = findViewById(R.id.byteOutTv)
        val clintByteInView: TextView? = findViewById(R.id.clintByteInTv)

        // 上传的
        val clientByteOutView: TextView? = findViewById(R.id.clientByteOutTv)
        // Must run before loadData and before any layout pass, since the layout listener it adds
        // is what first calls loadBannerAd.
        setUpAdView()

        // 进入断开连接页面
        AnalyticsUtil.getInstance().reportAppEnterDisconnectPage()


        if (!VipNavigator.getInstance().isVip) {
            // Only assigned for non-VIP users, so it stays null for VIP users.
            adLayout = findViewById(R.id.ad_layout)
            AdCenterManager.getInstance()
                .loadNativeAd(
                    AdPlaceType.CONNECT_REPORT.type,
                    adLayout,
                    AdVisibilityListener(this)
                )
        }
    }

    override fun loadData() {
        regionNameView?.text = intent.getStringExtra("name")
        durationView?.text = intent.getStringExtra("duration")
        byteInView?.text = intent.getStringExtra("byteIn")
        byteOutView?.text = intent.getStringExtra("byteOut")
        val connectId = intent.getStringExtra("connectId")
        val user = intent.getStringExtra("uname")
        val address = intent.getStringExtra("address")
        val iconUrl = intent.getStringExtra("icon") ?: ""
        val totalByteInToByte = intent.getLongExtra("totalByteInToByte", ZERO_VALUE.toLong())
        val totalByteOutToByte = intent.getLongExtra("totalByteOutToByte", ZERO_VALUE.toLong())
        // An empty or missing icon extra leaves the icon the layout already shows.
        if (iconUrl.isNotEmpty()) {
            Glide.with(this).load(iconUrl).into(regionIconView)
        }
    }

    fun loadBannerAd(adId: String) {
        // MMKV decodeBool returns false for a missing key, so the banner only loads when the
        // switch is stored as true.
        val isShowAd = MMKV.defaultMMKV().decodeBool("adReportBottomSwitch")
        if (!isShowAd) {
            return
        }
        // 底部AD UI显示
        adView.adUnitId = "ca-app-pub-0000000000000000~0000000000"
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A container not yet measured reports width 0, so the screen width is used instead.
        var adWidthPixels = adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp for the adaptive size, for example 1080 px at density 2.75 gives
        // 392.
        val adWidth = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        adView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun setupListeners() {

    }

    /**
     * Set on the first layout pass and never cleared, so later layouts, including those of a
     * rebuilt container, do not request again.
     */
    var adRequested = false

    /** Set once the banner has been rebuilt and requested again after a failure. */
    private var bannerRetried = false

    override fun getLayoutId() = R.layout.activity_report_vpn_data

    override fun onResume() {
        super.onResume()
    }

    private fun setUpAdView() {
        adView = AdView(this)
        adViewContainer = findViewById<View>(R.id.ad_container) as RelativeLayout
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView)

        // The listener is never removed and fires on every layout pass; the adRequested check
        // makes only the first one act.
        val vto = adViewContainer.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (adRequested) return
                adRequested = true
                loadBannerAd("ca-app-pub-0000000000000000~0000000000")
            }
        })

        adView.adListener = object : AdListener() {
            override fun onAdClicked() {

            }

            override fun onAdClosed() {

            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Rebuilds the AdView and container on the first failure and requests again once;
                // later failures make no further request.
                if (bannerRetried) return
                bannerRetried = true
                // The new layout listener this registers returns at once because adRequested is
                // already true, so the next line requests directly.
                setUpAdView()
                loadBannerAd("ca-app-pub-0000000000000000~0000000000")
            }

            override fun onAdImpression() {}

            override fun onAdLoaded() {}

            override fun onAdOpened() {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the native ad placed in ad_layout; this runs for VIP users as well.
        AdCenterManager.getInstance().releaseNativeLayout(AdPlaceType.CONNECT_REPORT.type)
    }

    companion object {
        /**
         * Default for the byte-total extras when the intent lacks them.
         */
        const val ZERO_VALUE = 0
    }


}
