package androidx.emoji2.text

import androidx.core.view.isVisible
import vpn.secure.vpnproxy.supervpn.vpn.activity.WiFiAnalyzerActivity

/**
 * The analyzer's UI runnable for the first site (www.microsoft.com); kind 1 shows its latency and
 * ping status in the site's card, then lets the activity reveal the results once all are in.
 */
class FirstSiteResultRunnable(
    private val activity: WiFiAnalyzerActivity,
    private val latency: String,
    private val status: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Only kind 1 acts; other kinds leave the card unchanged.
        when (kind) {
            1 -> {
                activity.binding.latency0Text.text = "${latency}ms"
                activity.binding.status0Text.text = status
                activity.binding.status0Text.isVisible = true
                // Called after the card is filled, so this site's values are in place when results
                // show.
                activity.showResult()
            }
        }
    }
}
