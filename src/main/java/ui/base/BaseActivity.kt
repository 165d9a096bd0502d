package ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import android.os.Build
import androidx.core.app.ActivityCompat
import org.greenrobot.eventbus.EventBus
import ui.dialog.ConfirmDialog
import vpn.secure.vpnproxy.supervpn.R
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    val tag = "BaseActivity"
    val requestCode = 100
    lateinit var layoutBaseRoot: RelativeLayout

    /**
     * Fixed order: base layout, then the subclass layout inside it, then the hooks initExtras,
     * initParams, initViews, initData, initListener, setupListeners, initEvents, loadData and
     * onSetupComplete. Subclass views therefore exist before initViews runs, and views found in
     * initViews exist when initData and loadData run.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because Android rejects window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_base)

        layoutBaseRoot = findViewById(R.id.layout_base_root)
        layoutBaseRoot.fitsSystemWindows = true

        LayoutInflater.from(this).inflate(getLayoutId(), layoutBaseRoot)

        initExtras()
        initParams()
        initViews()
        initData()
        initListener()
        setupListeners()
        initEvents()
        loadData()

        onSetupComplete()

        // Only MainActivity registers with the event bus. It is paired with the unregister in
        // onDestroy.
        if (isHomeScreen()) {
            EventBus.getDefault().register(this)
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * Whether this is the home screen (MainActivity), named by class so that this base, which every
     * screen extends, does not depend on the home screen, which opens every screen.
     */
    private fun isHomeScreen() = javaClass.name == "vpn.secure.vpnproxy.supervpn.MainActivity"

    /** Reads the intent's extras. */
    open fun initExtras() {
    }

    open fun initParams() {
    }

    /** Looks up the views of the layout. */
    open fun initViews() {
    }

    open fun initData() {
    }

    open fun initListener() {
    }

    open fun setupListeners() {
    }

    open fun initEvents() {
    }

    /** Fills the views once everything is set up. */
    open fun loadData() {
    }

    open fun onSetupComplete(){

    }

    open fun onPermissionGranted() {

    }

    override fun onDestroy() {
        if (isHomeScreen()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isFinishing) return
        // Only results for request code 100 with non-empty arrays are handled. Anything else is
        // ignored.
        if (permissions.isEmpty() || requestCode != this.requestCode || grantResults.isEmpty()) return

        // Only the first permission decides whether the flag below is stored.
        val permission = permissions[0]

        // Remember when the system will no longer show the permission prompt
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS,
                permission))
            || !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            SpHelper.put(true, "neverAskLocationPermissionAgain")
        }

        // One denial among all results is enough to skip onPermissionGranted and show the settings
        // prompt instead.
        var allGranted = true
        for (grant in grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                break
            }
        }
        if (!allGranted) {
            val dialog = ConfirmDialog(this).apply {
                setTitleText(R.string.notice_text)
                setMessageText(R.string.permission_forbidden)
                hideCancelButton()
                okListener = object : ConfirmDialog.OkListener {
                    // The dialog has no cancel button, so OK always leads to this app's system
                    // settings page.
                    override fun onOk() = goPermissionSetting(this@BaseActivity)
                }
            }
            dialog.show()
        }

        if (allGranted) {
            onPermissionGranted()
        }
    }

    /**
     * onStart and onStop are final, so subclasses cannot override them.
     */
    final override fun onStart() {
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * NEW_TASK allows starting from a non-activity context. Failures such as no matching settings
     * screen are printed and ignored.
     */
    protected fun goPermissionSetting(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + context.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
