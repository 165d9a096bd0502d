/*
 * Ad event listener bound to a MainFragment. Only a failed ad does anything: it retries the
 * connection to the fragment's lastServer, and every other event is ignored.
 */
package vpn.secure.vpnproxy.supervpn;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;

public final class ConnectAdListener implements AdCenterManager.AdEventListener
{
    public final MainFragment presenter;
    
    public ConnectAdListener(final MainFragment presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onAdClicked() {
    }
    
    @Override
    public void onAdClosed() {
    }
    
    @Override
    public void onAdFailed() {
        // lastServer is read when the failure arrives, so a server stored after this listener was
        // built is the one used.
        final MainFragment presenter = this.presenter;
        presenter.connectToServer(presenter.lastServer);
    }
    
    @Override
    public void onAdFailed2() {
    }
    
    @Override
    public void onAdLoaded(final AdEntity adEntity) {
    }
    
    @Override
    public void onAdLoading() {
    }
}
