/*
 * Serializable class with no fields or methods. It is not final, so other types can extend it.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean;

import java.io.Serializable;

public class EmptyResponse implements Serializable
{
}
