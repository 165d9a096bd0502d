/*
 * Load callback for a RewardedManager request. On success the ad becomes owner.fallbackAd with
 * owner.fullScreenCallback attached, the load time is stamped and notifyAdLoaded runs. On failure,
 * an empty pendingAdIds list sends placementId to the ad center for its next AdMob reward
 * position; otherwise only listener.onAdFailed is called.
 */
package ads;

import android.util.Log;


import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adstate.ErrorReporter;

public final class RewardedAdLoadListener2 extends RewardedAdLoadCallback {

    public final RewardedManager owner;

    public RewardedAdLoadListener2(RewardedManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        owner.fallbackAd = rewardedAd;
        // Attached before notifyAdLoaded, so the callback is in place before anyone is told the ad
        // is ready.
        owner.fallbackAd.setFullScreenContentCallback(owner.fullScreenCallback);
        owner.isShowing = false;
        owner.loadTimeMillis = androidx.activity.TimeAndLogHelper.now();
        owner.notifyAdLoaded();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        owner.isShowing = false;
        if (collectionutil.ListUtils.isEmpty(owner.pendingAdIds)) {
            com.vt.lib.adcenter.AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(owner.placementId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (owner.listener != null) {
                owner.listener.onAdFailed();
            }
        }
        // The error goes to ErrorReporter on both branches.
        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
}
