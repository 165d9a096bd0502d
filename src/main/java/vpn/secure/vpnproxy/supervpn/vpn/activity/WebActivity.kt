/*
 * Shows a web page in a WebView under a toolbar, taking the URL, title and wide-viewport flag from
 * intent extras. initExtras must run before initViews so those values are in place when the
 * settings are applied and the page is loaded. The toolbar shows the title extra or, when there is
 * none, the title the page reports. Back first walks the WebView history before closing the
 * activity.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import ui.base.BaseActivity
import vpn.secure.vpnproxy.supervpn.PrivacyActivity
import vpn.secure.vpnproxy.supervpn.R

class WebActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    /**
     * initExtras overwrites this with null when the url extra is absent, and then no page is
     * loaded.
     */
    var url: String? = ""
    private var title: String? = ""
    //是否使用宽视口 默认使用
    private var useWideViewPort = true

    override fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        webView = findViewById(R.id.web_view)

        val webSet = webView.settings
        webSet.javaScriptEnabled = true
        // initExtras runs before this line so the intent value is already applied.
        webSet.useWideViewPort = useWideViewPort
        webSet.loadWithOverviewMode = true
        // Zoom is disabled both as a gesture and as on-screen controls.
        webSet.pluginState = WebSettings.PluginState.ON
        webSet.setSupportZoom(false)
        webSet.builtInZoomControls = false
        webSet.displayZoomControls = false
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSet.domStorageEnabled = true
        webSet.javaScriptCanOpenWindowsAutomatically = true
        //不拦截http
        webSet.mixedContentMode = 0
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title is only used when no title extra was supplied, so a given title
                // is never replaced.
                if (this@WebActivity.title.isNullOrEmpty()) {
                    toolbar.title = title
                }
            }
        }
        if (!this.title.isNullOrEmpty()) {
            supportActionBar?.title = title
        }
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url!!)
        }
    }

    override fun initExtras() {
        this.title = intent.getStringExtra("title")
        this.url = intent.getStringExtra("url")
        // Defaults to true when the extra is absent; start() always passes false.
        this.useWideViewPort = intent.getBooleanExtra("useWebViewPort", true)
    }

    override fun getLayoutId() = R.layout.activity_web

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun start(context: PrivacyActivity, url: String?, title: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("useWebViewPort", false)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Leaves the activity only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
