/*
 * Serializable account record with a status, timestamps, email, expiry, credentials and uuid. It
 * has no constructor arguments or setters. Only username and password have getters; the other six
 * fields have no accessor here.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class CreateUserResponse implements Serializable
{
    private int charge_status;
    private String createdAt;
    private String email;
    private String expired_time;
    private String password;
    private String updatedAt;
    private String username;
    private String uuid;
    
    public final String getPassword() {
        return this.password;
    }
    
    public final String getUsername() {
        return this.username;
    }
}
