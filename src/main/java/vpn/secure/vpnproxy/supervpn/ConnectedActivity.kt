/*
 * Shows the result page after a VPN connection attempt, choosing a success or failure layout from
 * the "success" intent extra. On success it listens for "connectionState" local broadcasts and
 * passes their traffic text to updateTrafficStats. It also runs a chronometer from the service's
 * connection start time and may show overlay-permission and rating popups. Ping results arrive
 * through EventBus in onEvent and change the latency text only when they match the shown server's
 * address. Non-VIP users get a native ad for the matching place, and onDestroy undoes the EventBus
 * and receiver registrations and releases both ad layouts.
 */
package vpn.secure.vpnproxy.supervpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import vip.ActionCallback
import vip.VipNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.vt.lib.adcenter.AdCenterManager
import app.databinding.VpnStatusBinding
import de.blinkt.openvpn.core.OpenVPNService
import events.NetSpeedEvent
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import prefs.FreeTimePrefs
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.ad.AdPlaceType
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo
import vpn.secure.vpnproxy.supervpn.vpn.dialog.FloatingPermissionPop
import vpn.secure.vpnproxy.supervpn.vpn.dialog.RateStarsPop
import java.util.Locale

/**
 * This activity represents the case when a VPN connection succeeds or fails.
 * It displays appropriate UI for both scenarios and handles user interactions.
 */
class ConnectedActivity : AppCompatActivity() {
    
    companion object {
        /**
         * Used as the chronometer's format and as the fallback text when a broadcast carries no
         * duration extra.
         */
        private const val INITIAL_ZERO = "00:00:00"
    }
    
    lateinit var binding: VpnStatusBinding
    /**
     * Set from the "serverInfo" extra in onCreate; onEvent compares each ping event's address
     * against this value's address.
     */
    var serverInfo: ServerInfo? = null
    var connectionSuccess = false
    /**
     * Links the overlay settings request started from the permission popup to the check in
     * onActivityResult, so both places must use this same value.
     */
    val overlayPermissionRequestCode = 2000
    
    /**
     * Handles "connectionState" local broadcasts. Missing string extras are replaced with defaults
     * before updateTrafficStats runs. For example, an absent byteIn becomes " ", which holds no
     * '-', so the received-bytes view keeps its previous text. Any exception while updating is
     * caught and printed, so one malformed broadcast does not end the activity.
     */
    val connectionStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val duration = intent.getStringExtra("duration")
                val lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                val byteIn = intent.getStringExtra("byteIn")
                val byteOut = intent.getStringExtra("byteOut")
                val byteInToByte = intent.getLongExtra("totalByteInToByte", 0L)
                val byteOutToByte = intent.getLongExtra("totalByteOutToByte", 0L)
                    
                updateTrafficStats(
                    duration ?: INITIAL_ZERO,
                    lastPacketReceive ?: "0",
                    byteIn ?: " ",
                    byteOut ?: " ",
                    byteInToByte,
                    byteOutToByte
                )
                
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and then set as the content view, so binding.root becomes the
        // activity's whole layout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_connected, null, false)
        setContentView(binding.root)

        // Paired with the unregister call in onDestroy, so NetSpeedEvent delivery stops once the
        // page is destroyed.
        EventBus.getDefault().register(this)
        serverInfo = intent.getSerializableExtra("serverInfo") as ServerInfo?
        connectionSuccess = intent.getBooleanExtra("success", false)
        val timeDelay = intent.getStringExtra("netSpeed")

        // A null server or an id of -1 hides the whole server info block instead of filling in the
        // name, delay and icon.
        if (serverInfo != null && serverInfo?.id != -1) {
            binding.regionNameView.text = serverInfo?.name
            binding.timeDelayView.text = timeDelay
            // 加载服务器图标
            val serverIcon = serverInfo?.icon
            if (!serverIcon.isNullOrEmpty()) {
                // The icon is loaded only for a non-empty value and is circle-cropped by Glide.
                Glide.with(this).load(serverIcon).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.regionIconView)
            }
        } else {
            binding.connectInfoLayout.visibility = View.GONE
        }

        // 设置返回按钮的点击监听器
        binding.backView.setOnClickListener { view ->
            when (view.id) {
                R.id.back_view -> finish()
            }
        }

        if (connectionSuccess) {
            // show vpn status
            val filter = IntentFilter("connectionState")
            // Registered only on the success path; the receiver is unregistered in onDestroy.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(connectionStateReceiver, filter)
            // 显示VPN持续时间
            binding.durationView.base = OpenVPNService.connectStartTime
            // The base is OpenVPNService.connectStartTime, so the shown time counts from that
            // value and not from when this page opened.
            binding.durationView.format = INITIAL_ZERO
            binding.durationView.onChronometerTickListener =
                Chronometer.OnChronometerTickListener { c ->
                    // 自定义更新时间的逻辑
                    val elapsedMillis = SystemClock.elapsedRealtime() - c.base
                    // Elapsed time is measured against the base on the elapsedRealtime clock and
                    // split into fields. For 3,725,000 ms this gives 3725 s, then 1 hour, (3725 %
                    // 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05. Hours
                    // are not wrapped, so from 100 hours on the first field has three digits.
                    val elapsedSeconds = (elapsedMillis / 1000).toInt()

                    val hours = elapsedSeconds / 3600
                    val minutes = (elapsedSeconds % 3600) / 60
                    val seconds = elapsedSeconds % 60
                    // Setting the text here replaces the chronometer's own formatted text on every
                    // tick.
                    c.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                }
            binding.durationView.start()
            
            AnalyticsTracker.getInstance().track("EnterSuccessfulConnectionPage", JSONObject())
        } else {
            // show vpn fail status
            binding.titleView.text = "Connection Failed"
            binding.connectedView.setImageResource(R.mipmap.icon_connect_fail)
            binding.vpnStatusView.text = "Sorry, your connection failed"
            binding.durationView.visibility = View.GONE
            binding.vpnDataLayout.visibility = View.GONE
            binding.connectFailLayout.visibility = View.VISIBLE
            
            // 设置按钮监听器
            binding.retryView.setOnClickListener { 
                // Retry only closes this page, which returns the user to the activity below it in
                // the back stack.
                finish()
            }
            binding.switchServerView.setOnClickListener(ConnectedClickHandler(this, 1))
            
            AnalyticsTracker.getInstance().track("EnterConnectionFailurePage", JSONObject())
        }

        // 显示悬浮窗权限请求
        if (connectionSuccess && !Settings.canDrawOverlays(this)) {
            val mReqTimestamp = FreeTimePrefs.getInstance().getConnectedRequestFloatingPermissionTime()
            // The stored value is the earliest time the popup may show again, and 0 means it was
            // never set. Saving now + 4 * 3,600,000 ms (14,400,000 ms, four hours) before showing
            // limits the popup to once per four hours, whatever the user then chooses.
            if (mReqTimestamp == 0L || System.currentTimeMillis() > mReqTimestamp) {
                FreeTimePrefs.getInstance().setConnectedRequestFloatingPermissionTime(System.currentTimeMillis() + 4*3600_000)
                val options = PopupInfo()
                options.isViewMode = false
                
                val popView = FloatingPermissionPop(this, object : ActionCallback {
                    override fun onConfirm() {
                        val uri = Uri.parse("package:$packageName")
                        // Opens the system overlay settings for this package; the outcome is read
                        // in onActivityResult under overlayPermissionRequestCode.
                        startActivityForResult(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
                            overlayPermissionRequestCode
                        )
                    }
                    
                    override fun onCancel() {
                        // 可以在这里处理取消操作
                    }
                })
                popView.popupInfo = options
                popView.show()
            }
        }

        // 显示评分对话框
        if (connectionSuccess && FreeTimePrefs.getInstance().getFirstRateStarTime() == 0L) {
            // The rating popup appears only after a successful connection and only while
            // getFirstRateStarTime() still returns 0.
            val options = PopupInfo()
            options.isViewMode = false
            
            val popView = RateStarsPop(this, "connectionsucceeded")
            popView.popupInfo = options
            popView.show()
        }

        // 如果没有VIP订阅，显示广告
        if (!VipNavigator.getInstance().isVip()) {
            // 加载广告
            when {
                // The ad place follows the connection result. Both branches load into adLayout
                // with a ConnectedAdBannerListener.
                connectionSuccess -> {
                    AdCenterManager.getInstance().loadNativeAd(
                        AdPlaceType.CONNECT_SUCCESS.getType(),
                        binding.adLayout, ConnectedAdBannerListener(this)
                    )
                }
                else -> {
                    AdCenterManager.getInstance().loadNativeAd(
                        AdPlaceType.CONNECT_FAILED.getType(),
                        binding.adLayout, ConnectedAdBannerListener(this)
                    )
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetSpeedEvent) {
        // Events can still arrive while the activity is closing; this check keeps late ping
        // results away from its views.
        if (isFinishing || isDestroyed) return

        // 检查ping信息是否影响这个页面
        if (!event.address.equals(serverInfo?.address, false)) return
        Log.d("MainFragment", "MainFragmentNetSpeed : event.address : ${event.address}")
        Log.d("MainFragment", "MainFragmentNetSpeed : serverInfo.address : ${serverInfo?.address}")

        // The latency text is first filled with the time_delay format. An empty or null speed, or
        // the exact string 999999999, then replaces it with the time_delay_default format filled
        // with "--".
        val speed = event.speed
        binding.timeDelayView?.let {
            val networkSpeed = getString(R.string.time_delay)
            it.text = String.format(networkSpeed, speed)
        }
        when (speed.isNullOrEmpty()) {
            true -> {
                binding.timeDelayView?.let {
                    val networkSpeed = getString(R.string.time_delay_default)
                    it.text = String.format(networkSpeed, "--")
                }
            }
            else -> {
                if ("999999999" != speed) {
                    binding.timeDelayView?.let {
                        val networkSpeed = getString(R.string.time_delay)
                        it.text = String.format(networkSpeed, speed)
                    }
                } else {
                    binding.timeDelayView?.let {
                        val networkSpeed = getString(R.string.time_delay_default)
                        it.text = String.format(networkSpeed, "--")
                    }
                }
            }
        }
    }
    
    fun updateTrafficStats(
        duration: String,
        lastPacketReceive: String,
        byteIn: String,
        byteOut: String,
        byteInToByte: Long,
        byteOutToByte: Long
    ) {
        // 更新流量信息显示
        if (byteIn.contains("-")) {
            // Takes the text starting two characters after the first '-', skipping the dash and
            // the character after it. For "x - 3.4 MB" the dash is at index 2, so bytesIn is "3.4
            // MB". The whole string gets a 16dp size, and the part from its first space (" MB")
            // gets a 12dp span added on top. A result with no space makes indexOf return -1, which
            // setSpan rejects; when called from the receiver, that exception is caught there.
            val bytesIn = byteIn.substring(byteIn.indexOf("-") + 2, byteIn.length)
            val styledSpanIn = SpannableString(bytesIn)
            styledSpanIn.setSpan(
                AbsoluteSizeSpan(16, true),
                0,
                bytesIn.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledSpanIn.setSpan(
                AbsoluteSizeSpan(12, true),
                bytesIn.indexOf(" "),
                bytesIn.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.byteInText.text = styledSpanIn
            val speedIn = byteIn.substring(0, byteIn.indexOf("-") - 1)
        }
        
        if (byteOut.contains("-")) {
            // Applies the same parsing and sizing as the received side, using byteOut and
            // byteOutText.
            val bytesOut = byteOut.substring(byteOut.indexOf("-") + 2, byteOut.length)
            val styledSpanOut = SpannableString(bytesOut)
            styledSpanOut.setSpan(
                AbsoluteSizeSpan(16, true),
                0,
                bytesOut.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledSpanOut.setSpan(
                AbsoluteSizeSpan(12, true),
                bytesOut.indexOf(" "),
                bytesOut.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.byteOutText.text = styledSpanOut
            val speedOut = byteOut.substring(0, byteOut.indexOf("-") - 1)
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission state is read directly with canDrawOverlays rather than taken from
        // resultCode, and is reported as a grant attempt.
        if (requestCode == overlayPermissionRequestCode) {
            val isGranted = Settings.canDrawOverlays(this)
            AnalyticsTracker.getInstance().track(
                "FloatingPermissionPopup",
                JSONObject().put("success", isGranted).put("action", "grant")
            )
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs on both paths even though the receiver is registered only on success;
        // LocalBroadcastManager simply returns for a receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver)
        // 清除广告资源
        AdCenterManager.getInstance().releaseNativeLayout(AdPlaceType.CONNECT_SUCCESS.getType())
        // Both places are released regardless of which one onCreate loaded for this page.
        AdCenterManager.getInstance().releaseNativeLayout(AdPlaceType.CONNECT_FAILED.getType())
    }
}
