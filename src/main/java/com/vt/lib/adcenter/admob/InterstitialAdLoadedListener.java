/*
 * Takes the interstitial native ad from AdMob, caches it on the loader, logs which mediation
 * adapter served it and marks the load finished. If the timeout task has not fired, the ad goes to
 * the load callback, then the layout turns white and the ready callback receives it. Any exception
 * there sets the state to FAILURE.
 */
package com.vt.lib.adcenter.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

public final class InterstitialAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final InterstitialNativeAdLoader loader;

    public InterstitialAdLoadedListener(InterstitialNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Only the first ad per loader is kept; a second delivery is ignored.
        if (InterstitialNativeAdLoader.getNativeAd(loader) != null)
            return;
        // TextUtils.isEmpty treats null and "" alike, so either case picks the null log line.
        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {

            Logger.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = "
                    + adapterClassName + ", id = " + InterstitialNativeAdLoader.getNativeAdIdOne(loader));
        } else
            Logger.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = null , id = " + InterstitialNativeAdLoader.getNativeAdIdOne(loader));

        InterstitialNativeAdLoader.setNativeAd(loader, nativeAd);

        Logger.log("admob interstitial native onAdLoaded isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(loader) + ","
                + "nativeAdIdOne=" + InterstitialNativeAdLoader.getNativeAdIdOne(loader));

        Logger.log("admob interstitial native cache, onNativeAdLoaded success");
        // A timed-out request still keeps its ad, since it was stored above. The callbacks are
        // skipped because they already heard onLoadFailed from the timeout task.
        InterstitialNativeAdLoader.finishLoad(loader);
        if (InterstitialNativeAdLoader.isTimeOut(loader)) {
            InterstitialNativeAdLoader.setTimeOut(loader, false);
            return;
        }

        try {
            if (InterstitialNativeAdLoader.getLoadCallback(loader) != null) {
                InterstitialNativeAdLoader.getLoadCallback(loader).onNativeAdLoaded(nativeAd);
            }
            if (loader.getLayout() != null) {
                loader.getLayout().setBackgroundColor(AdCenterManager.getInstance().getWhiteColor());
            }
            if (loader.getCallback() != null) {
                loader.getCallback().onAdReady(loader.getLayout());
            }
        } catch (Exception e) {
            InterstitialNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        }
    }
}
