/*
 * Fires at the load deadline for an interstitial native request. If either listener has already
 * finished the load, it returns at once. Otherwise it sets the timeout flag the listeners check,
 * reports onLoadFailed and marks the state FAILURE.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

import adstate.ErrorReporter;

public final class InterstitialTimeoutTask implements Runnable {
    public final InterstitialNativeAdLoader loader;

    public InterstitialTimeoutTask(InterstitialNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (InterstitialNativeAdLoader.isLoadFinish(loader)) {
            return;
        }
        InterstitialNativeAdLoader.setTimeOut(loader, true);
        Logger.log("admob interstitial native timeout");
        ErrorReporter.getInstance();

        if (InterstitialNativeAdLoader.getLoadCallback(loader) != null) {
            InterstitialNativeAdLoader.getLoadCallback(loader).onLoadFailed();
        }

        InterstitialNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
    }
}
