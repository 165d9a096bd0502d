/*
 * Shows the terms-and-privacy consent screen, turning the privacy and terms phrases inside a
 * longer description into colored, underlined link spans. Agreeing opens the home screen with the
 * incoming showDiscountVIP flag, finishes this screen and stores the agreePrivacy flag. Closing
 * asks for confirmation in a dialog, and each step of that flow is logged as a
 * ClickOpenCloseButton event. loadData reads the lateinit privacyView, so initViews must have run
 * first or the access throws.
 */
package vpn.secure.vpnproxy.supervpn

import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.base.BaseActivity
import ui.dialog.ConfirmDialog
import org.json.JSONObject
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper

class PrivacyActivity : BaseActivity() {
    private lateinit var privacyView: TextView
    val linkColor: Int

    companion object {
        /**
         * Logs one ClickOpenCloseButton event whose action is show, cancel or quit on this screen.
         * A null action leaves the key out, because org.json removes a key when its value is null.
         */
        fun trackCloseAction(action: String?) {
            val eventParams = JSONObject()
            val eventName = "ClickOpenCloseButton"
            eventParams.put("action", action)
            AnalyticsTracker.getInstance().track(eventName, eventParams)
        }
    }

    /**
     * Reads the color through the application instance, so MainApplication.instance must already
     * be set when this activity is constructed, or the !! throws.
     */
    init {
        MainApplication.Companion.instance!!.resources.getColor(R.color.color_99DFDBFF)
        linkColor = MainApplication.Companion.instance!!.resources.getColor(R.color.color_99DFDBFF)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initData() {
    }

    override fun initViews() {
        (findViewById<View>(R.id.close_view) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.agree_view) as TextView).setOnClickListener(this)
        privacyView = findViewById<View>(R.id.privacy_view) as TextView
        AnalyticsUtil.getInstance()
    }

    override fun loadData() {
        val fullText = getString(R.string.splash_terms_privacy_desc)
        val privacyText = getString(R.string.splash_privacy)
        val termsText = getString(R.string.splash_terms)
        // Only the first occurrence of each phrase is styled. For example, in "Read our Terms and
        // Privacy" the privacy phrase gives start 19 and end 26, with the end exclusive. If a
        // phrase is absent, indexOf returns -1 and setSpan throws on the negative start.
        val privacyStart = fullText.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length
        val termsStart = fullText.indexOf(termsText)
        val termsEnd = termsStart + termsText.length
        val spannableString = SpannableString(fullText)
        val colorSpan = ForegroundColorSpan(linkColor)
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would not extend
        // the span.
        spannableString.setSpan(colorSpan, privacyStart, privacyEnd, 33)
        spannableString.setSpan(ForegroundColorSpan(linkColor), termsStart, termsEnd, 33)
        spannableString.setSpan(UnderlineSpan(), privacyStart, privacyEnd, 33)
        spannableString.setSpan(UnderlineSpan(), termsStart, termsEnd, 33)
        spannableString.setSpan(PrivacyPolicySpan(this), privacyStart, privacyEnd, 33)
        spannableString.setSpan(TermsOfUseSpan(this), termsStart, termsEnd, 33)
        privacyView.text = spannableString
        // LinkMovementMethod routes taps inside the text to any clickable spans there.
        privacyView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.agree_view -> {
                // the home screen by name: it opens every screen, so the start screens do not compile against it
                val intent = Intent().setClassName(this, "vpn.secure.vpnproxy.supervpn.MainActivity")
                // Passes on the flag from the intent that opened this screen, defaulting to false.
                intent.putExtra("showDiscountVIP", getIntent().getBooleanExtra("showDiscountVIP", false))
                startActivity(intent)
                finish()
                // SplashActivity checks for this key and, once it exists, goes straight to the
                // home screen on later starts.
                SpHelper.put(true, "agreePrivacy")
                AnalyticsUtil.getInstance()
                AnalyticsTracker.getInstance().track("ClickOpenAgree", JSONObject())
            }
            // In the dialog, cancel logs cancel and leaves the screen open, while the OK button
            // relabelled quit logs quit and finishes it.
            R.id.close_view -> {
                AnalyticsUtil.getInstance()
                trackCloseAction("show")
                val confirmDialog = ConfirmDialog(this)
                confirmDialog.setTitleText(R.string.dialog_privacy_title)
                confirmDialog.setMessageText(R.string.dialog_privacy_content)
                confirmDialog.cancelListener = object : ConfirmDialog.CancelListener {
                    override fun onCancel() {
                        trackCloseAction("cancel")
                    }
                }
                confirmDialog.okView.setText(R.string.dialog_privacy_quit)
                confirmDialog.okListener = object : ConfirmDialog.OkListener {
                    override fun onOk() {
                        trackCloseAction("quit")
                        this@PrivacyActivity.finish()
                    }
                }
                confirmDialog.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
