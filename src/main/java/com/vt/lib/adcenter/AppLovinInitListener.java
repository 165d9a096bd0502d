/*
 * Callback for AppLovin SDK initialization that only logs the configuration it receives, via
 * toString; it keeps no state and starts nothing.
 */
package com.vt.lib.adcenter;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.internal.Logger;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Logger.log("centermanager  initApplovinAd  onSdkInitialized = " + appLovinSdkConfiguration.toString());
    }
}
