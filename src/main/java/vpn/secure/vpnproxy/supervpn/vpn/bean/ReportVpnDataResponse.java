/*
 * Serializable record of an address, a virtual address, sent and received byte counts, start and
 * end times and a username. It has no accessors.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class ReportVpnDataResponse implements Serializable
{
    private String address;
    private long bytes_received;
    private long bytes_sent;
    private String end_time;
    private String start_time;
    private String username;
    private String virtual_address;
}
