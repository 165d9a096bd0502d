/*
 * Confirm callback that switches a MainFragment to a chosen server through a rewarded ad. It
 * stores the server as lastServer. It then asks the shared AdCenterManager to show the rewarded ad
 * keyed by VIP_NO_DEVELOPED, with the Nondevelopedcountries placement. The callback handed to the
 * ad carries both the fragment and the server.
 */
package vpn.secure.vpnproxy.supervpn;

import vip.ActionCallback;

import com.vt.lib.adcenter.AdCenterManager;

import vpn.secure.vpnproxy.supervpn.ad.AdPlacementType;
import vpn.secure.vpnproxy.supervpn.ad.AdRewardedType;
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo;

public final class ServerSwitchTask implements ActionCallback
{
    public final MainFragment presenter;
    public final ServerInfo serverInfo;
    
    public ServerSwitchTask(MainFragment presenter, ServerInfo serverInfo) {
        this.presenter = presenter;
        this.serverInfo = serverInfo;
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        final MainFragment fragment = this.presenter;
        final ServerInfo lastServer = this.serverInfo;
        // Stored before the ad check, so lastServer changes even when no ad is shown.
        fragment.lastServer = lastServer;
        final AdCenterManager onAdClicked = AdCenterManager.getInstance();
        final AdRewardedType vip_NO_DEVELOPED = AdRewardedType.VIP_NO_DEVELOPED;
        // If no rewarded ad is registered under this key, onConfirm ends here, having only updated
        // lastServer.
        if (onAdClicked.rewardedAdMap.containsKey(vip_NO_DEVELOPED.getType())) {
            AdCenterManager.getInstance().showRewardedSpecific(vip_NO_DEVELOPED.getType(), AdPlacementType.VIP_NO_DEVELOPED_NONDEVELOPEDCOUNTRIES.getType(), new com.applovin.exoplayer2.a.CallbackDispatch(12, fragment, lastServer));
        }
    }
}
