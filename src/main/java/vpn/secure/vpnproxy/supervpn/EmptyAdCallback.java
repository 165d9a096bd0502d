package vpn.secure.vpnproxy.supervpn;

import dialog.ConfirmDialog;

/**
 * Dialog listener whose finish event does nothing.
 */
public final class EmptyAdCallback implements ConfirmDialog.Listener
{
    @Override
    public void onFinish() {
    }
}
