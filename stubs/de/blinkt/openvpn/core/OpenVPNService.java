// Stand-in for the ics-openvpn library's VPN service (de.blinkt.openvpn.core.OpenVPNService): holds
// the connection's start time (SystemClock.elapsedRealtime of CONNECTED) that the connected page's
// timer counts from, and ends the connection on the DISCONNECT_VPN action.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;

import de.blinkt.openvpn.OpenVpnApi;

public class OpenVPNService extends VpnService {
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";

    public static long connectStartTime;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DISCONNECT_VPN.equals(intent.getAction())) {
            OpenVpnApi.stopVpn(this);
            stopSelf();
        }
        return START_NOT_STICKY;
    }
}
