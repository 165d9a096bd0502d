/*
 * Load callback whose successful ad becomes the RewardedAdManager's backupAd. The ad gets the
 * manager's fullScreenCallback, loadTime is set to TimeAndLogHelper.now(), and the manager's
 * onAdLoaded is called. On failure it clears isLoading, then either hands the position to
 * AdCenterManager when adIdQueue is empty or tells the listener onAdFailed without trying another
 * id. Neither method checks isTimeOut, so every result is applied whenever it arrives.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adstate.ErrorReporter;
import androidx.activity.TimeAndLogHelper;
import android.support.v4.media.session.StringAndAdHelper;
import collectionutil.ListUtils;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCallback3 extends RewardedAdLoadCallback {
    public final RewardedAdManager controller;
    @Override
    public void onAdLoaded(@NotNull RewardedAd rewardedAd) {
        TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", rewardedAd, "RewardedAd");
        controller.backupAd = rewardedAd;
        // The show callback is attached as soon as the ad is stored, so closing a backup ad is
        // handled the same way as closing the main one.
        rewardedAd.setFullScreenContentCallback(controller.fullScreenCallback);
        controller.isLoading = false;
        controller.loadTime = TimeAndLogHelper.now();
        controller.onAdLoaded();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        controller.isLoading = false;
        // A non-empty queue stops here with onAdFailed, leaving the remaining ids in adIdQueue
        // untouched.
        if (ListUtils.isEmpty(controller.adIdQueue)) {
            AdCenterManager.getInstance().loadNextRewardedAdPosition(controller.adPosition);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (controller.listener != null) {
                controller.listener.onAdFailed();
            }
        }
        // Every failure is reported, whichever branch ran.
        StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
    public RewardedLoadCallback3(RewardedAdManager rewardedAdController) {
        this.controller = rewardedAdController;
    }
}
