package ob

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import app.ui.ClickListener
import vpn.secure.vpnproxy.supervpn.R

/**
 * Asks the user to update the app to versionName. kind 1 is a forced update: it cannot be
 * cancelled and has no Later button, so Update (which opens the store and keeps the dialog up) is
 * the only way on. kind 2 is optional: Update opens the store and closes, Later closes.
 */
class UpgradeDialog(val ctx: Activity, val kind: Int, val versionName: String?) : Dialog(ctx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_upgrade)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.upgrade_message).text =
            ctx.getString(R.string.upgrade_message, versionName ?: "")
        findViewById<View>(R.id.upgrade_update).setOnClickListener(ClickListener(this, 6))
        val later = findViewById<View>(R.id.upgrade_later)
        // Any kind other than 1 is treated as the optional update.
        if (kind == 1) {
            setCancelable(false)
            later.visibility = View.GONE
        } else {
            later.setOnClickListener { dismiss() }
        }
    }
}
