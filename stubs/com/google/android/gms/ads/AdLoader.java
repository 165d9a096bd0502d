// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.Placeholder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Fakes the native ad loader: loadAd ignores the request and posts to the main thread a
 * placeholder NativeAd and then onAdLoaded, or, for a null or blank unit id, only the
 * invalid-request error.
 */
public final class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            if (Placeholder.invalidId(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(Placeholder.invalidIdError());
                return;
            }
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(context));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        /**
         * The options are dropped here, unlike the SDK, which applies them to the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(context, adUnitId, nativeListener, adListener); }
    }
}
