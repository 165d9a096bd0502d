/*
 * Records the outcome of an interstitial native ad request on its InterstitialNativeAdLoader. A
 * load sets SUCCESS. A failure sets FAILURE, logs the error with the ad ID, marks the load
 * finished and calls onLoadFailed on the load callback, unless the timeout task has already done
 * so for this request.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

import adstate.ErrorReporter;

public final class InterstitialAdListener extends AdListener {
    public final InterstitialNativeAdLoader loader;

    public InterstitialAdListener(InterstitialNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);

        Logger.log("admob interstitial native adapter onAdFailedToLoad getMediationAdapterClassName = null , "
                + "id=" + InterstitialNativeAdLoader.getNativeAdIdOne(loader) + ","
                + "error = " + loadAdError.toString());

        Logger.log("admob interstitial native onAdFailedToLoad isTimeOut=" + InterstitialNativeAdLoader.isTimeOut(loader)
                + ",loadAdError=" + loadAdError.toString());

        // The finished flag makes a later timeout task return early. If the timeout fired first,
        // its onLoadFailed stands, so this clears the flag for the next request and returns to
        // avoid a second report.
        InterstitialNativeAdLoader.finishLoad(loader);
        if (InterstitialNativeAdLoader.isTimeOut(loader)) {
            InterstitialNativeAdLoader.setTimeOut(loader, false);
            return;
        }
        if (InterstitialNativeAdLoader.getLoadCallback(loader) != null) {
            InterstitialNativeAdLoader.getLoadCallback(loader).onLoadFailed();
        }
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdLoaded() {
        InterstitialNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
        ErrorReporter.getInstance();
    }
}
