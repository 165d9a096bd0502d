package vpn.secure.vpnproxy.supervpn

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.AdStateHolder
import app.databinding.ConnectBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.vt.lib.adcenter.AdCenterManager
import databinding.FragmentMainBindingImpl
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import prefs.FreeTimePrefs
import proxy.ProxyConfigWriter
import progress.LoadingDialog
import settings.ServerInfoStore
import ui.dialog.ConfirmDialog
import collectionutil.ListUtils
import vip.ActionCallback
import vip.VipNavigator
import vpn.secure.vpnproxy.supervpn.ad.AdPlaceType
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper
import vpn.secure.vpnproxy.supervpn.vpn.activity.ReportVpnDataActivity
import vpn.secure.vpnproxy.supervpn.vpn.bean.CreateUserRequest
import vpn.secure.vpnproxy.supervpn.vpn.bean.ReportVpnDataRequest
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo
import vpn.secure.vpnproxy.supervpn.vpn.dialog.VipWatchAdAndVipPop
import vpn.secure.vpnproxy.supervpn.vpn.dialog.VipWatchAdPop
import vpn.secure.vpnproxy.supervpn.vpn.service.PingService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The home (VPN) tab: shows the chosen server, connects through create-user → get-cert → the
 * OpenVPN library, keeps the heartbeat service running while connected, and on disconnect reports
 * the session and opens the report page. Non-VIP users pass an ad gate before connecting unless
 * they hold free time.
 */
class MainFragment : Fragment() {

    companion object {
        /** Read by the ad tasks; counts the fragments created. */
        @JvmField
        var instanceState: Int = 0

        private const val TAG = "MainFragment"
        const val VPN_REQUEST_CODE = 1
        /**
         * Fallback when remote config never wrote SP_KEY_CONFIG_VPN_REWARDEDTYPE_TIME or the prefs
         * are not set.
         */
        private const val DEFAULT_REWARDED_TIME =
            "{\"rewarded\":20,\"interstitial\":20,\"rewardedInterstitial\":20,\"nativeAd\":15}"
        private const val START_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        private const val STOP_AD_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        fun logEvent(action: String) {
            // Tracks the answer to the VPN permission request: "allow" or "deny".
            AnalyticsTracker.getInstance().track("VpnPermissionRequest", JSONObject().put("action", action))
        }

        /**
         * After the session report: shows the stop-VPN interstitial when its switch is on and its
         * interval has passed, else goes straight on to the report page.
         */
        fun showStopAdIfDue(fragment: MainFragment) {
            val activity = fragment.activity
            val ad = fragment.stopVpnAd
            // A detached fragment, an unloaded ad, a VIP user or an ad not yet due all go straight
            // to the report page.
            if (activity != null && ad != null && !VipNavigator.getInstance().isVip() && isAdDue("adStopVPN")) {
                // The callback is set before show() so the dismissal reaches the fragment.
                ad.setFullScreenContentCallback(StopVpnAdCallback(fragment))
                ad.show(activity)
            } else {
                fragment.finishStopVpn()
            }
        }

        /** The ad's MMKV switch is on and its interval (seconds) has passed since it last showed. */
        private fun isAdDue(prefix: String): Boolean {
            val mmkv = MMKV.defaultMMKV()
            if (!mmkv.decodeBool(prefix + "Switch", false)) return false
            // The interval is stored in seconds: 60 becomes 60000 ms. A missing LastShow reads 0,
            // so a first-time ad is due at once.
            val interval = mmkv.decodeInt(prefix + "Interval", 0) * 1000L
            return System.currentTimeMillis() - mmkv.decodeLong(prefix + "LastShow", 0L) >= interval
        }
    }

    lateinit var binding: ConnectBinding

    var connected = false
        /**
         * Only setConnected changes it, and that keeps the status views in step.
         */
        private set
    var currentServer: ServerInfo? = null
    @JvmField
    var lastServer: ServerInfo? = null
    var pendingServer: ServerInfo? = null
    var selectedServer: ServerInfo? = null
    var connectSource: String = "clicktoconnect"
    /**
     * True when a connect replaces a live line; success and time-out then go through
     * showAdThenResult.
     */
    var isSwitchLine = false
    var retryCount = 0
    var maxRetries = 2
    /**
     * Display strings from the VPN broadcast, like "1.2 KB/s - 3.4 MB"; totalText keeps the part
     * after the dash.
     */
    var byteIn: String = ""
    var byteOut: String = ""
    /**
     * Raw byte counts from the same broadcast. A broadcast without them keeps the last value.
     */
    var totalByteIn = 0L
    var totalByteOut = 0L
    /**
     * Handed to PingService as its heartbeat period, in ms.
     */
    var connectHeartPeriod: Long = 10000L
    var duration: String = "00:00:00"
    var adLoadRequested = false
    var startAdRetried = false
    var showMainAd = false
    var startVpnAd: InterstitialAd? = null
    var stopVpnAd: InterstitialAd? = null
    var logoutConfirmDialog: Dialog? = null
    /**
     * Keeps the chosen server between launches: read in onViewCreated, written on each pick.
     */
    var loadAdView: ServerInfoStore? = null

    /** Message id of the connect time-out. */
    val reconnectDelay = 1001
    /** How long a connect may take after the certificate arrived before it counts as failed. */
    var dismissDisconnectingDialog: Long = 30000L

    /** True between a connect request and the VPN's CONNECTED (or failure). */
    var connecting = false
    private var connectingDialog: LoadingDialog? = null
    private var disconnectingDialog: LoadingDialog? = null
    private var freeTimeTicker: Runnable? = null
    /** Formats the free time and the lockout countdown; used on the main thread only (TimerDisplayUpdater). */
    private val hmsFormat = SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @JvmField
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A late message is ignored once the line is up or the attempt has already ended.
            if (msg.what == reconnectDelay && connecting && !connected) {
                // the VPN did not come up in time
                connecting = false
                // When detached, the rest is skipped; only the connecting flag has been cleared.
                OpenVpnApi.stopVpn(context ?: return)
                dismissConnectingDialog()
                setStatusText("disconnected")
                if (isSwitchLine) showAdThenResult(4001, false) else showResult(4001, false)
            }
        }
    }

    /** Polls the "Get free time" ad (AdStateTask 0) that the Get tap loaded (loadGetAd). */
    @JvmField
    val updateTask: Runnable = AdStateTask(this, 0)
    /** Polls the connect ad (FragmentTask 1). */
    @JvmField
    val refreshTask: Runnable = FragmentTask(this, 1)
    /** Opens the report page when the stop ad did not (fallback). */
    @JvmField
    val pendingTask: Runnable = Runnable { dismissDisconnectingDialog() }
    /**
     * Only hides the connecting dialog; the connect attempt goes on.
     */
    @JvmField
    val timeoutTask: Runnable = Runnable { dismissConnectingDialog() }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so states sent while the view
     * is gone are not seen.
     */
    private val connectionStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The state is handled before duration and byte figures are read, so onVpnState sees
            // the previous figures.
            intent.getStringExtra("state")?.let { onVpnState(it) }
            intent.getStringExtra("duration")?.let { duration = it }
            intent.getStringExtra("byteIn")?.let { byteIn = it }
            intent.getStringExtra("byteOut")?.let { byteOut = it }
            // A missing extra keeps the current total instead of resetting it to 0.
            totalByteIn = intent.getLongExtra("totalByteInToByte", totalByteIn)
            totalByteOut = intent.getLongExtra("totalByteOutToByte", totalByteOut)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceState++
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBindingImpl(null, inflater.inflate(R.layout.fragment_main, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAdView = ServerInfoStore(requireContext())
        val saved = loadAdView!!.getServerInfo()
        // An id of -1 or an empty address means no server was stored yet. currentServer then stays
        // null and the connect tap does nothing.
        if (saved.id != -1 && "" != saved.address) {
            currentServer = saved
            binding.messageText.text = saved.name
            updateServerIcon(saved.icon)
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(connectionStateReceiver, IntentFilter("connectionState"))
        // MainCancelListener dismisses it on any cancel, so it exists from here on
        logoutConfirmDialog = createLogoutConfirm()
        binding.actionLayout.setOnClickListener { onConnectClick() }
        binding.arrowIcon.setOnClickListener(HomeClickListener(this, 0))
        binding.timer.onChronometerTickListener = MainTimerTickListener(this)
        // Picks up a VPN that is already running when the view is created again.
        setConnected(OpenVpnApi.isConnected())
        if (connected) binding.timer.base = System.currentTimeMillis() - (android.os.SystemClock.elapsedRealtime() - OpenVPNService.connectStartTime)
        binding.footerLayout.visibility = View.GONE
        if (!VipNavigator.getInstance().isVip()) {
            binding.headerLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 0))
            showMainAdNow()
        } else {
            showVipLayout()
        }
        // Started for VIP users too. It repeats every second until onDestroyView removes it.
        startFreeTimeTicker()
    }

    /** A VIP user's home: no header ad and no "Get free time" footer. */
    fun showVipLayout() {
        binding.footerLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(connectionStateReceiver)
        freeTimeTicker?.let { mainHandler.removeCallbacks(it) }
    }

    // ---- connect ----

    /** The connect button: disconnect when connected; else connect, behind the ad gate for non-VIP users without free time. */
    fun onConnectClick() {
        // Taps during a connect are ignored. connecting clears on CONNECTED, a start failure, the
        // time-out or a refused permission.
        if (connecting) return
        if (connected) {
            showLogoutConfirm()
            return
        }
        val server = currentServer ?: return
        connectSource = "clicktoconnect"
        isSwitchLine = false
        AnalyticsTracker.getInstance().track("ClickConnect", JSONObject().put("server", server.name))
        if (VipNavigator.getInstance().isVip() || freeTimeLeft() > 0) {
            connectToServer(server)
        } else {
            // Remembered so that picking this same server object later in connectServer skips the
            // ad gate.
            lastServer = server
            // The ad starts loading before the pop shows, so it may be ready when the user agrees.
            loadConnectAd()
            val pop = VipWatchAdPop(requireContext(), ServerConnectTask(this, server))
            pop.show()
        }
    }

    /** The connect gate's rewarded ad (Specific pool; AdRewardListener writes AdStateHolder.state). */
    fun loadConnectAd() {
        val holder = AdStateHolder.getInstance()
        val center = AdCenterManager.getInstance()
        center.adListener = AdRewardListener(this)
        // MainActivity sets state 1 for its floating ad too: the connect ad is loaded when the Specific cache holds it
        if (center.rewardedAdMap.containsKey(AdRewardedType.VIP_NO_DEVELOPED.type)) {
            // 2 means already loaded and 1 means loading; the other listeners read these values.
            holder.state = 2
            return
        }
        holder.state = 1
        center.selectSpecificQueue(AdRewardedType.VIP_NO_DEVELOPED.type)
        center.loadRewardedSpecificAd(AdRewardedType.VIP_NO_DEVELOPED.type)
    }

    /** The "Get free time" rewarded ad (Spone pool; RewardAdListener writes AdStateHolder.adState). */
    fun loadGetAd() {
        val holder = AdStateHolder.getInstance()
        val center = AdCenterManager.getInstance()
        center.adListener2 = RewardAdListener(this)
        // the floating ad's listener (MainAdListener) writes adState too: the Get ad is loaded when the Spone cache holds it
        if (center.sponeAdMap.containsKey(AdRewardedType.HOME_GET_AD.type)) {
            holder.adState = 2
            return
        }
        // A load already in flight is not started twice.
        if (holder.adState == 1) return
        holder.adState = 1
        center.selectSponeQueue(AdRewardedType.HOME_GET_AD.type)
        center.loadRewardedSponeAdPosition(AdRewardedType.HOME_GET_AD.type)
    }

    /** Whether the server list may start another connection now (not in the middle of one). */
    fun isSwitchAllowed(): Boolean = !connecting

    /** A server picked in the list (or after the switch-server ad): connect to it, switching lines when connected. */
    fun connectServer(server: ServerInfo) {
        // !== is identity: only the very same ServerInfo object as lastServer counts as the same
        // server.
        if (connected && !VipNavigator.getInstance().isVip() && lastServer !== server && freeTimeLeft() <= 0) {
            // switching lines while connected costs an ad (ServerSwitchTask → CallbackDispatch(12) → back here)
            loadConnectAd()
            VipWatchAdAndVipPop(requireContext(), ServerSwitchTask(this, server)).show()
            return
        }
        currentServer = server
        // Saved at once, so the pick survives a restart even if the connect fails.
        loadAdView?.saveServerInfo(server)
        binding.messageText.text = server.name
        updateServerIcon(server.icon)
        connectSource = "switchlineconnection"
        // Read before stopVpn clears connected, so it records whether a line was live.
        isSwitchLine = connected
        // Does nothing when not connected.
        stopVpn()
        if (VipNavigator.getInstance().isVip() || freeTimeLeft() > 0 || lastServer === server) {
            connectToServer(server)
        } else {
            loadConnectAd()
            VipWatchAdPop(requireContext(), ServerConnectTask(this, server)).show()
        }
    }

    /** Step 1: POST create-user for this device; CreateUserResultHandler goes on to get-cert. */
    fun connectToServer(server: ServerInfo?) {
        // Async callbacks may call this after the fragment has left its activity.
        if (server == null || !isAdded) return
        // The same object asked again while still connecting counts as a retry. Any other call
        // starts the count at 0.
        if (pendingServer === server && connecting) retryCount++ else retryCount = 0
        pendingServer = server
        currentServer = server
        selectedServer = server
        lastServer = server
        // Set before the request so further taps are ignored until the flow ends.
        connecting = true
        showConnectingDialog()
        setStatusText("connecting")
        val manager = HttpClientManager.getInstance()
        val body = Gson().toJson(CreateUserRequest(SpHelper.getDeviceId()))
        val request = Request.Builder()
            .url(api.ApiConfig.CREATE_USER_URL)
            .method("POST", body.toRequestBody(HttpClientManager.JSON_MEDIA_TYPE))
            .build()
        // Asynchronous: the handler runs later, when this fragment may no longer be attached.
        manager.clientSSL.newCall(request).enqueue(CreateUserCall(manager, CreateUserResultHandler(this)))
    }

    /** Saves the server with its new user name and password. */
    fun refreshServerInfo() {
        pendingServer?.let { loadAdView?.saveServerInfo(it) }
    }

    /** Step 3: start the VPN with the certificate profile and the user's credentials, honouring per-app routing. */
    fun connectWithCertificate() {
        val server = pendingServer ?: return
        // Reads the set ProxyConfigWriter saved. Without prefs or the key, every app goes through
        // the tunnel.
        val ignored: Set<String> =
            FreeTimePrefs.getInstance().sp?.getStringSet(ProxyConfigWriter.KEY_DISALLOWED_APPS, null) ?: emptySet()
        try {
            // A start that throws fails at once with code 4002 instead of waiting for the
            // time-out.
            OpenVpnApi.startVpn(requireContext(), server.cert, server.name, server.uname, server.pwd, ignored)
        } catch (e: Exception) {
            Log.e(TAG, "start vpn failed", e)
            connecting = false
            dismissConnectingDialog()
            setStatusText("disconnected")
            showResult(4002, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the VPN request code is handled here.
        if (requestCode == VPN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                logEvent("allow")
                connectWithCertificate()
            } else {
                logEvent("deny")
                connecting = false
                // Removes the time-out so a refusal is not reported again later as failure 4001.
                mainHandler.removeMessages(reconnectDelay)
                dismissConnectingDialog()
                setStatusText("disconnected")
            }
        }
    }

    /** States reported by the VPN library through the "connectionState" broadcast. */
    private fun onVpnState(state: String) {
        when (state) {
            "CONNECTED" -> if (connecting) {
                connecting = false
                mainHandler.removeMessages(reconnectDelay)
                setConnected(true)
                // connectToServer sets pendingServer before connecting becomes true, so it is
                // non-null here.
                val server = pendingServer!!
                currentServer = server
                // apply() writes in the background; readers in the same process see the new value
                // at once.
                SpHelper.sp.edit().putBoolean("isVpnConnected", true).apply()
                // Heartbeat for this session's connectId every connectHeartPeriod ms, until
                // stopPingService.
                val ping = Intent(requireContext(), PingService::class.java)
                    .putExtra("connectId", server.connectId)
                    .putExtra("connectHeartPeriod", connectHeartPeriod)
                requireContext().startService(ping)
                dismissConnectingDialog()
                if (isSwitchLine) showAdThenResult(0, true) else showResult(0, true)
            }
            "DISCONNECTED" -> if (connected) {
                setConnected(false)
                stopPingService()
                SpHelper.sp.edit().putBoolean("isVpnConnected", false).apply()
            }
            else -> setStatusText(state.lowercase(Locale.US))
        }
    }

    // ---- disconnect ----

    private fun showLogoutConfirm() {
        // Nothing happens before onViewCreated has built the dialog.
        logoutConfirmDialog?.show()
    }

    private fun createLogoutConfirm(): Dialog {
        val dialog = ConfirmDialog(requireActivity())
        dialog.setTitleText(R.string.notice_text)
        dialog.setMessageText(R.string.disconnect_confirm)
        dialog.okListener = object : ConfirmDialog.OkListener {
            override fun onOk() {
                disconnect()
            }
        }
        return dialog
    }

    /**
     * The user's disconnect: stops the VPN, reports the session (POST report-data), and
     * ReportVpnDataListener goes on to the stop ad and the report page.
     */
    fun disconnect() {
        // Taken first so the report carries the figures as they were at the tap.
        val server = currentServer
        val bytesIn = totalByteIn
        val bytesOut = totalByteOut
        // Not connected: no report and no dialog.
        if (!stopVpn()) return
        // Not cancellable; dismissDisconnectingDialog or pendingTask closes it.
        showDisconnectingDialog()
        val manager = HttpClientManager.getInstance()
        val body = Gson().toJson(
            ReportVpnDataRequest(bytesOut, bytesIn, server?.connectId, server?.uname, server?.address)
        )
        val request = Request.Builder()
            .url(api.ApiConfig.REPORT_DATA_URL)
            .method("POST", body.toRequestBody(HttpClientManager.JSON_MEDIA_TYPE))
            .build()
        manager.clientSSL.newCall(request).enqueue(HttpResponseCallback(manager, ReportVpnDataListener(this)))
    }

    /** Stops the VPN and the heartbeat when connected; returns whether a connection was stopped. */
    fun stopVpn(): Boolean {
        if (!connected) return false
        OpenVpnApi.stopVpn(requireContext())
        stopPingService()
        setConnected(false)
        SpHelper.sp.edit().putBoolean("isVpnConnected", false).apply()
        return true
    }

    /** Opens the report page with the finished session's figures. */
    fun finishStopVpn() {
        val ctx = context ?: return
        // lastServer first, since connectToServer sets it to the server of the session that just
        // ended.
        val server = lastServer ?: currentServer
        val intent = Intent(ctx, ReportVpnDataActivity::class.java)
            .putExtra("name", server?.name)
            .putExtra("duration", duration)
            .putExtra("byteIn", totalText(byteIn))
            .putExtra("byteOut", totalText(byteOut))
            .putExtra("connectId", server?.connectId)
            .putExtra("uname", server?.uname)
            .putExtra("address", server?.address)
            .putExtra("icon", server?.icon)
            .putExtra("totalByteInToByte", totalByteIn)
            .putExtra("totalByteOutToByte", totalByteOut)
        startActivity(intent)
    }

    /** "1.2 KB/s - 3.4 MB" → "3.4 MB". */
    private fun totalText(counter: String): String =
        if (counter.contains("-")) counter.substring(counter.indexOf("-") + 2) else counter

    private fun stopPingService() {
        // When detached, the safe call also skips its argument, so requireContext is never
        // reached.
        context?.stopService(Intent(requireContext(), PingService::class.java))
    }

    // ---- state shown on the home ----

    fun setConnected(value: Boolean) {
        connected = value
        // The flag is set even before the view exists; the views only follow once binding is set.
        if (!this::binding.isInitialized) return
        if (value) {
            binding.statusText.setText(R.string.status_connected)
            binding.timer.base = System.currentTimeMillis()
            binding.timer.start()
            binding.timer.visibility = View.VISIBLE
            binding.checkIcon.visibility = View.VISIBLE
        } else {
            binding.statusText.setText(R.string.status_disconnected)
            binding.timer.stop()
            binding.timer.visibility = View.INVISIBLE
        }
    }

    fun setStatusText(status: String) {
        if (!this::binding.isInitialized) return
        // Only these two keys map to strings; any other text is shown as passed.
        binding.statusText.text = when (status) {
            "connecting" -> getString(R.string.status_connecting)
            "disconnected" -> getString(R.string.status_disconnected)
            else -> status
        }
    }

    fun updateServerIcon(icon: String?) {
        // An empty icon keeps the current image. Glide is tied to this fragment's lifecycle.
        if (icon.isNullOrEmpty() || !isAdded) return
        Glide.with(this).load(icon).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.checkIcon)
    }

    /** Opens the connection-result page. */
    fun showResult(code: Int, success: Boolean) {
        // A failure also ends connecting, whichever path reported it.
        if (!success) {
            connecting = false
            setStatusText("disconnected")
        }
        // When detached, tracking and the page are skipped; only the state above is updated.
        val ctx = context ?: return
        Log.d(TAG, "showResult code=$code success=$success")
        AnalyticsTracker.getInstance().track(
            "ConnectResult",
            JSONObject().put("code", code).put("success", success).put("source", connectSource)
        )
        val intent = Intent(ctx, ConnectedActivity::class.java)
            .putExtra("serverInfo", pendingServer ?: currentServer)
            .putExtra("success", success)
            .putExtra("netSpeed", (pendingServer ?: currentServer)?.netSpeed)
        startActivity(intent)
    }

    /** Shows the start-VPN interstitial when due, then the result page (onStartAdDismissed). */
    fun showAdThenResult(code: Int, success: Boolean) {
        val ad = startVpnAd
        val act = activity
        // Only successes can show the ad; failures go straight to the result page.
        if (success && ad != null && act != null && !VipNavigator.getInstance().isVip() && isAdDue("adStartVPN")) {
            ad.setFullScreenContentCallback(StartVpnAdCallback(this))
            ad.show(act)
        } else {
            showResult(code, success)
        }
    }

    fun onStartAdDismissed() {
        // Code 0 and success, because the start ad is only shown after a successful connect.
        showResult(0, true)
        // A shown interstitial cannot show again, so a fresh one is loaded for next time.
        retryStartAd()
    }

    fun onStopAdDismissed() {
        loadStopAd()
    }

    fun showConnectingDialog() {
        val act = activity ?: return
        // Created once per fragment and reused. Back cancels it, and MainCancelListener handles
        // that.
        if (connectingDialog == null) {
            connectingDialog = LoadingDialog(act).apply {
                messageView.setText(R.string.dialog_progress_loading)
                setCancelable(true)
                setOnCancelListener(MainCancelListener(this@MainFragment, 1))
            }
        }
        if (!connectingDialog!!.isShowing) connectingDialog!!.show()
    }

    fun hideConnectingDialog() {
        connectingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun dismissConnectingDialog() {
        hideConnectingDialog()
        // Also drops a pending timeoutTask so it cannot fire for an attempt that already ended.
        mainHandler.removeCallbacks(timeoutTask)
    }

    private fun showDisconnectingDialog() {
        val act = activity ?: return
        if (disconnectingDialog == null) {
            disconnectingDialog = LoadingDialog(act).apply {
                messageView.setText(R.string.dialog_progress_loading)
                setCancelable(false)
            }
        }
        if (!disconnectingDialog!!.isShowing) disconnectingDialog!!.show()
    }

    fun dismissDisconnectingDialog() {
        disconnectingDialog?.let { if (it.isShowing) it.dismiss() }
        // Also drops a pending pendingTask so the fallback does not run twice.
        mainHandler.removeCallbacks(pendingTask)
    }

    // ---- ads and free time ----

    /** The home header's native ad (GlobalLayoutListener 0) plus the start/stop interstitials. */
    fun loadAdView(adUnitId: String) {
        Log.d(TAG, "loadAdView $adUnitId")
        // Must be true before updateMainAd, which returns early otherwise.
        showMainAd = true
        updateMainAd()
        retryStartAd()
        loadStopAd()
    }

    /** After the "Get free time" ad: the 5-minute lockout starts now; header and footer refresh (the Get ad reloads when it ends). */
    fun showMainAd() {
        // Wall-clock start of the lockout; startDisableCountdown measures from it.
        FreeTimePrefs.getInstance().setDisableTime(System.currentTimeMillis())
        showMainAd = true
        updateMainAd()
        activity?.runOnUiThread(FragmentTask(this, 0))
    }

    fun updateMainAd() {
        if (!isAdded || !showMainAd || VipNavigator.getInstance().isVip()) return
        // the refresh replaces the header's ad rather than adding one more
        AdCenterManager.getInstance().releaseNativeLayout(AdPlaceType.HOME.type)
        AdCenterManager.getInstance().loadNativeAd(AdPlaceType.HOME.type, binding.headerLayout, AdLayoutListener(this))
    }

    /** Refreshes the "Get free time" footer: the 5-minute lockout countdown or the Get button. */
    fun showMainAdNow() {
        val act = activity ?: return
        if (VipNavigator.getInstance().isVip()) return
        // runOnUiThread runs at once when already on the UI thread, and queues otherwise.
        act.runOnUiThread {
            loadGetAd()
            FragmentTask(this, 0).run()
        }
    }

    /** Lockout still running: shows the remaining time on the footer. */
    fun startDisableCountdown() {
        val disableTime = FreeTimePrefs.getInstance().sp?.getLong("SP_KEY_GETAD_DISABLETIME", 0L) ?: 0L
        // 300000 ms is the five-minute lockout. 120000 ms after the Get ad, 180000 ms remain and
        // show as 00:03:00.
        val left = 300000L - (System.currentTimeMillis() - disableTime)
        // Clamped at 0 so a lockout that has passed shows 00:00:00 instead of a negative time.
        activity?.runOnUiThread(TimerDisplayUpdater(hmsFormat, Date(left.coerceAtLeast(0L)), this))
    }

    /** Loads the start-VPN interstitial; one retry (RefreshFlagRunnable) when the load fails. */
    fun retryStartAd() {
        // A failed load sets startVpnAd to null, dropping the previous ad.
        loadInterstitial(START_AD_UNIT) { ad ->
            startVpnAd = ad
            // One retry 5 s after a failure, and only while startAdRetried is false.
            if (ad == null && !startAdRetried) mainHandler.postDelayed(RefreshFlagRunnable(this), 5000L)
        }
    }

    private fun loadStopAd() {
        loadInterstitial(STOP_AD_UNIT) { ad -> stopVpnAd = ad }
    }

    /** Non-VIP only: loads an AdMob interstitial and hands it (or null on failure) to [done]. */
    private fun loadInterstitial(unit: String, done: (InterstitialAd?) -> Unit) {
        val ctx = context ?: return
        // When detached or VIP, nothing loads and done is not called.
        if (VipNavigator.getInstance().isVip()) return
        InterstitialAd.load(ctx, unit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = done(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = done(null)
        })
    }

    /** Grants the rewarded free time (remote config vpn_rewardedtype_time) on top of what is left. */
    fun extendFreeTime() {
        // Remote-config JSON shaped like DEFAULT_REWARDED_TIME. ListUtils.parseRewardedTime
        // decides how many ms it grants.
        val json = FreeTimePrefs.getInstance().sp
            ?.getString("SP_KEY_CONFIG_VPN_REWARDEDTYPE_TIME", DEFAULT_REWARDED_TIME) ?: DEFAULT_REWARDED_TIME
        val now = System.currentTimeMillis()
        // Counts from the later of now and the current expiry. With expiry at now+300000 and a
        // grant of 1200000, the new expiry is now+1500000. Once the free time has run out, the
        // grant counts from now.
        val base = maxOf(now, FreeTimePrefs.getInstance().expiry)
        FreeTimePrefs.getInstance().setExpiry(base + ListUtils.parseRewardedTime(json))
        currentServer?.let {
            FreeTimePrefs.getInstance().sp?.edit()?.putString("SP_KEY_FREE_TIME_SERVER", it.name)?.commit()
        }
        updateFreeTime()
    }

    /** Milliseconds of free time left (0 when none). */
    fun freeTimeLeft(): Long = (FreeTimePrefs.getInstance().expiry - System.currentTimeMillis()).coerceAtLeast(0L)

    private fun updateFreeTime() {
        // The ticker keeps running; updates are skipped while detached.
        if (!isAdded) return
        val left = freeTimeLeft()
        if (left > 0) TimerDisplayUpdater(this, hmsFormat, Date(left)).run()
        else FragmentTask(this, 5).run()
    }

    private fun startFreeTimeTicker() {
        val ticker = object : Runnable {
            override fun run() {
                updateFreeTime()
                // Reposts itself each second; only onDestroyView removes it.
                mainHandler.postDelayed(this, 1000L)
            }
        }
        freeTimeTicker = ticker
        mainHandler.post(ticker)
    }
}
