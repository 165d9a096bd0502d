/*
 * Confirm callback for connecting a MainFragment to a chosen server. On confirm it stores the
 * server as lastServer, shows the connecting dialog, and posts refreshTask to the main handler 500
 * ms later. Cancelling does nothing.
 */
package vpn.secure.vpnproxy.supervpn;

import android.os.Handler;

import vip.ActionCallback;

import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo;

public final class ServerConnectTask implements ActionCallback
{
    public final MainFragment presenter;
    public final ServerInfo serverInfo;
    
    public ServerConnectTask(MainFragment presenter, ServerInfo serverInfo) {
        this.presenter = presenter;
        this.serverInfo = serverInfo;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        final ServerInfo serverInfo = this.serverInfo;
        final MainFragment fragment = this.presenter;
        // lastServer is set before refreshTask is posted, so anything that reads lastServer when
        // the task runs gets this server.
        fragment.lastServer = serverInfo;
        fragment.showConnectingDialog();
        final MainFragment presenter = this.presenter;
        presenter.showConnectingDialog();
        final Handler handler = presenter.mainHandler;
        // The 500 ms delay means refreshTask runs after onConfirm has returned, on the handler's
        // thread.
        handler.postDelayed(presenter.refreshTask, 500L);
    }
}
