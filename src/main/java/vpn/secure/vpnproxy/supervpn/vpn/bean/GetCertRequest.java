/*
 * Serializable request that pairs a username with an address. Both are set once in the constructor
 * and never read in this class.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class GetCertRequest implements Serializable
{
    private String username;
    private String address;
    
    public GetCertRequest(final String username, final String address) {
        this.username = username;
        this.address = address;
    }
}
