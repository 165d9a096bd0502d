// Stand-in for com.creative.ipfyandroid.IpfyClass (IPfy, not served by the registry): which address family
// the public-IP lookup asks for.
package com.creative.ipfyandroid;

public enum IpfyClass {
    IPv4,
    IPv6,
    UniversalIP
}
