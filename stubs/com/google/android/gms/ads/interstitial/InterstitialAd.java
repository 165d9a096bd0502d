// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.Placeholder;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Placeholder.post(() -> {
            if (Placeholder.invalidId(adUnitId)) callback.onAdFailedToLoad(Placeholder.invalidIdError());
            else callback.onAdLoaded(new InterstitialAd());
        });
    }

    public void show(Activity activity) { present(activity, null); }
}
