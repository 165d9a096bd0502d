/*
 * Confirm/cancel callback tied to a MainFragment. Confirming shows the connecting dialog and posts
 * the fragment's updateTask to its main handler 500 ms later. Cancelling does nothing.
 */
package vpn.secure.vpnproxy.supervpn;

import android.os.Handler;

import vip.ActionCallback;

public final class ReconnectCheckTask implements ActionCallback
{
    public final MainFragment presenter;
    
    public ReconnectCheckTask(MainFragment presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        // reads MainFragment's static state; the value is unused
        final int i = MainFragment.instanceState;
        final MainFragment presenter = this.presenter;
        presenter.showConnectingDialog();
        final Handler handler = presenter.mainHandler;
        // The task is posted, not run, so it executes on the handler's thread after onConfirm has
        // returned.
        handler.postDelayed(presenter.updateTask, 500L);
    }
}
