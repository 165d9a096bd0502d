/*
 * Holds one boxed Integer constant: the number of seconds in an hour, 3600.
 */
package vpn.secure.vpnproxy.supervpn;

public final class TimeConstants
{
    public static final Integer ONE_HOUR_SECONDS;
    
    static {
        ONE_HOUR_SECONDS = 3600;
    }
}
