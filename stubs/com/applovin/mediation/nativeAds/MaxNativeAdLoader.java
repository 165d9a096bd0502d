// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.internal.PlaceholderAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private String placement;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }
    public void setPlacement(String placement) { this.placement = placement; }

    /**
     * Always loads a placeholder; the SDK can also report a failure.
     */
    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (listener != null) listener.onNativeAdLoaded(new MaxNativeAdView(context), new PlaceholderAd(adUnitId, placement));
        });
    }

    public void destroy(MaxAd ad) {}
}
