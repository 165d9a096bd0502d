/*
 * Handles process-wide lifecycle events to decide whether to load an interstitial when the app
 * returns to the foreground. ON_CREATE sets admobEnabled, so the first ON_START after it only
 * clears that flag and the open-ad loading flag instead of loading. ON_STOP marks the next start
 * as hot and resets the pending hot request and the interstitial index. VIP users skip all
 * foreground work.
 */
package com.vt.lib.adcenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ads.AppOpenAdManager;
import app.internal.Logger;

public final class AppLifecycleObserver implements LifecycleObserver {
    public final AdCenterManager manager;

    public AppLifecycleObserver(AdCenterManager adCenterManager) {
        this.manager = adCenterManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        StringBuilder builder = new StringBuilder("centermanager ProcessLifecycleOwner onAppForeground  isVip=");
        androidx.activity.LoggerHelper.appendAndLog(builder, this.manager.isVip());
        // Nothing is loaded for a VIP user.
        if (this.manager.isVip()) {
            return;
        }
        if (this.manager.admobEnabled) {
            this.manager.admobEnabled = false;
            AppOpenAdManager.getInstance().isLoading = false;
            return;
        }
        // A start that finds an app-open ad load in progress clears that flag instead of loading,
        // so only the following start loads.
        if (!AppOpenAdManager.getInstance().isLoading) {
            this.manager.loadInterstitialAdPosition(true);
        } else {
            AppOpenAdManager.getInstance().isLoading = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppCreate() {
        Logger.log("adcenter  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
        this.manager.admobEnabled = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onAppDestory() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Logger.log("centermanager ProcessLifecycleOwner onAppBackground");
        this.manager.appOpenHot = true;
        this.manager.hotRequestPending = false;
        this.manager.currentInterstitialIndex = 0;
    }
}
