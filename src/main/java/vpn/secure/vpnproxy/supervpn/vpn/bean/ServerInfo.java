/*
 * Serializable description of one server. ServerConnectTask and ServerSwitchTask store an instance
 * as MainFragment.lastServer. The constructor fixes id, name, region, address and icon for the
 * object's life. cert, uname, pwd, connectId, netSpeed and checked can change later through
 * setters.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class ServerInfo implements Serializable
{
    /**
     * Neither checked nor vip has a constructor parameter, so both start false. vip has no setter,
     * so it stays false unless deserialization restores a different value.
     */
    private boolean checked;
    private boolean vip;
    private int id;
    private String name;
    private String region;
    private String address;
    private String cert;
    private String uname;
    private String pwd;
    private String netSpeed;
    private String connectId;
    private String icon;
    
    /**
     * The ten arguments are stored as given, with no null or format checks. Eight of them are
     * Strings in a fixed order, so swapping two of them still compiles but mixes up the fields.
     */
    public ServerInfo(final int id, final String name, final String region, final String address, final String cert, final String uname, final String pwd, final String netSpeed, final String connectId, final String icon) {
        this.id = id;
        this.name = name;
        this.region = region;
        this.address = address;
        this.cert = cert;
        this.uname = uname;
        this.pwd = pwd;
        this.netSpeed = netSpeed;
        this.connectId = connectId;
        this.icon = icon;
    }
    
    public final String getAddress() {
        return this.address;
    }
    
    public final String getCert() {
        return this.cert;
    }
    
    public final boolean isChecked() {
        return this.checked;
    }
    
    public final String getConnectId() {
        return this.connectId;
    }
    
    public final String getIcon() {
        return this.icon;
    }
    
    public final int getId() {
        return this.id;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getNetSpeed() {
        return this.netSpeed;
    }
    
    public final String getPwd() {
        return this.pwd;
    }
    
    public final String getRegion() {
        return this.region;
    }
    
    public final String getUname() {
        return this.uname;
    }
    
    /**
     * Returns the vip flag, which is false for every object built by the constructor.
     */
    public final boolean getVip() {
        return this.vip;
    }
    
    /**
     * Replaces the stored certificate. The getter then returns the new value, while the address
     * stays as constructed.
     */
    public final void setCert(final String cert) {
        this.cert = cert;
    }
    
    /**
     * Changes the only flag that can be set after construction.
     */
    public final void setChecked(final boolean checked) {
        this.checked = checked;
    }
    
    public final void setConnectId(final String connectId) {
        this.connectId = connectId;
    }
    
    public final void setNetSpeed(final String netSpeed) {
        this.netSpeed = netSpeed;
    }
    
    public final void setPwd(final String pwd) {
        this.pwd = pwd;
    }
    
    public final void setUname(final String uname) {
        this.uname = uname;
    }
}
