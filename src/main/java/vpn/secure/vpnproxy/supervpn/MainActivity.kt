/*
 * Hosts the app's main screen, which has two tabs (the VPN home fragment and a Wi-Fi fragment), a
 * locked side drawer of settings links and a server list panel. Startup runs initViews, then
 * initData, which calls fetchServerList. That request runs on OkHttp's background thread through
 * ServerListCallback, which posts every outcome to the HTTP manager's main-thread handler and from
 * there to ServerRequestCallback. A successful response is broadcast as ServerListChangedEvent;
 * this activity's own subscriber feeds it into the adapter, and the first server becomes current
 * unless a saved server is connected. retryCount and lastRequestTime are shared across fetch
 * attempts so that retries are capped and the timing that reportRouteList sends to analytics can
 * be worked out.
 */
package vpn.secure.vpnproxy.supervpn

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdStateHolder
import app.servers.ServerListAdapter
import analytics.AnalyticsTracker
import api.ApiConfig
import ui.base.BaseActivity
import collectionutil.ListUtils
import com.google.gson.Gson
import com.vt.lib.adcenter.AdCenterManager
import config.AppConfig
import ui.dialog.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NetSpeedEvent
import events.OpenServerListEvent
import events.ServerListChangedEvent
import events.ServerSpeedEvent
import events.ServerSpeedRequestEvent
import events.SwitchServerEvent
import java.io.IOException
import kotlin.math.ceil
import listener.RegionSelectListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import progress.LoadingDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.ClickListener
import prefs.FreeTimePrefs
import settings.NetworkUtils
import vip.ActionCallback
import vip.DiscountManager
import vip.VipEvent
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper
import vpn.secure.vpnproxy.supervpn.vpn.activity.HelpActivity
import vpn.secure.vpnproxy.supervpn.vpn.activity.ProxyActivity
import vpn.secure.vpnproxy.supervpn.vpn.activity.WebActivity
import vpn.secure.vpnproxy.supervpn.vpn.activity.WiFiFragment
import vpn.secure.vpnproxy.supervpn.vpn.bean.EmptyResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerListResponse
import vpn.secure.vpnproxy.supervpn.vpn.dialog.RateStarsPop
import vpn.secure.vpnproxy.supervpn.vpn.dialog.VipGetNowAndAdPop
import videoeditor.cameraidea.photovideo.videomaker.subscribe.DiscountVipActivity

/**
 * Besides the layout and fragments, the activity handles region picks from the server list,
 * EventBus events for servers, VIP and speed, and the double-back-to-home gesture.
 */
class MainActivity : BaseActivity(), RegionSelectListener {

    /**
     * Always shown in the VPN tab; it is also the fragment that vpnFragment points to after
     * initViews.
     */
    lateinit var homeFragment: MainFragment
    /**
     * Stays null until the Wi-Fi tab is first opened, and is created lazily at that point.
     */
    private var wifiFragment: WiFiFragment? = null
    private lateinit var serverList: RecyclerView
    private lateinit var serverAdapter: ServerListAdapter
    lateinit var drawerLayout: DrawerLayout
    /**
     * Holds the same object as homeFragment once initViews has run; the connection and
     * server-selection code reaches the fragment through this field.
     */
    private var vpnFragment: MainFragment? = null
    private lateinit var loadingDialog: LoadingDialog
    lateinit var menuLayout: LinearLayout
    private lateinit var versionView: TextView
    /**
     * Ensures that the remote-config fetch in onResume runs once per activity instance, not on
     * every resume.
     */
    private var hasCheckedOnResume = false
    /**
     * Keeps a reference to the popup most recently opened from onNewIntent.
     */
    private var vipPopup: VipGetNowAndAdPop? = null

    /**
     * Set at the start of every fetch attempt; reportRouteList measures elapsed time from here, so
     * after retries it covers only the last attempt.
     */
    private var lastRequestTime = 0L
    /**
     * Counts consecutive fetch attempts. It is incremented before each request and reset on
     * success, on 401, or once retries run out.
     */
    private var retryCount = 0
    /**
     * Time of the last back press that showed the exit toast, used for the two-second double-press
     * window.
     */
    private var lastBackPressTime = 0L

    /**
     * Each FragmentTransaction can be committed only once, so the tab handlers assign a fresh one
     * before they hide or show fragments.
     */
    private var fragmentTransaction = supportFragmentManager.beginTransaction()
    /**
     * Main-looper handler used to delay hiding the loading dialog after the VIP popup is
     * confirmed.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With the check retryCount <= 3, a fetch sequence that starts from 0 makes up to four
     * requests before giving up.
     */
    private val maxRetryCount = 3

    /**
     * Always opens the server page first; it then connects to the picked row unless the fragment
     * forbids switching while a connection is up.
     */
    override fun onRegionSelected(position: Int) {
        openServerPage()
        // While connected, switching is only done when the fragment allows it
        if (!vpnFragment!!.isSwitchAllowed()) {
            if (vpnFragment!!.connected) {
                AnalyticsUtil.getInstance()
                return
            }
        }
        // Throws if the adapter has no server list yet; position indexes the adapter's current
        // list.
        vpnFragment!!.connectServer(serverAdapter.servers!![position])
        AnalyticsUtil.getInstance()
    }

    /**
     * Wires up the drawer, the tab bar, the settings links and the server list, adds the home
     * fragment, sets up the loading dialog and, for non-VIP users, preloads ads.
     */
    override fun initViews() {
        drawerLayout = findViewById(R.id.drawer_layout)
        homeFragment = MainFragment()
        serverList = findViewById(R.id.serverListRv)
        serverList.setHasFixedSize(true)
        serverList.layoutManager = LinearLayoutManager(this)
        // From here on, connection calls go through vpnFragment, which is the same instance as
        // homeFragment.
        vpnFragment = homeFragment

        findViewById<LinearLayout>(R.id.connect_mode_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.help_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.terms_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.privacy_layout).setOnClickListener(this)
        val termsText = findViewById<TextView>(R.id.terms_text)
        termsText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        termsText.paint.isAntiAlias = true

        val privacyText = findViewById<TextView>(R.id.privacy_text)
        privacyText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        privacyText.paint.isAntiAlias = true

        menuLayout = findViewById(R.id.menu_layout)
        menuLayout.bringToFront()
        findViewById<LinearLayout>(R.id.server_layout).bringToFront()
        versionView = findViewById(R.id.version_tv)
        findViewById<View>(R.id.vip_layout).setOnClickListener(this)
        findViewById<View>(R.id.proxy_layout).setOnClickListener(this)
        findViewById<View>(R.id.contact_us_layout).setOnClickListener(this)
        findViewById<View>(R.id.share_us_layout).setOnClickListener(this)
        findViewById<View>(R.id.rate_us_layout).setOnClickListener(this)
        findViewById<View>(R.id.vpn_tab_layout).setOnClickListener(this)
        findViewById<View>(R.id.wifi_tab_layout).setOnClickListener(this)
        versionView.text = String.format(
            getString(R.string.app_version),
            "2.0.2"
        )

        // The drawer cannot be opened by a swipe; only the navbar click listener can reach it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerLayout.addDrawerListener(DrawerStateListener())

        findViewById<ImageView>(R.id.navbar_start).setOnClickListener(MainMenuClickListener(this, 0))
        findViewById<ImageView>(R.id.navbar_end).setOnClickListener(ClickListener(this, 3))

        // The home fragment is the first and only fragment added at startup; the Wi-Fi fragment is
        // added later to the same container.
        fragmentTransaction.add(R.id.container, homeFragment)
        fragmentTransaction.commit()

        findViewById<ImageView>(R.id.back_view).setOnClickListener(MainMenuClickListener(this, 1))
        findViewById<ImageView>(R.id.refresh_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.navbar_vip).setOnClickListener(this)

        // The adapter starts empty and is filled by ServerListChangedEvent once the fetch
        // succeeds.
        serverAdapter = ServerListAdapter(this)
        serverList.adapter = serverAdapter
        loadingDialog = LoadingDialog(this)
        loadingDialog.messageView.setText(R.string.dialog_progress_loading)
        // Because the dialog is not cancelable, the back key cannot dismiss it; it goes away only
        // through dismissLoading.
        loadingDialog.setCancelable(false)
        loadingDialog.setOnCancelListener(MainCancelListener(this, 0))
        AnalyticsUtil.getInstance()
        NetworkUtils.isHighPriceCountry()

        // Ad state is set up only for non-VIP users: the state flag, the lifecycle listener, the
        // interstitial queue and a preloaded rewarded ad, all keyed by the same rewarded type.
        if (!VipNavigator.getInstance().isVip()) {
            AdStateHolder.getInstance().state = 1
            AdCenterManager.getInstance().lifecycleListener = MainAdListener(this@MainActivity)
            AdCenterManager.getInstance().selectInterstitialQueue(AdRewardedType.VIP_NO_DEVELOPED_FLOAT.type)
            AdCenterManager.getInstance().loadRewardedSpthreeAd(AdRewardedType.VIP_NO_DEVELOPED_FLOAT.type)
        }
        // FIRST_RATE_STAR is read as a timestamp; any stored value above 1 that is already in the
        // past shows the rating popup, and the popup does not auto-dismiss.
        val currentTimeMillis = System.currentTimeMillis()
        if (FreeTimePrefs.getInstance()
                .getLong("FIRST_RATE_STAR", 0) > 1 && currentTimeMillis > FreeTimePrefs.getInstance()
                .getLong("FIRST_RATE_STAR", 0)
        ) {
            val options = PopupInfo()
            options.autoDismiss = false
            val rateStarsPop = RateStarsPop(this, "3days")
            rateStarsPop.popupInfo = options
            rateStarsPop.show()
        }
        this.updateVipIcon()
        // The discount page opens only when the launching intent asks for it and the countdown
        // still has time left; a null countdown value throws here.
        if (intent.getBooleanExtra("showDiscountVIP", false)) {
            val remaining = DiscountManager.instance.countdown.value!!
            if ((remaining as Number).toLong() > 0L) {
                DiscountVipActivity.start(this, "OpenActivityPage", NetworkUtils.isHighPriceCountry())
            }
        }
        findViewById<TextView>(R.id.title_view).text = ""
    }

    /**
     * Passes the current server's address, or null when there is none, so the server page can tell
     * which row is current.
     */
    fun openServerPage() {
        startActivity(
            Intent(this@MainActivity, ServerActivity::class.java).putExtra(
                "address",
                vpnFragment?.currentServer?.getAddress()
            )
        )
    }

    /**
     * Routes clicks from the drawer items, the navbar VIP icon, the refresh button and the two
     * tabs; most entries log an analytics event before they act.
     */
    override fun onClick(v: View) {
        var url: String
        var title: String
        when (v.id) {
            R.id.connect_mode_layout -> {
                AnalyticsTracker.getInstance().track("ClickConnectionMode", JSONObject())
                AppConfig.showToast(R.string.prompt_only_support_openvpn)
            }

            R.id.contact_us_layout -> {
                AnalyticsTracker.getInstance().track("ClickContactus", JSONObject())
                val uri = Uri.parse("mailto:support@appmaker.example")
                val intent = Intent("android.intent.action.SENDTO", uri)
                // The chooser is wrapped so that a device with no mail app shows a toast instead
                // of crashing.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        "There are no email applications installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.help_layout -> {
                AnalyticsTracker.getInstance().track("ClickHelp", JSONObject())
                startActivity(Intent(this@MainActivity, HelpActivity::class.java))
            }

            R.id.navbar_vip -> VipNavigator.getInstance()
                .openVipPage(this, "Vipicon", NetworkUtils.isHighPriceCountry())

            R.id.privacy_layout -> {
                AnalyticsTracker.getInstance().track(
                    "ClickPrivacyPolicy",
                    JSONObject().put("source", "Settings")
                )
                title = getString(R.string.app_privacy)
                url = "https://legal.appmaker.example/privacy-policy.html"
                val webIntent = Intent(this, WebActivity::class.java)
                webIntent.putExtra("url", url)
                webIntent.putExtra("title", title)
                webIntent.putExtra("useWebViewPort", false)
                startActivity(webIntent)
            }

            R.id.proxy_layout -> {
                AnalyticsTracker.getInstance().track("ClickAppProxy", JSONObject())
                val intent = Intent(this, ProxyActivity::class.java)
                startActivity(intent)
            }

            R.id.rate_us_layout -> {
                AnalyticsTracker.getInstance().track("ClickRateus", JSONObject())
                ListUtils.openStore(this, packageName)
            }

            // The refresh button is the only caller that asks for a network check before fetching.
            R.id.refresh_view -> fetchServerList(true)
            R.id.share_us_layout -> {
                AnalyticsTracker.getInstance().track("ClickShareus", JSONObject())
                val shareIntent = Intent()
                shareIntent.action = "android.intent.action.SEND"
                shareIntent.putExtra(
                    "android.intent.extra.TEXT",
                    getString(R.string.setting_share) + "https://play.google.com/store/apps/details?id=" +
                            packageName
                )
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)))
            }

            R.id.terms_layout -> {
                AnalyticsTracker.getInstance().track(
                    "ClickTermsofUse",
                    JSONObject().put("source", "Settings")
                )

                title = getString(R.string.app_terms)
                url = "https://legal.appmaker.example/terms-of-use.html"
                val webIntent = Intent(this, WebActivity::class.java)
                webIntent.putExtra("url", url)
                webIntent.putExtra("title", title)
                webIntent.putExtra("useWebViewPort", false)
                startActivity(webIntent)
            }

            R.id.vip_layout -> VipNavigator.getInstance()
                .openVipPage(this, "settingsage", NetworkUtils.isHighPriceCountry())

            R.id.vpn_tab_layout -> {
                AnalyticsTracker.getInstance().track("ClickVpn", JSONObject())
                // If the Wi-Fi fragment was never created, the VPN tab is already showing, so
                // nothing is changed, not even the tab colours.
                val wifiFragment = wifiFragment ?: return
                val vpnTabIcon = findViewById<ImageView>(R.id.vpn_tab_icon)
                val vpnTabText = findViewById<TextView>(R.id.vpn_tab_text)
                vpnTabIcon.setImageResource(R.mipmap.icon_vpn_tab_sel)
                vpnTabText.setTextColor(getColor(R.color.text_3AF45D))
                val wifiTabIcon = findViewById<ImageView>(R.id.wifi_tab_icon)
                val wifiTabText = findViewById<TextView>(R.id.wifi_tab_text)
                wifiTabIcon.setImageResource(R.mipmap.icon_wifi_tab_unsel)
                wifiTabText.setTextColor(getColor(R.color.text_B6C1D0))

                // Starts a new transaction, since the one used earlier has already been committed.
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(wifiFragment)
                fragmentTransaction.show(homeFragment)
                fragmentTransaction.commit()

                findViewById<ImageView>(R.id.navbar_vip).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.navbar_end).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.navbar_start).visibility = View.VISIBLE
                findViewById<TextView>(R.id.title_view).text = ""
            }

            R.id.wifi_tab_layout -> {
                AnalyticsTracker.getInstance().track("ClickWifi", JSONObject())
                val vpnTabIcon = findViewById<ImageView>(R.id.vpn_tab_icon)
                val vpnTabText = findViewById<TextView>(R.id.vpn_tab_text)
                vpnTabIcon.setImageResource(R.mipmap.icon_vpn_tab_unsel)
                vpnTabText.setTextColor(getColor(R.color.text_B6C1D0))
                val wifiTabIcon = findViewById<ImageView>(R.id.wifi_tab_icon)
                val wifiTabText = findViewById<TextView>(R.id.wifi_tab_text)
                wifiTabIcon.setImageResource(R.mipmap.icon_wifi_tab_sel)
                wifiTabText.setTextColor(getColor(R.color.text_3AF45D))

                fragmentTransaction = supportFragmentManager.beginTransaction()
                val wifiFragment = wifiFragment
                // The first time the tab opens, the Wi-Fi fragment is added and the home fragment
                // hidden. Later visits only swap visibility and refresh the fragment's data.
                if (wifiFragment == null) {
                    this.wifiFragment = WiFiFragment()
                    fragmentTransaction.hide(homeFragment)
                    fragmentTransaction.add(R.id.container, this.wifiFragment!!)
                    fragmentTransaction.commit()
                } else {
                    fragmentTransaction.hide(homeFragment)
                    fragmentTransaction.show(wifiFragment)
                    fragmentTransaction.commit()
                    // The Wi-Fi fragment is given the current server only while connected;
                    // otherwise it gets null, and getIPINfo runs right after this assignment.
                    wifiFragment.serverInfo =
                        if (vpnFragment?.connected == true) vpnFragment?.currentServer else null
                    wifiFragment.getIPINfo()
                }

                // The VIP, menu and end icons are hidden while the Wi-Fi tab is shown, and the VPN
                // tab handler makes them visible again.
                findViewById<ImageView>(R.id.navbar_vip).visibility = View.GONE
                findViewById<ImageView>(R.id.navbar_end).visibility = View.GONE
                findViewById<ImageView>(R.id.navbar_start).visibility = View.GONE
                findViewById<TextView>(R.id.title_view).text = getText(R.string.wi_fi_analyzer)
            }
        }
    }

    /**
     * Clears the ad manager's interstitial failure flag and index so the next launch begins the
     * interstitial queue from the start.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdCenterManager.getInstance().interstitialFailed = false
        AdCenterManager.getInstance().currentInterstitialIndex = 0
    }

    /**
     * A server switch coming from elsewhere is tagged as a line switch before connecting, so the
     * fragment can tell it apart from a normal connect.
     */
    @Subscribe
    fun onEvent(event: SwitchServerEvent) {
        vpnFragment!!.connectSource = "switchlineconnection"
        vpnFragment!!.isSwitchLine = true
        vpnFragment!!.connectServer(event.server)
    }

    /**
     * The back key never finishes the activity here. It is always consumed, except that a failure
     * to launch the home screen returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within two seconds sends the app to the home screen
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                Toast.makeText(applicationContext, "Press back again exit app", Toast.LENGTH_SHORT)
                    .show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // The second press sends the task to the home screen with an
                // ACTION_MAIN/CATEGORY_HOME intent, so the activity stays alive behind it.
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // Returning false reports the key as unhandled when the home launcher cannot
                    // be started.
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles re-delivery to the running activity, either from a notification (tracked only) or
     * from a request to show the VIP/ad popup.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val floatingWindow = intent?.getBooleanExtra("floatingWindow", false)
        val source = intent?.getStringExtra("source")
        if (source == "notification") {
            try {
                AnalyticsTracker.getInstance().track(
                    "ExpirationNotificationBar",
                    JSONObject().put("action", "click")
                )
            } catch (e: JSONException) {
            }
        }

        // The popup opens only when floatingWindow is true and the fragment has a current server.
        if (floatingWindow == true) {
            // A current server is required before the popup is shown
            vpnFragment?.currentServer ?: return
            // The popup does not auto-dismiss; confirming shows the loading dialog and schedules
            // hideDialogTask 500 ms later, and cancelling does nothing.
            VipGetNowAndAdPop(this, object : ActionCallback {
                override fun onConfirm() {
                    showLoading()
                    showLoading()
                    mainHandler.postDelayed(hideDialogTask, 500L)
                }

                override fun onCancel() {
                }
            }).also {
                vipPopup = it
                val options = PopupInfo()
                options.autoDismiss = false
                it.popupInfo = options
            }.show()
        }
    }

    /**
     * Runnable that the popup's confirm action posts on mainHandler after 500 ms.
     */
    val hideDialogTask = androidx.activity.TaskRunnable(this, 15)


    /**
     * The remote-config fetch is tied to this activity, so its completion listener is dropped when
     * the activity stops.
     */
    override fun onResume() {
        super.onResume()
        if (!hasCheckedOnResume) {
            hasCheckedOnResume = true
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.fetch().addOnCompleteListener(this, com.applovin.exoplayer2.a.CallbackDispatch(11, remoteConfig, this))
        }
    }

    /**
     * Starts one attempt to download the server list; retries re-enter here with checkNetwork
     * false, so the offline dialog appears only for a user refresh.
     */
    fun fetchServerList(checkNetwork: Boolean) {
        // The counter is incremented before the request so that onError can compare the number of
        // attempts already made with maxRetryCount.
        retryCount++
        lastRequestTime = System.currentTimeMillis()
        // When there is no network, the failed route fetch is reported and a notice with only an
        // OK button is shown; no request is sent.
        if (checkNetwork && !de.blinkt.openvpn.core.NetworkUtils.isNetworkAvailable(this)) {
            reportRouteList(false)
            val confirmDialog = ConfirmDialog(this)
            confirmDialog.setTitleText(R.string.notice_text)
            confirmDialog.setMessageText(R.string.network_unavailable)
            confirmDialog.hideCancelButton()
            confirmDialog.okListener = NetworkNoticeCallback()
            confirmDialog.show()
            return
        }
        // The loading dialog stays up across retries and is closed by the success or final-failure
        // paths.
        showLoading()
        val manager = HttpClientManager.getInstance()!!
        val request = Request.Builder().url(ApiConfig.SERVER_LIST_URL).build()
        // The request goes out on the SSL client, and the reply is passed through
        // ServerListCallback to ServerRequestCallback on the main thread.
        manager.clientSSL.newCall(request).enqueue(ServerListCallback(manager, ServerRequestCallback(this)))
    }

    private class NetworkNoticeCallback : ConfirmDialog.OkListener {
        override fun onOk() {
        }
    }

    /**
     * Receives the parsed server list on the main thread and decides which server becomes current;
     * it also runs retries and failure reporting.
     */
    private class ServerRequestCallback(private val activity: MainActivity) :
        HttpClientManager.RequestCallback {
        /**
         * Every result from ServerListCallback ends up here or in onError/onUnauthorized, always
         * posted to the main thread.
         */
        override fun onSuccess(result: Any?) {
            val serverListResponse = result as ServerListResponse?
            if (activity.isFinishing || activity.isDestroyed) return
            activity.retryCount = 0
            // A null result, which the empty-response path can produce, stops here; the loading
            // dialog is not dismissed in this case.
            if (serverListResponse == null) return
            val servers = serverListResponse.getServers()
            // Only a non-empty list counts as success. A null or empty list falls through to
            // clearing the adapter below.
            if (serverListResponse.getServers() != null) {
                val count = serverListResponse.getServers()?.size
                if (count!! > 0) {
                    activity.reportRouteList(true)
                    // This activity's own ServerListChangedEvent subscriber feeds the adapter, so
                    // the list panel is updated through the event rather than directly.
                    EventBus.getDefault().post(ServerListChangedEvent(servers))
                    val vpnFragment = activity.vpnFragment
                    if (vpnFragment != null) {
                        val serverInfo = servers!!.getOrNull(0)
                        val loadAdView = vpnFragment.loadAdView
                        // A saved server counts as missing when its id is -1 or its address is
                        // empty. If there is no loadAdView at all, a saved server is assumed to
                        // exist.
                        val noSavedServer = if (loadAdView != null) {
                            loadAdView.getServerInfo()
                            loadAdView.getServerInfo().id == -1 ||
                                    "" == loadAdView.getServerInfo().address
                        } else {
                            false
                        }
                        // Keep the current server when one is saved and the VPN is connected
                        var keepCurrent = false
                        if (!noSavedServer) {
                            var connected = false
                            // The connected flag is read only when the preference key exists;
                            // otherwise the VPN is taken as not connected.
                            if (SpHelper.sp.contains("isVpnConnected")) {
                                connected = SpHelper.sp.getBoolean("isVpnConnected", false)
                            }
                            keepCurrent = connected
                        }
                        // Example: with a saved server and isVpnConnected true, the current server
                        // is kept. In every other case the first server in the new list is marked
                        // checked, saved and shown.
                        if (!keepCurrent) {
                            serverInfo?.setChecked(true)
                            loadAdView?.saveServerInfo(serverInfo!!)
                            vpnFragment.currentServer = serverInfo
                            vpnFragment.updateServerIcon(serverInfo?.getIcon())
                            vpnFragment.binding!!.messageText.text = serverInfo?.getName()
                        }
                    }
                    // The work is run on a separate thread, given the current server as chosen
                    // above.
                    val thread = Thread(
                        com.applovin.exoplayer2.task.DispatchTask(6, activity.vpnFragment?.currentServer, activity)
                    )
                    thread.start()
                    activity.dismissLoading()
                    return
                }
            }
            // An empty or missing list clears the panel, so stale rows are not left on screen.
            activity.serverAdapter?.let {
                it.servers = ArrayList()
                it.notifyDataSetChanged()
            }
            activity.dismissLoading()
        }

        /**
         * Also called for transport failures, non-200 codes other than 401 and parse errors.
         */
        override fun onError(e: Exception) {
            if (activity.isFinishing || activity.isDestroyed) return
            // Trace: attempts leave retryCount at 1, 2, 3 and then 4; the fourth error sees 4 > 3,
            // resets the counter, reports failure and shows a toast.
            if (activity.retryCount <= activity.maxRetryCount) {
                activity.fetchServerList(false)
            } else {
                activity.retryCount = 0
                activity.reportRouteList(false)
                activity.dismissLoading()
                AppConfig.showToast(R.string.network_error)
            }
        }

        /**
         * A 401 is not retried; it resets the counter and shows a service-unavailable notice with
         * only an OK button.
         */
        override fun onUnauthorized() {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.retryCount = 0
            activity.reportRouteList(false)
            activity.dismissLoading()
            val servicePromptDialog = ConfirmDialog(activity)
            servicePromptDialog.setTitleText(R.string.notice_text)
            servicePromptDialog.setMessageText(R.string.service_not_available)
            servicePromptDialog.hideCancelButton()
            servicePromptDialog.okListener = NoticeDialogCallback()
            servicePromptDialog.show()
        }

        private class NoticeDialogCallback : ConfirmDialog.OkListener {
            override fun onOk() {
            }
        }
    }

    /**
     * Ensures the loading dialog is visible; repeated calls do not stack dialogs, because it is
     * shown only when not already showing.
     */
    fun showLoading() {
        // Restore the animator duration scale so the loading animation runs
        if (Settings.Global.getFloat(
                this.contentResolver, "animator_duration_scale", 0f
            ) != 1.0f
        ) {
            try {
                // If the system animator scale is not 1 (a missing setting reads as 0), the hidden
                // ValueAnimator.setDurationScale is called reflectively to force 1.0, and any
                // failure is ignored.
                ValueAnimator::class.java.getMethod(
                    "setDurationScale", java.lang.Float.TYPE
                ).invoke(null, 1.0f)
            } catch (e: Throwable) {
            }
        }
        // Nothing is shown once the activity is finishing, since a dialog on a closing window
        // could fail.
        if (!isFinishing) {
            loadingDialog.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * Mirror of showLoading: it dismisses only a dialog that is showing and does nothing while the
     * activity is finishing.
     */
    fun dismissLoading() {
        if (!isFinishing) {
            loadingDialog.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }


    override fun initParams() {
    }

    /**
     * Startup fetch with no network check; a failure here goes through the retry path and not
     * through the offline dialog.
     */
    override fun initData() {
        fetchServerList(false)
    }

    override fun initEvents() {
    }

    private class DrawerStateListener : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
        }
    }

    /**
     * When VIP status changes, both VIP icons and the home fragment's VIP layout are refreshed.
     */
    @Subscribe
    fun onEvent(event: VipEvent) {
        updateVipIcon()
        homeFragment.showVipLayout()
    }

    /**
     * Opens the server page when asked from the main page; the entry is logged with source
     * MainPage.
     */
    @Subscribe
    fun onEvent(event: OpenServerListEvent) {
        if (isFinishing || isDestroyed) return
        AnalyticsTracker.getInstance().track(
            "EnterServerLocationPage",
            JSONObject().put("source", "MainPage")
        )
        openServerPage()
        AnalyticsUtil.getInstance()
        Bundle().putInt("source", 1)
    }

    /** The current server was pinged (posted on the main thread): its row in the panel shows the delay. */
    @Subscribe
    fun onEvent(event: NetSpeedEvent) {
        if (isFinishing || isDestroyed) return
        serverAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the adapter's data with the list that the fetch success path posted.
     */
    @Subscribe
    fun onEvent(event: ServerListChangedEvent) {
        if (isFinishing || isDestroyed) return
        serverAdapter.update(event.data)
    }

    /**
     * Answers a speed query for one address by posting a ServerSpeedEvent with the first matching
     * server's address and speed.
     */
    @Subscribe
    fun onEvent(event: ServerSpeedRequestEvent) {
        if (isFinishing || isDestroyed) return
        try {
            // If the adapter has no list, nothing is posted and the request gets no answer.
            val size = serverAdapter.servers?.size ?: return
            for (i in 0 until size) {
                val address = event.address
                // Null or empty addresses never match. Exceptions in the lookup are swallowed, so
                // the event simply goes unanswered.
                if (address == null || address.length == 0 || address != serverAdapter.servers?.getOrNull(i)
                        ?.getAddress()
                ) continue
                ServerSpeedEvent(
                    serverAdapter.servers?.getOrNull(i)?.getAddress(),
                    serverAdapter.servers?.getOrNull(i)?.getNetSpeed()
                ).post()
                return
            }
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Keeps the drawer status icon and the navbar VIP icon in step with VIP status.
     */
    fun updateVipIcon() {
        if (VipNavigator.getInstance().isVip()) {
            findViewById<ImageView>(R.id.icon_vip_status).setImageResource(R.mipmap.icon_upgraded_vip)
            findViewById<ImageView>(R.id.navbar_vip).setImageResource(R.mipmap.icon_vip_already)
        } else {
            findViewById<ImageView>(R.id.icon_vip_status).setImageResource(R.mipmap.icon_free)
            findViewById<ImageView>(R.id.navbar_vip).setImageResource(R.mipmap.icon_vip)
        }
    }

    /**
     * OkHttp callback that runs off the main thread; every outcome is wrapped in a Runnable and
     * posted to the manager's main handler before it reaches the RequestCallback.
     */
    private class ServerListCallback(
        private val manager: HttpClientManager,
        private val callback: HttpClientManager.RequestCallback
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            manager.mainHandler.post(FailureRunnable(callback, e))
        }

        /**
         * Response handling has the following order: a non-200 code routes by status, a body read
         * failure becomes onFailure, and the Gson parse then chooses among success, empty and
         * parse error.
         */
        override fun onResponse(call: Call, response: Response) {
            // use closes the response on every return path, including the early returns for error
            // codes.
            response.use {
                // Example: code 401 triggers onUnauthorized; 500 triggers onError with "response
                // code: 500"; only 200 reaches parsing.
                if (it.code != 200) {
                    when (it.code) {
                        401 -> {
                            manager.mainHandler.post(UnauthorizedRunnable(callback))
                        }

                        else -> {
                            manager.mainHandler.post(ResponseCodeErrorRunnable(callback, it))
                        }
                    }
                    return
                }
                // If reading the body fails, the request is handled as a transport failure by
                // reusing onFailure.
                val json = try { it.body!!.string() } catch (e: IOException) { return onFailure(call, e) }
                try {
                    // Gson returns null for empty input, and that case is handled by the branches
                    // below.
                    val parseResult: Any? =
                        Gson().fromJson(json, ServerListResponse::class.java)
                    when {
                        parseResult != null -> {
                            manager.mainHandler.post(SuccessRunnable(parseResult, callback, json))
                        }

                        // A null parse is treated as an empty success only when ServerListResponse
                        // is a subtype of EmptyResponse; otherwise it is a parse error.
                        EmptyResponse::class.java.isAssignableFrom(
                            ServerListResponse::class.java
                        ) -> {
                            manager.mainHandler.post(EmptyResponseRunnable(callback))
                        }

                        else -> {
                            manager.mainHandler.post(ParseErrorRunnable(callback, json))
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON, or a failure inside the branches, is reported as a parse
                    // error that carries the raw text.
                    manager.mainHandler.post(ParseErrorRunnable(callback, json))
                }
            }
        }

        /**
         * Delivers a network or body-read failure to onError on the main thread.
         */
        private class FailureRunnable(
            private val callback: HttpClientManager.RequestCallback?,
            private val exception: IOException
        ) : Runnable {
            override fun run() {
                callback?.onError(exception)
            }
        }

        private class UnauthorizedRunnable(private val callback: HttpClientManager.RequestCallback) :
            Runnable {
            override fun run() {
                callback.onUnauthorized()
            }
        }

        /**
         * Keeps the response only so that its status code can be read into the error message.
         */
        private class ResponseCodeErrorRunnable(
            private val callback: HttpClientManager.RequestCallback,
            private val response: Response
        ) : Runnable {
            override fun run() {
                callback.onError(Exception("response code: " + response.code))
            }
        }

        /**
         * Delivers a null success, which ServerRequestCallback ignores after resetting its retry
         * counter.
         */
        private class EmptyResponseRunnable(private val callback: HttpClientManager.RequestCallback?) :
            Runnable {
            override fun run() {
                callback?.onSuccess(null)
            }
        }

        /**
         * Delivers the parsed list. A null result would be reported as a parse error, although the
         * caller posts this only with a non-null result.
         */
        private class SuccessRunnable(
            private val result: Any?,
            private val callback: HttpClientManager.RequestCallback?,
            private val text: String
        ) : Runnable {
            override fun run() {
                if (result != null) {
                    callback?.onSuccess(result)
                } else {
                    callback?.onError(Exception("parser error: $text"))
                }
            }
        }

        /**
         * Reports malformed or unparseable JSON to onError, including the response text.
         */
        private class ParseErrorRunnable(
            private val callback: HttpClientManager.RequestCallback?,
            private val text: String
        ) : Runnable {
            override fun run() {
                callback?.onError(Exception("parser error: $text"))
            }
        }
    }

    /**
     * Logs one route-list fetch outcome with its duration, network type and success flag.
     */
    fun reportRouteList(success: Boolean) {
        val nowMillis = System.currentTimeMillis()
        // Duration is rounded up to whole seconds from the start of the latest attempt; for
        // example, 1500 ms gives 2.0 and 3000 ms gives 3.0.
        val seconds = ceil((nowMillis.toDouble() - lastRequestTime) / 1000)
        AnalyticsTracker.getInstance().track(
            "GetRouteList",
            JSONObject().put("time", seconds)
                .put("network", NetworkUtils.getNetworkType(this))
                .put("success", success)
        )
    }

}
