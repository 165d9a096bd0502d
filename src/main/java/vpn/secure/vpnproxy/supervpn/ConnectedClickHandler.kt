/*
 * Routes clicks on the connected screen by the id given at construction. Id 0 acts as back, and
 * any other id logs a switch-server event and opens the server list.
 */
package vpn.secure.vpnproxy.supervpn

import android.content.Intent
import android.view.View
import org.json.JSONObject
import analytics.AnalyticsTracker

internal class ConnectedClickHandler(private val activity: ConnectedActivity, private val listenerId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (listenerId) {
            0 -> activity.onBackPressed()
            else -> handleViewServerClick()
        }
    }

    /** Tracks analytics and navigates to the Server selection screen. */
    private fun handleViewServerClick() {
        AnalyticsTracker.getInstance().track("ClickFailurePageSwitchServer", JSONObject())
        activity.startActivity(Intent(activity, ServerActivity::class.java))
        // Finishing after starting ServerActivity takes this screen off the back stack, so going
        // back from the server list does not return here.
        activity.finish()
    }
}
