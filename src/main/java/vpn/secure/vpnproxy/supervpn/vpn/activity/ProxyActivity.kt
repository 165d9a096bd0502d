/*
 * Lets the user choose between a global proxy mode and a custom mode in which individual apps are
 * picked from a list, and saves that choice when the screen is left. The BaseActivity hooks run in
 * order. initParams binds the inflated layout. initViews wires the mode buttons and restores the
 * stored mode. loadData shows a non-cancelable loading dialog and starts AppListTask on a
 * background thread to fill the list. Item toggles come back through onSelectionChanged to refresh
 * the counter. onBackPressed writes the mode and the unselected package names to preferences, then
 * calls ProxyConfigWriter().save() before finishing.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import adapter.AppListAdapter
import android.animation.ValueAnimator
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import app.databinding.AppSelectBinding
import progress.LoadingDialog
import listener.SelectionListener
import model.AppItem
import org.json.JSONObject
import prefs.FreeTimePrefs
import proxy.ProxyConfigWriter
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.R

class ProxyActivity : BaseActivity(), SelectionListener {

    /**
     * Null until initViews creates it, so every read goes through a safe call.
     */
    var adapter: AppListAdapter? = null
    lateinit var binding: AppSelectBinding
    /**
     * Must be assigned before updateCountText runs, because that method reads its size.
     */
    lateinit var appList: ArrayList<AppItem>
    /**
     * Mirrors whichever mode button is highlighted; onBackPressed reads it to decide what to
     * store.
     */
    var customMode: Boolean = false
    var loadingDialog: LoadingDialog? = null

    override fun initParams() {
        // Binds the layout BaseActivity has already inflated from getLayoutId(); runs before
        // initViews, which uses the binding.
        binding = AppSelectBinding.bind(layoutBaseRoot.getChildAt(0))
    }

    override fun getLayoutId(): Int = R.layout.activity_proxy

    override fun initViews() {
        adapter = AppListAdapter(this)
        binding.appList.setHasFixedSize(true)
        binding.appList.layoutManager = LinearLayoutManager(this)
        binding.appList.adapter = adapter
        binding.globalMode.setOnClickListener(this)
        binding.customMode.setOnClickListener(this)
        // A stored 0 means global, and any other value (onBackPressed writes 1) selects custom.
        // Missing preferences fall back to global.
        var saveMode = FreeTimePrefs.getInstance().sp?.getInt("PROXY_CUSTOM_MODE", PROXY_MODE_GLOBAL)
            ?: PROXY_MODE_GLOBAL
        if (saveMode == PROXY_MODE_GLOBAL) {
            selectGlobalMode();
        } else {
            selectCustomMode()
        }
        binding.backView.setOnClickListener { onBackPressed() }
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.messageView.setText(R.string.dialog_progress_loading)
        loadingDialog?.setCancelable(false)
        // The tracked Mode is read from preferences again rather than from customMode, but it
        // matches because both come from the same stored int.
        AnalyticsTracker.getInstance().track("AppProxySettings",
            JSONObject().put("Mode",
                if ((FreeTimePrefs.getInstance().sp?.getInt(
                        "PROXY_CUSTOM_MODE",
                        PROXY_MODE_GLOBAL
                    ) ?: PROXY_MODE_GLOBAL) == PROXY_MODE_GLOBAL
                ) "Global" else "Custom"))
    }

    override fun loadData() {
        // When the system animator scale is not 1 (for example 0 with animations turned off), the
        // hidden ValueAnimator.setDurationScale is called through reflection to force 1 for this
        // process. Any failure is ignored and loading goes on.
        if (Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) != 1f) {
            try {
                val valueAnimator = ValueAnimator::class.java
                val method = valueAnimator.getMethod("setDurationScale", java.lang.Float.TYPE)
                method.invoke(null, 1f)
            } catch (e: Throwable) {
            }
        }
        // Skips showing the dialog if the activity is finishing or the dialog is already visible.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
        // Loads the installed apps off the main thread (AppListTask 0), which then fills the list
        // on the UI thread (AppListTask 1)
        Thread(AppListTask(this, 0)).start()
    }

    override fun onBackPressed() {
        if (customMode) {
            // commit() writes synchronously, so the value is stored before ProxyConfigWriter runs
            // below.
            FreeTimePrefs.getInstance().sp?.edit()?.putInt("PROXY_CUSTOM_MODE", 1)?.commit()
        } else {
            FreeTimePrefs.getInstance().sp?.edit()?.putInt("PROXY_CUSTOM_MODE", PROXY_MODE_GLOBAL)?.commit()
        }
        // Only unselected apps are collected, so APP_LIST_IGNORE holds the excluded packages. For
        // example, 10 items with 3 selected store 7 names. This runs in global mode too.
        val apps: MutableSet<String> = mutableSetOf()
        adapter?.items?.forEach { nbItem ->
            if (!nbItem.isSelected) {
                apps.add(nbItem.packageName)
            }
        }
        FreeTimePrefs.getInstance().sp?.apply {
            edit().putStringSet("APP_LIST_IGNORE", apps).commit()
        }
        ProxyConfigWriter().save()
        Toast.makeText(this, "VPN mode settings have been saved", Toast.LENGTH_LONG).show()
        if (customMode) {
            // customapplist is true when nothing is selected (ignored count equals item count).
            // app is the selected count, for example 10 items minus 7 ignored gives 3. With a null
            // adapter these become false and 0.
            AnalyticsTracker.getInstance().track("AppProxySettingsCustom",
                JSONObject().put("customapplist", (adapter?.items != null && adapter?.items?.size == apps.size))
                    .put("app", adapter?.items?.let { it.size - apps.size } ?: 0)
                    .put("success", true)
            )
        }
        super.onBackPressed()
    }

    /**
     * Counts selected adapter items against the loaded list size and shows them as, for example,
     * "(3/10)".
     */
    fun updateCountText() {
        var count = 0
        adapter?.items?.forEach {
            if (it.isSelected) count++
        }
        binding.appSelNum.text = StringBuilder("(").append(count).append("/").append(appList.size)
            .append(")").toString()
    }

    override fun onSelectionChanged(position: Int) {
        updateCountText()
    }

    fun selectCustomMode() {
        customMode = true
        binding.customModeIcon.setImageResource(R.mipmap.icon_proxy_selected)
        binding.globalModeIcon.setImageResource(R.mipmap.icon_proxy_unselect)
        binding.customModeDesc.visibility = View.VISIBLE
        binding.appSelNum.visibility = View.VISIBLE
        binding.appList.visibility = View.VISIBLE
    }

    fun selectGlobalMode() {
        customMode = false
        binding.globalModeIcon.setImageResource(R.mipmap.icon_proxy_selected)
        binding.customModeIcon.setImageResource(R.mipmap.icon_proxy_unselect)
        binding.customModeDesc.visibility = View.GONE
        binding.appSelNum.visibility = View.GONE
        binding.appList.visibility = View.GONE
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // A click on any other view only reaches super.onClick.
        if (v.id == R.id.global_mode) {
            selectGlobalMode()
        } else if (v.id == R.id.custon_mode) {
            selectCustomMode()
        }
    }

    companion object {
        /**
         * Only the global value has a constant; custom mode is stored as the literal 1.
         */
        const val PROXY_MODE_GLOBAL = 0
    }
}
