/*
 * On click, finishes an InterstitialNativeActivity. For adType 4 or 5, it reports onAdFailed to
 * the matching AdCenterManager listener, then selects a queue and starts a new rewarded load, both
 * with an empty string. Any other adType only finishes the activity.
 */
package app.ads.click;

import android.view.View;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.activity.InterstitialNativeActivity;

public final class InterstitialCloseListener
        implements View.OnClickListener {

    private final InterstitialNativeActivity activity;

    public InterstitialCloseListener(InterstitialNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        if (activity.adType == 4) {
            AdCenterManager adCenterManager = AdCenterManager.getInstance();
            AdCenterManager.AdLoadListener listener = adCenterManager.adListener;
            if (listener != null) {
                listener.onAdFailed();
            }
            adCenterManager.selectSpecificQueue("");
            adCenterManager.loadRewardedSpecificAd("");
        } else if (activity.adType == 5) {
            AdCenterManager adCenterManager = AdCenterManager.getInstance();
            AdCenterManager.AdListener2 sponeListener = adCenterManager.adListener2;
            if (sponeListener != null) {
                sponeListener.onAdFailed();
                // Only the type-5 listener is cleared after use, so a later close cannot report to
                // it again; the type-4 adListener stays registered.
                adCenterManager.adListener2 = null;
            }
            adCenterManager.selectSponeQueue("");
            adCenterManager.loadRewardedSponeAdPosition("");
        }
    }
}
