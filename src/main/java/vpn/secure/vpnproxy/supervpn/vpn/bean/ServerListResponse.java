/*
 * Serializable list of ServerInfo entries plus a total count. Only the list has a getter, and it
 * returns the stored list itself rather than a copy.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServerListResponse implements Serializable
{
    private ArrayList<ServerInfo> servers;
    private int totalCount;
    
    public final ArrayList<ServerInfo> getServers() {
        return this.servers;
    }
}
