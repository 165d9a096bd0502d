/*
 * Handles two main-screen clicks, chosen by the id given at construction. Id 0 toggles the side
 * drawer and logs a ClickSettings event, and any other id opens the server page through the
 * activity.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import androidx.core.view.GravityCompat
import org.json.JSONObject
import analytics.AnalyticsTracker
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil

internal class MainMenuClickListener(
    private val activity: MainActivity,
    private val listenerId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (listenerId) {
            0 -> handleMenuClick()
            else -> handleSettingsClick()
        }
    }

    /** Toggles the side drawer (menu). */
    private fun handleMenuClick() {
        // drawerLayout must be set before any click or the !! throws. Closing skips the animation
        // (false), while opening animates.
        if (activity.drawerLayout!!.isDrawerVisible(activity.menuLayout)) {
            activity.drawerLayout!!.closeDrawer(GravityCompat.START, false)
        } else {
            activity.drawerLayout!!.openDrawer(activity.menuLayout)
        }
        AnalyticsTracker.getInstance().track("ClickSettings", JSONObject())
        AnalyticsUtil.getInstance()
    }

    private fun handleSettingsClick() {
        activity.openServerPage()
    }
}
