/*
 * Shows a countdown in a text view and switches the main screen's widgets on each tick. While time
 * remains, the progress layout shows and the arrow hides. At zero, the progress layout hides and
 * the arrow shows only for non-VIP users.
 */
package vpn.secure.vpnproxy.supervpn

import android.view.View
import android.widget.TextView
import helpers.TimeFormatter
import vip.VipNavigator

class NewUserDiscountCallback(
    val textView: TextView,
    val mainFragment: MainFragment
) : Function1<Long?, Unit> {


     override fun invoke(msRemain: Long?) {
        // A null value throws here, so callers must always pass a number.
        val timeStr = TimeFormatter.format(msRemain!!)
        textView.text = timeStr
        if (msRemain <= 0) {
            mainFragment.binding!!.progressLayout.visibility = View.GONE
            if (!VipNavigator.getInstance().isVip()) {
                mainFragment.binding!!.arrowIcon.visibility = View.VISIBLE
            } else {
                mainFragment.binding!!.arrowIcon.visibility = View.GONE
            }
        } else {
            mainFragment.binding!!.progressLayout.visibility = View.VISIBLE
            mainFragment.binding!!.arrowIcon.visibility = View.GONE
        }
    }
}
