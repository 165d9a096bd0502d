/*
 * Styles a text span as an underlined link in the activity's linkColor. On click, it logs a
 * privacy-policy event with source Openpage, then opens the policy page in WebActivity under the
 * app_privacy title.
 */
package vpn.secure.vpnproxy.supervpn

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import org.json.JSONObject
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil
import vpn.secure.vpnproxy.supervpn.vpn.activity.WebActivity

internal class PrivacyPolicySpan(private val activity: PrivacyActivity) : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = activity.linkColor
        textPaint.isUnderlineText = true
    }

    override fun onClick(view: View) {
        AnalyticsTracker.getInstance().track("ClickPrivacyPolicy", JSONObject().put("source", "Openpage"))
        WebActivity.start(activity, "https://policies.example/privacy-policy.html", activity.getString(R.string.app_privacy))
        AnalyticsUtil.getInstance()
    }
}
