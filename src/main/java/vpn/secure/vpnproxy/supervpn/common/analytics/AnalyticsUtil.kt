package vpn.secure.vpnproxy.supervpn.common.analytics

import analytics.AnalyticsTracker
import org.json.JSONObject

class AnalyticsUtil {
    /** The session report page (after a disconnect) was opened. */
    fun reportAppEnterDisconnectPage() {
        AnalyticsTracker.getInstance().track("EnterDisconnectPage", JSONObject())
    }

    /** The help page was opened. */
    fun helpView() {
        AnalyticsTracker.getInstance().track("EnterHelpPage", JSONObject())
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val sInstance = lazy { AnalyticsUtil() }

        fun getInstance(): AnalyticsUtil {
            return sInstance.value
        }
    }
}
