/*
 * Records the outcome of an app-open native ad request on its AppopenNativeAdLoader. A load sets
 * the state to SUCCESS. A failure sets FAILURE, logs the error with the ad ID, marks the load
 * finished and calls onLoadFailed on the load callback, unless the timeout task has already
 * reported this request as failed.
 */
package com.vt.lib.adcenter.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

import adstate.ErrorReporter;

public final class AppopenAdListener extends AdListener {
    public final AppopenNativeAdLoader loader;

    public AppopenAdListener(AppopenNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppopenNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);

        Logger.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null , "
                + "id=" + AppopenNativeAdLoader.getNativeAdIdOne(loader) + ","
                + "error = " + loadAdError.toString());

        Logger.log("admob native onAdFailedToLoad isTimeOut=" + AppopenNativeAdLoader.isTimeOut(loader)
                + ",loadAdError=" + loadAdError.toString());

        // Marking the load finished first makes the timeout task return early. If the timeout
        // already fired, the callback heard onLoadFailed then, so this clears the flag for the
        // next request and returns without reporting twice.
        AppopenNativeAdLoader.finishLoad(loader);
        if (AppopenNativeAdLoader.isTimeOut(loader)) {
            AppopenNativeAdLoader.setTimeOut(loader, false);
            return;
        }
        if (AppopenNativeAdLoader.getLoadCallback(loader) != null) {
            AppopenNativeAdLoader.getLoadCallback(loader).onLoadFailed();
        }
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdLoaded() {
        AppopenNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.SUCCESS);
        ErrorReporter.getInstance();
    }
}
