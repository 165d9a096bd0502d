/*
 * Lists the placement names passed when showing ads, grouped by prefix under connect state, break
 * connect and VIP. getType returns the stored string. For example,
 * VIP_NO_DEVELOPED_NONDEVELOPEDCOUNTRIES gives Nondevelopedcountries, which ServerSwitchTask
 * passes with its rewarded ad.
 */
package vpn.secure.vpnproxy.supervpn.ad;

public enum AdPlacementType
{
    CONNECT_STATE_CONNECTIONSUCCEEDED("Connectionsucceeded"), 
    CONNECT_STATE_CONNECTIONFAILED("Connectionfailed"), 
    BREAK_CONNECT_DISCONNECT("Disconnect"), 
    BREAK_CONNECT_WIFITEST("Wifitest"), 
    VIP_DEVELOPED_DEVELOPEDCOUNTRIES("Developedcountries"), 
    VIP_NO_DEVELOPED_NONDEVELOPEDCOUNTRIES("Nondevelopedcountries"), 
    DEFAULT("a");
    
    private String type;
    
    private AdPlacementType(final String type) {
        this.type = type;
    }
    
    public final String getType() {
        return this.type;
    }
}
