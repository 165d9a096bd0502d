/*
 * Receives the app-open native ad, stores it on the loader, logs which mediation adapter served it
 * and marks the load finished. Unless the request has timed out, it hands the ad to the load
 * callback, paints the layout white and passes the layout to the ready callback. An exception in
 * those calls sets the load state to FAILURE.
 */
package com.vt.lib.adcenter.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

public final class AppopenAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AppopenNativeAdLoader loader;

    public AppopenAdLoadedListener(AppopenNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A loader keeps only its first ad; later arrivals are dropped without notice.
        if (AppopenNativeAdLoader.getNativeAd(loader) != null)
            return;
        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (!TextUtils.isEmpty(adapterClassName)) {

            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = "
                    + adapterClassName + ", id = " + AppopenNativeAdLoader.getNativeAdIdOne(loader));
        } else
            Logger.log("admob native adapter onAdLoaded getMediationAdapterClassName = null , id = " + AppopenNativeAdLoader.getNativeAdIdOne(loader));

        AppopenNativeAdLoader.setNativeAd(loader, nativeAd);

        Logger.log("admob native onAdLoaded isTimeOut=" + AppopenNativeAdLoader.isTimeOut(loader) + ","
                + "nativeAdIdOne=" + AppopenNativeAdLoader.getNativeAdIdOne(loader));

        Logger.log("admob native cache, onNativeAdLoaded success");
        // The ad is stored before the timeout check, so an ad that arrives late stays cached on
        // the loader even though no callback hears of it.
        AppopenNativeAdLoader.finishLoad(loader);
        if (AppopenNativeAdLoader.isTimeOut(loader)) {
            AppopenNativeAdLoader.setTimeOut(loader, false);
            return;
        }

        try {
            if (AppopenNativeAdLoader.getLoadCallback(loader) != null) {
                AppopenNativeAdLoader.getLoadCallback(loader).onNativeAdLoaded(nativeAd);
            }
            // The layout gets its white background before onAdReady receives it.
            if (loader.getLayout() != null) {
                loader.getLayout().setBackgroundColor(AdCenterManager.getInstance().getWhiteColor());
            }
            if (loader.getCallback() != null) {
                loader.getCallback().onAdReady(loader.getLayout());
            }
        } catch (Exception e) {
            AppopenNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
        }
    }
}
