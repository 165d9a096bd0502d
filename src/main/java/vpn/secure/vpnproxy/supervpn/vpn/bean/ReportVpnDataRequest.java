/*
 * Serializable report of sent and received byte counts for an id, a username and an address. Every
 * field is set once in the constructor.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class ReportVpnDataRequest implements Serializable
{
    private String id;
    private String username;
    private String address;
    private long app_bytes_sent;
    private long app_bytes_received;
    
    /**
     * The constructor takes the two byte counts first, sent then received, while the fields are
     * declared with id first. Callers must follow the parameter order.
     */
    public ReportVpnDataRequest(final long app_bytes_sent, final long app_bytes_received, final String id, final String username, final String address) {
        this.id = id;
        this.username = username;
        this.address = address;
        this.app_bytes_sent = app_bytes_sent;
        this.app_bytes_received = app_bytes_received;
    }
}
