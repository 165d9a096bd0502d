package vpn.secure.vpnproxy.supervpn

import dialog.ConfirmDialog

/**
 * Same empty listener as NoOpAdListener, for dialogs whose confirm needs no follow-up.
 */
class NoOpAdCallback : ConfirmDialog.Listener {
    override fun onConfirm() {
        // intentional no-op
    }
}
