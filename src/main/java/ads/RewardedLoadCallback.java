/*
 * Callback for RewardedAdManager2.loadAd, the load path that arms no timeout. Success stores the
 * ad in preloadedAd, attaches the manager's fullScreenCallback, clears isLoading, stamps loadTime
 * and calls notifyAdLoaded. Failure clears isLoading, then either hands the placement to
 * AdCenterManager's next rewarded video position or tells adCallback onAdFailed; the error is
 * reported either way.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager2 owner;

    public RewardedLoadCallback(RewardedAdManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", ad, RewardedAdManager2.TAG);
        owner.preloadedAd = ad;
        owner.preloadedAd.setFullScreenContentCallback(owner.fullScreenCallback);
        owner.isLoading = false;
        owner.loadTime = androidx.activity.TimeAndLogHelper.now();
        owner.notifyAdLoaded();
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(RewardedAdManager2.TAG, "loadAd2, onAdFailedToLoad = " + loadAdError);
        owner.isLoading = false;
        // Only an empty id list moves to the next position; with ids left, the failure goes to the
        // listener and no further load starts here.
        if (ListUtils.isEmpty(owner.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(owner.placementId);
        } else {
            Log.i(RewardedAdManager2.TAG, "onAdFailedToLoad.");
            if (owner.adCallback != null) {
                owner.adCallback.onAdFailed();
            }
        }
        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
}
