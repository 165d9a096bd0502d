/*
 * Closes the app-open native ad screen on click and tells the AppOpenListener registered with the
 * shared AdCenterManager, if any, that the hot-start ad is done.
 */
package app.ads.click;

import android.view.View;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.activity.AppOpenNativeActivity;

import ads.AppOpenAdManager;


public final class AppOpenCloseListener
        implements View.OnClickListener {

    private final AppOpenNativeActivity activity;

    public AppOpenCloseListener(AppOpenNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        AdCenterManager adCenterManager = AdCenterManager.getInstance();
        // interEnabled is cleared before the callback runs, so the listener already sees it false.
        adCenterManager.interEnabled = false;
        AppOpenAdManager.AppOpenListener showCoverListener = adCenterManager.adLoadListener;
        if (showCoverListener != null) {
            showCoverListener.onHotStartAdResult(true);
        }
    }
}
