/*
 * Native ad load states, plus a timeout in milliseconds taken from AdCenterManager.
 */
package com.vt.lib.adcenter.utils;

import com.vt.lib.adcenter.AdCenterManager;

public final class AdConstants {
    public enum NativeAdLoadState {
        DEFAULT,
        LOADING,
        SUCCESS,
        FAILURE
    }

    /**
     * Computed once when the class loads, so later changes to lastLoadTime2 are not seen.
     */
    public static final long TIMEOUT_MILLIS = AdCenterManager.getInstance().lastLoadTime2 * 1000;
}
