package vpn.secure.vpnproxy.supervpn

import ui.dialog.ConfirmDialog

/**
 * OK on the server page's "network unavailable" notice only closes the notice.
 */
class NetworkDialogConfirmListener : ConfirmDialog.OkListener {
    /**
     * Nothing else runs on OK, so this stays empty.
     */
    override fun onOk() {
    }
}
