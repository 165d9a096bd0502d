/*
 * Stores as the manager's current activity each created activity whose class name contains
 * MainActivity, HomeActivity or SplashActivity. On each resume it calls the listener's isVip if a
 * listener was given. The remaining lifecycle callbacks are empty, so only creation and resume
 * have any effect.
 */
package com.vt.lib.adcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.internal.Logger;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AdCenterManager.AdMarker listener;
    public final AdCenterManager manager;

    public ActivityLifecycleTracker(AdCenterManager adCenterManager, AdCenterManager.AdMarker mainAppLifecycleListener) {
        this.manager = adCenterManager;
        this.listener = mainAppLifecycleListener;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.log("centermanager registerActivityLifecycleCallbacks onActivityCreated");
        // The match is on substrings of the fully qualified class name, so a class such as
        // SplashActivityV2 also matches.
        if (activity.getClass().getName().contains("MainActivity") || activity.getClass().getName().contains("HomeActivity") || activity.getClass().getName().contains("SplashActivity")) {
            // A later match overwrites an earlier one, so the field holds the most recently
            // created matching activity, not necessarily the one on screen.
            this.manager.activity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Does nothing when no listener was given at construction; otherwise it asks the VIP check
        // and drops the answer.
        AdCenterManager.AdMarker adMarker = this.listener;
        if (adMarker != null) {
            adMarker.isVip();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
