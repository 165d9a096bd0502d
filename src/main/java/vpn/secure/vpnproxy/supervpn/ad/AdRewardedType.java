/*
 * Lists rewarded-ad keys as strings. ServerSwitchTask uses VIP_NO_DEVELOPED's key,
 * vip_no_developed, both to check that AdCenterManager holds that rewarded ad and to show it.
 */
package vpn.secure.vpnproxy.supervpn.ad;

public enum AdRewardedType
{
    CONNECT_STATE("connect_state"), 
    BREAK_CONNECT("break_connect"), 
    VIP_DEVELOPED("vip_developed"), 
    VIP_NO_DEVELOPED("vip_no_developed"), 
    HOME_GET_AD("home_get_ad"), 
    VIP_NO_DEVELOPED_FLOAT("vip_no_developed_float"), 
    DEFAULT("a");
    
    private String type;
    
    private AdRewardedType(final String type) {
        this.type = type;
    }
    
    public final String getType() {
        return this.type;
    }
}
