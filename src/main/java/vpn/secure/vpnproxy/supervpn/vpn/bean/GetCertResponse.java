/*
 * Serializable reply that holds an address, a cert, an id and a ping interval. Cert, id and ping
 * interval have getters; the address does not.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class GetCertResponse implements Serializable
{
    private String address;
    private String cert;
    private String id;
    private long pingInterval;
    
    public GetCertResponse() {
        // Defaults to 10, so a reply that leaves this field unset still gives a non-zero value
        // from getPingInterval.
        this.pingInterval = 10L;
    }
    
    public final String getCert() {
        return this.cert;
    }
    
    public final String getId() {
        return this.id;
    }
    
    public final long getPingInterval() {
        return this.pingInterval;
    }
}
