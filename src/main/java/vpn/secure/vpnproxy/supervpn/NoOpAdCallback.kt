/*
 * Dialog OK handler that does nothing when the user confirms.
 */
package vpn.secure.vpnproxy.supervpn

import ui.dialog.ConfirmDialog

class NoOpAdCallback : ConfirmDialog.OkListener {
    override fun onOk() {
        // intentional no-op
    }
}
