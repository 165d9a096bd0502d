/*
 * Serializable request that carries only an id, set once in the constructor.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class PingHeartRequest implements Serializable
{
    private String id;
    
    public PingHeartRequest(final String id) {
        this.id = id;
    }
}
