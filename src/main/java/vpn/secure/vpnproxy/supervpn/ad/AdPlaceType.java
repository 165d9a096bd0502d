/*
 * Lists ad place keys for screens such as home, the server list, connect results and the wifi
 * test. getType returns each constant's stored string key, for example HOME gives home.
 */
package vpn.secure.vpnproxy.supervpn.ad;

public enum AdPlaceType
{
    HOME("home"), 
    SERVERLIST("serverlist"), 
    CONNECT_SUCCESS("connect_success"), 
    CONNECT_FAILED("connect_failed"), 
    CONNECT_REPORT("connect_report"), 
    WIFI_TEST("wifi_test"), 
    DEFAULT("a");
    
    private String type;
    
    private AdPlaceType(final String type) {
        this.type = type;
    }
    
    public final String getType() {
        return this.type;
    }
}
