/*
 * Load callback for a RewardedAdManager3 request. On success the ad is cached in owner.cachedAd
 * with owner.fullScreenCallback attached, isLoading is cleared, the load time is stamped and
 * notifyAdLoaded is called. On failure isLoading is cleared, the next step depends on whether
 * pendingIds is empty, and the error is always reported.
 */
package ads;

import android.util.Log;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import collectionutil.ListUtils;
import adstate.ErrorReporter;

public final class RewardedAdLoadListenerSecond extends RewardedAdLoadCallback {

    public final RewardedAdManager3 owner;

    public RewardedAdLoadListenerSecond(RewardedAdManager3 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(
            RewardedAd rewardedAd
    ) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        owner.cachedAd = rewardedAd;
        owner.cachedAd.setFullScreenContentCallback(owner.fullScreenCallback);
        // Cleared before notifyAdLoaded, so the owner no longer counts as loading when its
        // listeners are told.
        owner.isLoading = false;
        // loadTime records when the cached ad arrived, as given by TimeAndLogHelper.now.
        owner.loadTime = androidx.activity.TimeAndLogHelper.now();
        owner.notifyAdLoaded();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(
            LoadAdError loadAdError
    ) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        owner.isLoading = false;
        // When no ids remain, the next Sptwo position is requested from the ad center;
        // otherwise only the event listener hears about the failure.
        if (ListUtils.isEmpty(owner.pendingIds)) {
            com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(owner.placementId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (owner.eventListener != null) {
                owner.eventListener.onAdFailed();
            }
        }
        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
}
