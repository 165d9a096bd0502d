package vpn.secure.vpnproxy.supervpn.common.analytics

class AnalyticsUtil {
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
