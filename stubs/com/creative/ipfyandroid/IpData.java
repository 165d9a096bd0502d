// Stand-in for com.creative.ipfyandroid.IpData (IPfy, not served by the registry): one result of the
// public-IP lookup.
package com.creative.ipfyandroid;

public class IpData {
    public final boolean isConnectedToInternet;
    public final String currentIpAddress;
    public final String lastStoredIpAddress;

    public IpData(boolean isConnectedToInternet, String currentIpAddress, String lastStoredIpAddress) {
        this.isConnectedToInternet = isConnectedToInternet;
        this.currentIpAddress = currentIpAddress;
        this.lastStoredIpAddress = lastStoredIpAddress;
    }
}
