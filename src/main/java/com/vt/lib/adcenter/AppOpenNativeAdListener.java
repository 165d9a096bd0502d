/*
 * Decides what to do with a loaded app-open native ad, reading and setting flags on the
 * AdCenterManager singleton. Unless a guard returns early, the ad is stored on the manager given
 * at construction and shown by starting AppOpenNativeActivity from the given activity. With no
 * activity, or when loading fails, it moves on to the next interstitial position.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.adcenter.activity.AppOpenNativeActivity;
import com.vt.lib.adcenter.admob.AppopenNativeAdLoader;

import app.internal.Logger;

public final class AppOpenNativeAdListener implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
    public final AdCenterManager manager;
    public final Activity activity;

    public AppOpenNativeAdListener(AdCenterManager adCenterManager, Activity activity) {
        this.manager = adCenterManager;
        this.activity = activity;
    }

    @Override // com.vt.lib.adcenter.admob.AppopenNativeAdLoader.AppopenNativeLoadCallback
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        if (!AdCenterManager.getInstance().appOpenHot) {
            Logger.log("adcenter  openadmulti admob inter cold in");
            // On a cold start a recorded interstitial failure is cleared here and the ad is
            // dropped; otherwise the ad is dropped if interEnabled is already set.
            if (AdCenterManager.getInstance().interstitialFailed) {
                AdCenterManager.getInstance().interstitialFailed = false;
                Logger.log("InterstitialOpenAd show failed is in main");
                return;
            } else if (AdCenterManager.getInstance().interEnabled) {
                return;
            }
        } else {
            Logger.log("adcenter  openadmulti admob inter hot in");
            if (AdCenterManager.getInstance().hotRequestPending) {
                return;
            }
            // On a hot start only the first loaded ad passes, because hotRequestPending stays set
            // until onAppBackground clears it.
            AdCenterManager.getInstance().hotRequestPending = true;
        }
        if (AdCenterManager.getInstance().interEnabled) {
            return;
        }
        Activity activity = this.activity;
        if (activity != null) {
            AdCenterManager.getInstance().interEnabled = true;
            this.manager.nativeAd = nativeAd;
            int defaultType = AppOpenNativeActivity.DEFAULT_TYPE;
            activity.startActivity(new Intent(activity, (Class<?>) AppOpenNativeActivity.class));
            return;
        }
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
    }

    @Override // com.vt.lib.adcenter.admob.AppopenNativeAdLoader.AppopenNativeLoadCallback
    public final void onLoadFailed() {
        AdCenterManager.getInstance().loadNextInterstitialAdPosition(true);
    }
}
