/*
 * Confirmation listener whose OK handler ignores the press entirely.
 */
package vpn.secure.vpnproxy.supervpn

import ui.dialog.ConfirmDialog

class NoOpAdListener : ConfirmDialog.OkListener {
    override fun onOk() {
        // intentional no-op
    }
}
