// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.internal.Placeholder;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

    protected BaseAdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { adListener = listener; }
    public AdListener getAdListener() { return adListener; }
    public void setAdSize(AdSize size) { adSize = size; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public String getAdUnitId() { return adUnitId; }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            if (destroyed) return;
            if (Placeholder.invalidId(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(Placeholder.invalidIdError());
                return;
            }
            removeAllViews();
            addView(Placeholder.view(getContext()));
            // Only onAdLoaded is sent; the SDK also reports impressions and clicks.
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
