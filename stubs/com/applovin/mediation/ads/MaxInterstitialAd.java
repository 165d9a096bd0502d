// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): only the members the app calls.
// No network: a load reports a placeholder ad; show reports displayed (and the reward), then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.internal.PlaceholderAd;

public class MaxInterstitialAd {
    protected final String adUnitId;
    protected PlaceholderAd loaded;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    protected MaxAdListener listener() { return listener; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            loaded = new PlaceholderAd(adUnitId, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() { return loaded != null; }

    public void showAd() { showAd(null); }

    public void showAd(String placement) {
        if (loaded == null) return;
        PlaceholderAd ad = new PlaceholderAd(adUnitId, placement);
        loaded = null;
        if (listener != null) listener.onAdDisplayed(ad);
        PlaceholderAd.post(() -> {
            onShown(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    protected void onShown(PlaceholderAd ad) {}

    public void destroy() { loaded = null; }
}
