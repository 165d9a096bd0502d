// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * Fixed height 50; the SDK scales it with the width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
