/*
 * Lists servers fetched from a remote endpoint and connects to the one the user taps. loadData
 * starts the first fetch, and the refresh button fetches again with fromUser true. Each fetch
 * stamps requestStartTime, shows a non-cancelable loading dialog and enqueues an OkHttp request
 * whose callbacks are given this activity. hideLoading and reportRouteListResult work on that same
 * dialog and timestamp. Non-VIP users also get a native ad in the ad layout, which is released in
 * onDestroy.
 */
package vpn.secure.vpnproxy.supervpn

import app.servers.ServerListAdapter
import android.animation.ValueAnimator
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import ui.base.BaseActivity
import clicks.ClickHandler
import com.vt.lib.adcenter.AdCenterManager
import control.ServerConnector
import ui.dialog.ConfirmDialog
import vip.VipNavigator
import listener.RegionSelectListener
import okhttp3.Request
import org.json.JSONObject
import progress.LoadingDialog
import settings.NetworkUtils
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.ad.AdPlaceType
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import kotlin.math.ceil

class ServerActivity : BaseActivity(), RegionSelectListener {
    private var recyclerView: RecyclerView? = null
    var adapter: ServerListAdapter? = null
    var adLayout: LinearLayout? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Reset at the start of every fetch; reportRouteListResult measures elapsed time from it.
     */
    private var requestStartTime: Long = 0
    var serverAddress: String? = null
    var isAdLoaded: Boolean = false
    var isRefreshing: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.layout_right_navigation
    }

    override fun initData() {
        this.serverAddress = intent?.getStringExtra("address")
    }

    override fun initViews() {
        findViewById<View>(R.id.back_view).setOnClickListener(ClickHandler(this, 2))
        findViewById<View>(R.id.refresh_view).setOnClickListener(this)
        this.recyclerView = findViewById<View>(R.id.serverListRv) as RecyclerView?
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        adapter = ServerListAdapter(this)
        recyclerView!!.setAdapter(adapter)
        val loadingDialog = LoadingDialog(this)
        this.loadingDialog = loadingDialog
        loadingDialog.messageView.setText(R.string.dialog_progress_loading)
        this.loadingDialog?.setCancelable(false)
        if (!VipNavigator.getInstance().isVip()) {
            val linearLayout = findViewById<View>(R.id.ad_layout) as LinearLayout
            this.adLayout = linearLayout
            AdCenterManager.getInstance().loadNativeAd(AdPlaceType.SERVERLIST.getType(), linearLayout, AdVisibilityListener(this))
        }
    }

    override fun loadData() {
        loadServerList(false)
    }

    /**
     * fromUser separates a refresh tap from the first load and ends up as the refresh field of the
     * logged event.
     */
    fun loadServerList(fromUser: Boolean) {
        requestStartTime = System.currentTimeMillis()
        if (de.blinkt.openvpn.core.NetworkUtils.isNetworkAvailable(this)) {
            // Restore a normal animator duration scale when the system setting differs.
            if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f) != 1.0f) {
                try {
                    // setDurationScale is not public API, so it is reached by reflection, and any
                    // failure is ignored, leaving the scale unchanged.
                    ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 1.0f)
                } catch (th: Throwable) {
                }
            }
            // Shows the dialog only on a live activity, and never a second time if it is already
            // up.
            if (!this.isFinishing && this.loadingDialog != null) {
                if (!this.loadingDialog!!.isShowing) {
                    this.loadingDialog!!.show()
                }
            }
            val manager = HttpClientManager.getInstance()!!
            val url = ApiConfig.SERVER_LIST_URL
            val resultCallback = ServerListCallback2(this, fromUser)
            val builder = Request.Builder()
            builder.url(url)
            val request = builder.build()
            // The request runs asynchronously on the SSL client; the return skips the offline
            // branch below.
            manager.clientSSL.newCall(request).enqueue(ServerListCallback(manager, resultCallback))
            return
        }
        // With no network, failure is logged at once, so the measured time is about 0 seconds, and
        // a dialog with only an OK button explains why.
        reportRouteListResult(false, fromUser)
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setTitleText(R.string.notice_text)
        confirmDialog.setMessageText(R.string.network_unavailable)
        confirmDialog.hideCancelButton()
        confirmDialog.okListener = NetworkDialogConfirmListener()
        confirmDialog.show()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.refresh_view) {
            AnalyticsTracker.getInstance().track("ClickServerLocationRefresh", JSONObject())
            loadServerList(true)
        }
    }

    override fun onRegionSelected(position: Int) {
        // position indexes adapter.servers. A null adapter or list makes server null, and the !!
        // below then throws before any connection starts.
        val selectedAddress = adapter?.servers?.get(position)?.address
        adapter?.filter(selectedAddress)
        val server = adapter?.servers?.get(position)
        ServerConnector(server!!).connect()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdCenterManager.getInstance().releaseNativeLayout(AdPlaceType.SERVERLIST.getType())
    }

    fun reportRouteListResult(success: Boolean, refresh: Boolean) {
        val eventName: String = "ServerActivityGetRouteList"
        // Elapsed milliseconds are rounded up to whole seconds, so 1500 ms gives 2.0 and 0 ms
        // gives 0.0.
        val seconds = ceil((System.currentTimeMillis() - this.requestStartTime) / 1000.0)
        val params = JSONObject()
        params.put("time", seconds)
        params.put("network", NetworkUtils.getNetworkType(this))
        params.put("success", success)
        params.put("refresh", refresh)
        AnalyticsTracker.getInstance().track(eventName, params)
    }

    /**
     * Does nothing when the activity is finishing, the dialog was never created or it is not
     * showing.
     */
    fun hideLoading() {
        if (!this.isFinishing) {
            if (this.loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }
}
