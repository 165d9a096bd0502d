/*
 * Serializable request body that carries only a uuid, set once in the constructor and never read
 * in this class.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public final class CreateUserRequest implements Serializable
{
    private String uuid;
    
    public CreateUserRequest(final String uuid) {
        this.uuid = uuid;
    }
}
