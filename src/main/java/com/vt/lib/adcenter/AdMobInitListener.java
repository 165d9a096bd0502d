/*
 * Completion callback for Mobile Ads SDK initialization that only writes a log line; the status it
 * receives is neither read nor stored.
 */
package com.vt.lib.adcenter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.internal.Logger;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Logger.log("centermanager  initAdMob  onInitializationComplete");
    }
}
