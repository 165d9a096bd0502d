// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): only the members the app calls.
// No network: a load reports a placeholder native ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

/**
 * Fakes a native ad with fixed advertiser, call-to-action and sponsored strings, and a load that
 * always posts onAdLoaded to the main thread without fetching anything, so onError and
 * onMediaDownloaded are never reported.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private View registered;

    public NativeAd(Context context, String placementId) { this.placementId = placementId; }

    @Override public String getPlacementId() { return placementId; }

    public String getAdvertiserName() { return "Ad"; }
    public String getAdCallToAction() { return "Open"; }
    public String getSponsoredTranslation() { return "Sponsored"; }
    public boolean hasCallToAction() { return true; }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() { return new NativeLoadAdConfigBuilder(); }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) config.listener.onAdLoaded(this);
        });
    }

    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickables) { registered = view; }
    public void unregisterView() { registered = null; }
    public void destroy() { registered = null; }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public final class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }
        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }
}
