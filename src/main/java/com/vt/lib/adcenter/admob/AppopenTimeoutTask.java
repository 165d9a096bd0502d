/*
 * Runs at the load deadline. If neither listener has finished the request, it flags a timeout,
 * reports onLoadFailed to the load callback and sets the state to FAILURE. A listener that fires
 * afterwards sees the flag, clears it and stays silent.
 */
package com.vt.lib.adcenter.admob;

import com.vt.lib.adcenter.utils.AdConstants;

import app.internal.Logger;

import adstate.ErrorReporter;

public final class AppopenTimeoutTask implements Runnable {
    public final AppopenNativeAdLoader loader;

    public AppopenTimeoutTask(AppopenNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (AppopenNativeAdLoader.isLoadFinish(loader)) {
            return;
        }
        AppopenNativeAdLoader.setTimeOut(loader, true);
        Logger.log("admob native timeout");
        ErrorReporter.getInstance();

        if (AppopenNativeAdLoader.getLoadCallback(loader) != null) {
            AppopenNativeAdLoader.getLoadCallback(loader).onLoadFailed();
        }

        AppopenNativeAdLoader.setLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
    }
}
