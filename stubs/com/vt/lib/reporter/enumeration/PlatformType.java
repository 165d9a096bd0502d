// Stand-in for com.vt.lib.reporter.enumeration.PlatformType (the maker's reporter library, not served by the
// registry): the analytics back ends an event goes to.
package com.vt.lib.reporter.enumeration;

public enum PlatformType {
    PLATFORM_FIREBASE,
    PLATFORM_DATARANGERS
}
