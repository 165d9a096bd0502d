/*
 * OK-button listener for a confirm dialog; pressing OK runs no action.
 */
package vpn.secure.vpnproxy.supervpn;

import ui.dialog.ConfirmDialog;

public final class EmptyAdCallback implements ConfirmDialog.OkListener
{
    @Override
    public void onOk() {
    }
}
