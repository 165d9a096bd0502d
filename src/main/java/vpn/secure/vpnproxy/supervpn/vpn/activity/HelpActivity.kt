/*
 * Shows a help screen of five collapsible answer sections above a bottom banner ad. initViews
 * looks up each header row, arrow icon and ExpandableLayout, and gives every header a click
 * handler that keeps at most one section open; the handlers share the active and previous fields
 * to know which panel and arrow to close. It then calls initAdView, which places a fresh AdView in
 * the ad container and attaches a listener that rebuilds and requests the banner once after a
 * failed load. loadBannerAd sizes and requests the banner only when a stored MMKV switch is on,
 * and the back arrow closes the screen.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tencent.mmkv.MMKV
import ui.base.BaseActivity
import vpn.secure.vpnproxy.supervpn.GlobalLayoutListener
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil
import vpn.secure.vpnproxy.supervpn.vpn.view.ExpandableLayout

class HelpActivity : BaseActivity() {

    public companion object {
        public val DEFAULT_STATE: Int = 0
    }

    /**
     * Header arrow icons; a selected arrow marks its section as open, and the expanded state of
     * each panel is set to follow it.
     */
    lateinit var howtoUseImageView: ImageView
    lateinit var connectVPNImageView: ImageView
    lateinit var accessWebsiteImageView: ImageView
    lateinit var lowSpeedImageView: ImageView
    lateinit var disconnectVPNImageView: ImageView
    lateinit var howtoUseExpandable: ExpandableLayout
    lateinit var connectVPNExpandable: ExpandableLayout
    lateinit var accessWebsiteExpandable: ExpandableLayout
    lateinit var lowSpeedExpandable: ExpandableLayout
    lateinit var disconnectVPNExpandable: ExpandableLayout

    /**
     * Header rows that act as the tap targets for their sections.
     */
    lateinit var howtoUseLayout: LinearLayout
    lateinit var connectVPNLayout: LinearLayout
    lateinit var accessWebsiteLayout: LinearLayout
    lateinit var lowSpeedLayout: LinearLayout
    lateinit var disconnectVPNLayout: LinearLayout

    /**
     * Accordion state shared by all five handlers: active is the section tapped last and previous
     * the one tapped before it; both are null until the first tap, which is why the handlers reach
     * them with safe calls.
     */
    var previousExpandable: ExpandableLayout? = null
    var activeExpandable: ExpandableLayout? = null
    var previousImageView: ImageView? = null
    var activeImageView: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun initData() {

    }

    /**
     * Every lateinit view field is assigned here, so no header handler can fire before this method
     * has run; the five sections are wired identically and differ only in their ids and fields.
     */
    override fun initViews() {
        findViewById<ImageView>(R.id.back_view).setOnClickListener(this)
        howtoUseLayout = findViewById<LinearLayout>(R.id.how_to_use_layout)
        howtoUseImageView = findViewById<ImageView>(R.id.how_to_use_iv)
        howtoUseExpandable = findViewById<ExpandableLayout>(R.id.how_to_use_expandable)
        // Each panel gets an OvershootInterpolator, which runs past its end value and then settles
        // back.
        howtoUseExpandable.setInterpolator(OvershootInterpolator())
        howtoUseLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the section that is already active only flips it: the arrow's selected
                // flag toggles and the panel's expanded state is set to match, so a second tap
                // closes an open section and a third reopens it.
                if(howtoUseExpandable.equals(activeExpandable)){
                    previousExpandable = activeExpandable
                    activeExpandable = howtoUseExpandable
                    previousImageView = activeImageView
                    activeImageView = howtoUseImageView

                    // The !! cannot throw here, because activeImageView was just assigned a
                    // non-null view.
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                } else {
                    // Tapping any other section first clears the previous arrow and collapses the
                    // previous panel, then toggles the new arrow and sets its panel to follow.
                    // Example: with "how to use" open, tapping "connect VPN" deselects and
                    // collapses "how to use", while the connect arrow, unselected since it was
                    // last left, flips to selected and its panel opens. On the very first tap both
                    // previous fields are null and nothing is closed.
                    previousExpandable = activeExpandable
                    activeExpandable = howtoUseExpandable
                    previousImageView = activeImageView
                    activeImageView = howtoUseImageView

                    previousImageView?.isSelected = false
                    previousExpandable?.setExpanded(false, false)
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                }
            }
        })

        // Same accordion logic for the connect section; its branch test compares against the same
        // shared activeExpandable.
        connectVPNLayout = findViewById<LinearLayout>(R.id.connect_vpn_layout)
        connectVPNImageView = findViewById<ImageView>(R.id.connect_vpn_iv)
        connectVPNExpandable = findViewById<ExpandableLayout>(R.id.connect_vpn_expandable)
        connectVPNExpandable.setInterpolator(OvershootInterpolator())
        connectVPNLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(connectVPNExpandable.equals(activeExpandable)){
                    previousExpandable = activeExpandable
                    activeExpandable = connectVPNExpandable
                    previousImageView = activeImageView
                    activeImageView = connectVPNImageView

                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                } else {
                    previousExpandable = activeExpandable
                    activeExpandable = connectVPNExpandable
                    previousImageView = activeImageView
                    activeImageView = connectVPNImageView

                    previousImageView?.isSelected = false
                    previousExpandable?.setExpanded(false, false)
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                }
            }
        })

        // Same accordion logic for the website-access section.
        accessWebsiteLayout = findViewById<LinearLayout>(R.id.access_website_layout)
        accessWebsiteImageView = findViewById<ImageView>(R.id.access_website_iv)
        accessWebsiteExpandable = findViewById<ExpandableLayout>(R.id.access_website_expandable)
        accessWebsiteExpandable.setInterpolator(OvershootInterpolator())
        accessWebsiteLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(accessWebsiteExpandable.equals(activeExpandable)){
                    previousExpandable = activeExpandable
                    activeExpandable = accessWebsiteExpandable
                    previousImageView = activeImageView
                    activeImageView = accessWebsiteImageView

                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                } else {
                    previousExpandable = activeExpandable
                    activeExpandable = accessWebsiteExpandable
                    previousImageView = activeImageView
                    activeImageView = accessWebsiteImageView

                    previousImageView?.isSelected = false
                    previousExpandable?.setExpanded(false, false)
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                }
            }
        })

        // Same accordion logic for the low-speed section.
        lowSpeedLayout = findViewById<LinearLayout>(R.id.low_speed_layout)
        lowSpeedImageView = findViewById<ImageView>(R.id.low_speed_iv)
        lowSpeedExpandable = findViewById<ExpandableLayout>(R.id.low_speed_expandable)
        lowSpeedExpandable.setInterpolator(OvershootInterpolator())
        lowSpeedLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(lowSpeedExpandable.equals(activeExpandable)){
                    previousExpandable = activeExpandable
                    activeExpandable = lowSpeedExpandable
                    previousImageView = activeImageView
                    activeImageView = lowSpeedImageView

                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                } else {
                    previousExpandable = activeExpandable
                    activeExpandable = lowSpeedExpandable
                    previousImageView = activeImageView
                    activeImageView = lowSpeedImageView

                    previousImageView?.isSelected = false
                    previousExpandable?.setExpanded(false, false)
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                }
            }
        })

        // Same accordion logic for the disconnect section, looked up through the how_to_disconnect
        // ids.
        disconnectVPNLayout = findViewById<LinearLayout>(R.id.how_to_disconnect_layout)
        disconnectVPNImageView = findViewById<ImageView>(R.id.how_to_disconnect_iv)
        disconnectVPNExpandable = findViewById<ExpandableLayout>(R.id.how_to_disconnect_expandable)
        disconnectVPNExpandable.setInterpolator(OvershootInterpolator())
        disconnectVPNLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(disconnectVPNExpandable.equals(activeExpandable)){
                    previousExpandable = activeExpandable
                    activeExpandable = disconnectVPNExpandable
                    previousImageView = activeImageView
                    activeImageView = disconnectVPNImageView

                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                } else {
                    previousExpandable = activeExpandable
                    activeExpandable = disconnectVPNExpandable
                    previousImageView = activeImageView
                    activeImageView = disconnectVPNImageView

                    previousImageView?.isSelected = false
                    previousExpandable?.setExpanded(false, false)
                    activeImageView?.isSelected = !activeImageView!!.isSelected
                    activeExpandable?.setExpanded (activeImageView!!.isSelected,false)
                }
            }
        })

        // initAdView only creates and attaches the banner view; no ad request is made from
        // initViews itself.
        initAdView()
        // Reports that the help screen was shown, once for each run of initViews.
        AnalyticsUtil.getInstance().helpView()
    }

    override fun initListener() {

    }

    /**
     * adView is assigned by initAdView and replaced on the retry; loadBannerAd reads it, so
     * initAdView must have run first or the lateinit access throws.
     */
    lateinit var adView: AdView
    lateinit var ad_view_container: RelativeLayout
    var adLoading = false

    /** Set once the banner has been rebuilt and requested again after a failure. */
    private var bannerRetried = false

    /**
     * Clearing the container before adding the new AdView means a retry replaces the failed banner
     * rather than stacking a second one; each call also adds one more GlobalLayoutListener to the
     * container's view tree observer.
     */
    public fun initAdView(){
        adView = AdView(this)
        ad_view_container = findViewById(R.id.ad_container)
        ad_view_container.removeAllViews()
        ad_view_container.addView(adView)
        ad_view_container.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 1))
        adView.adListener = object : AdListener() {
            override fun onAdImpression() {
                super.onAdImpression()
                // Code to be executed when an impression is recorded
                // for an ad.
            }

            // On the first failed load, a fresh AdView is created and a new request is made with
            // this unit id; later failures make no further request.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                if (bannerRetried) return
                // Set before the rebuild, so the new AdView's listener, which reads this same
                // field, returns early if the retried load fails too.
                bannerRetried = true
                initAdView()
                loadBannerAd("ca-app-pub-0000000000000000/0000000000")
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
    }

    public fun loadBannerAd(pid: String) {
        // decodeBool gives false for a key that was never stored, so the banner stays off until
        // the switch has been saved as true.
        if (!MMKV.defaultMMKV().decodeBool("adHelpBottomSwitch")) {
            return
        }
        val adVi = adView
        adVi.adUnitId = pid;

        // The display metrics supply both the density for the dp conversion and the screen-width
        // fallback.
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density
        // Container width in pixels, which is 0 until the container has been measured.
        var adWidthPixels: Float = ad_view_container.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // The adaptive size call takes a width in dp, so pixels are divided by density and
        // truncated: 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
        val adWidth: Int = (adWidthPixels / density).toInt()
        // The SDK chooses the banner height that fits this width in the current orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        // Unit id and size are both set on the view before loadAd, which needs them to make the
        // request.
        adVi.setAdSize(adSize)

        val request: AdRequest = AdRequest.Builder().build()

        /** Initiate the ad load with the ad objects.  */
        adVi.loadAd(request)
    }

    /**
     * Only back_view registers the activity as its click listener, so any other id falls through
     * the when with no effect.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.back_view-> {
                finish()
            }
        }
    }
}
