// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Shared by the ad stand-ins: the placeholder view and the main-thread callback post. */
public final class Placeholder {
    private Placeholder() {}

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        return view;
    }

    /** Like the SDK, a request without an ad unit id fails with ERROR_CODE_INVALID_REQUEST (1). */
    public static boolean invalidId(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    public static com.google.android.gms.ads.LoadAdError invalidIdError() {
        return new com.google.android.gms.ads.LoadAdError(1, "Invalid ad unit ID");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
