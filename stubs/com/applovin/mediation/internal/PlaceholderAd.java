// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation.internal;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;

/** The placeholder ad the stand-ins report, and the main-thread callback post. */
public final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final String placement;

    public PlaceholderAd(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    /**
     * Always "AppLovin" here; the SDK names whichever network served the ad.
     */
    @Override public String getNetworkName() { return "AppLovin"; }
    @Override public String getNetworkPlacement() { return adUnitId; }
    @Override public String getPlacement() { return placement; }
    @Override public String getAdUnitId() { return adUnitId; }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
