/*
 * Handles the ad delivered for a NativeAdLoader's first-ID request: it caches the first ad, logs
 * the adapter name and marks the load finished. If the loader's timeout flag is set, it clears the
 * flag and reports nothing. Otherwise the cached ad goes to the loader's NativeAdCallback, and the
 * ready callback gets the layout after it is painted white.
 */
package com.vt.lib.adcenter.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader loader;

    public NativeAdLoadedListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Later ads for the same loader are ignored, so deliverNativeAd keeps handing out the
        // first one.
        if (NativeAdLoader.getNativeAd(loader) != null)
            return;
        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {

            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = "
                    + adapterClassName + ", id = " + NativeAdLoader.nativeAdIdOneOf(loader));
        } else
            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = " + NativeAdLoader.nativeAdIdOneOf(loader));

        NativeAdLoader.setNativeAd(loader, nativeAd);

        Logger.log("admob native onAdLoaded isTimeOut=" + NativeAdLoader.isTimeOut(loader) + ","
                + "nativeAdIdOne=" + NativeAdLoader.nativeAdIdOneOf(loader));

        Logger.log("admob native cache, onNativeAdLoaded success");
        NativeAdLoader.setLoadFinish(loader);
        if (NativeAdLoader.isTimeOut(loader)) {
            NativeAdLoader.setTimeOut(loader, false);
            return;
        }

        try {
            if (NativeAdLoader.getNativeAdListener(loader) != null) {
                NativeAdLoader.getNativeAdListener(loader).onNativeAdLoaded(NativeAdLoader.getNativeAd(loader));
            }
            if (loader.getLayout() != null) {
                loader.getLayout().setBackgroundColor(AdCenterManager.getInstance().getWhiteColor());
            }
            if (loader.getCallback() != null) {
                loader.getCallback().onAdReady(loader.getLayout());
            }
        } catch (Exception e) {
            // An exception from either callback sets the state to FAILURE. The cached ad is kept,
            // so deliverNativeAd can still hand it out later.
            NativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        }
    }
}
