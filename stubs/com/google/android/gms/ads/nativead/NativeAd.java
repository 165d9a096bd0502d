// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads): only the members the app calls.
// No network: a load reports a placeholder ad (or, without an ad unit id, the SDK's invalid-request
// error); show reports shown, then dismissed.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import java.util.ArrayList;
import java.util.List;

/** The placeholder native ad: headline "Ad", a solid image, no video. */
public class NativeAd {
    public NativeAd(Context context) {}

    /**
     * Fixed texts here; a real ad gives its own assets, any of which may be null.
     */
    public String getHeadline() { return "Ad"; }
    public String getBody() { return "Ad"; }
    public String getCallToAction() { return "Open"; }
    public Image getIcon() { return new Image(); }

    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        images.add(new Image());
        return images;
    }

    public MediaContent getMediaContent() { return () -> false; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public void destroy() {}

    public static class Image {
        public Drawable getDrawable() { return new ColorDrawable(Color.rgb(255, 214, 102)); }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
