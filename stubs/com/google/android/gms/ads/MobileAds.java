// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.Placeholder;

public final class MobileAds {
    private MobileAds() {}

    /**
     * A fixed text, not a version number like the SDK's.
     */
    public static String getVersion() { return "stand-in"; }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) Placeholder.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
