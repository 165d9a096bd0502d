package vpn.secure.vpnproxy.supervpn

import dialog.ConfirmDialog

/**
 * Used where ConfirmDialog requires a listener but confirming needs no action.
 */
class NoOpAdListener : ConfirmDialog.Listener {
    override fun onConfirm() {
        // intentional no-op
    }
}
