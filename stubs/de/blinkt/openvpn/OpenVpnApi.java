// Stand-in for the ics-openvpn library's start/stop entry (de.blinkt.openvpn), which runs a
// device-level VPN that cannot run here. It takes the profile and credentials the app hands it,
// checks them, and reports what the app listens for: the connection states and the traffic counters
// (read from the device's counters since the connect) in the "connectionState" local broadcast, and
// OpenVPNService.connectStartTime. No tunnel is built and no packet is sent.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import de.blinkt.openvpn.core.OpenVPNService;

public final class OpenVpnApi {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static String state = "NOPROCESS";
    private static Set<String> disallowedApps = Collections.emptySet();
    private static String remote;
    private static long rxStart, txStart, rxLast, txLast, lastPacketAt;

    private OpenVpnApi() {
    }

    /**
     * Starts a connection with the profile (an .ovpn text that must name a "remote") and the user's
     * name and password; apps in disallowedApps stay outside the tunnel.
     */
    public static void startVpn(Context context, String profile, String name, String user, String password,
                                Set<String> disallowed) {
        if (profile == null || !profile.contains("client")) {
            throw new IllegalArgumentException("profile is not an OpenVPN client profile");
        }
        String host = null;
        for (String line : profile.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length >= 2 && parts[0].equals("remote")) {
                host = parts[1] + (parts.length >= 3 ? ":" + parts[2] : "");
                break;
            }
        }
        if (host == null) {
            throw new IllegalArgumentException("profile names no remote");
        }
        if (profile.contains("auth-user-pass") && (user == null || user.isEmpty() || password == null || password.isEmpty())) {
            throw new IllegalArgumentException("profile needs a user name and password");
        }
        stopVpn(context);
        appContext = context.getApplicationContext();
        remote = host;
        disallowedApps = disallowed == null ? Collections.emptySet() : new HashSet<>(disallowed);
        report("WAIT");
        HANDLER.postDelayed(() -> report("AUTH"), 200);
        HANDLER.postDelayed(OpenVpnApi::connected, 500);
    }

    private static void connected() {
        if (!"AUTH".equals(state)) return;
        OpenVPNService.connectStartTime = SystemClock.elapsedRealtime();
        rxStart = rxLast = bytes(TrafficStats.getUidRxBytes(Process.myUid()));
        txStart = txLast = bytes(TrafficStats.getUidTxBytes(Process.myUid()));
        lastPacketAt = SystemClock.elapsedRealtime();
        report("CONNECTED");
        HANDLER.postDelayed(OpenVpnApi::tick, 1000);
    }

    /** Once a second while connected: duration and the traffic since the connect. */
    private static void tick() {
        if (!"CONNECTED".equals(state)) return;
        long rx = bytes(TrafficStats.getUidRxBytes(Process.myUid()));
        long tx = bytes(TrafficStats.getUidTxBytes(Process.myUid()));
        long now = SystemClock.elapsedRealtime();
        if (rx != rxLast || tx != txLast) lastPacketAt = now;
        Intent intent = new Intent("connectionState");
        long secs = (now - OpenVPNService.connectStartTime) / 1000;
        intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        intent.putExtra("lastPacketReceive", String.valueOf((now - lastPacketAt) / 1000));
        intent.putExtra("byteIn", size(rx - rxLast) + "/s - " + size(rx - rxStart));
        intent.putExtra("byteOut", size(tx - txLast) + "/s - " + size(tx - txStart));
        intent.putExtra("totalByteInToByte", rx - rxStart);
        intent.putExtra("totalByteOutToByte", tx - txStart);
        rxLast = rx;
        txLast = tx;
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        HANDLER.postDelayed(OpenVpnApi::tick, 1000);
    }

    /** Ends the connection, if any, and reports DISCONNECTED. */
    public static void stopVpn(Context context) {
        HANDLER.removeCallbacksAndMessages(null);
        if (appContext == null) appContext = context.getApplicationContext();
        if (!"NOPROCESS".equals(state) && !"DISCONNECTED".equals(state)) {
            report("DISCONNECTED");
        }
    }

    public static boolean isConnected() {
        return "CONNECTED".equals(state);
    }

    /** The "remote" of the running profile (host[:port]), or null. */
    public static String getRemote() {
        return isConnected() ? remote : null;
    }

    public static Set<String> getDisallowedApps() {
        return disallowedApps;
    }

    private static void report(String newState) {
        state = newState;
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("connectionState").putExtra("state", newState));
    }

    private static long bytes(long counter) {
        return Math.max(counter, 0L);
    }

    private static String size(long b) {
        if (b < 1024) return b + " B";
        if (b < 1024 * 1024) return String.format(Locale.US, "%.1f KB", b / 1024.0);
        if (b < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1f MB", b / (1024.0 * 1024));
        return String.format(Locale.US, "%.2f GB", b / (1024.0 * 1024 * 1024));
    }
}
