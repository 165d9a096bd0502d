/*
 * Forwards AppLovin MAX rewarded-ad events for RewardedAdManagerB to its AdEventListener while
 * updating the manager's flags. Load callbacks set loadDone so RewardedTimeoutA stands down, and
 * they drop the result if the timeout already fired. Otherwise a success is reported through
 * notifyLoaded and a failure is handled below. The reward amount comes from the MAX reward in
 * onUserRewarded; closing the ad sends no reward event of its own.
 */
package ads2;

import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;

import java.util.Date;

public final class RewardedListenerA implements MaxRewardedAdListener {

    public final RewardedAdManagerB manager;

    public RewardedListenerA(RewardedAdManagerB manager) {
        this.manager = manager;
    }

    // ================= 展示相关 =================

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // A display event clears the load state and the callback gets onAdOpened; the session ends
        // in onAdHidden, which reports onAdClosed.
        // Dropping the ad reference means a shown ad is never reused; the next show needs a fresh
        // load.
        manager.rewardedAd = null;
        manager.loading = false;
        if (manager.callback != null) {
            manager.callback.onAdShowed();
        }
    }

    /**
     * Reports only the close; any reward reaches the callback through onUserRewarded.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        manager.showing = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null) {
            manager.callback.onAdClosed(manager.placement);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    /**
     * A failed display resets the same state as a display, plus showing, and is reported as a
     * close so the caller treats the session as over.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        manager.showing = false;
        manager.rewardedAd = null;
        manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null) {
            manager.callback.onAdClosed(manager.placement);
        }
    }

    // ================= 加载回调 =================

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);

        Logger.log("applovin rewarded onAdLoaded isTimeOut=" + manager.timedOut + ",currentAdId=" + manager.adId);

        // The network name lookup is only for logging; an exception there does not stop the load
        // handling.
        try {
            String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + manager.adId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + manager.adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the timeout check so RewardedTimeoutA, if still pending, sees the load as
        // finished.
        manager.loadDone = true;

        // RewardedTimeoutA has already moved to the next position, so this late result is dropped.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }

        manager.loading = false;

        new Date().getTime();

        manager.notifyLoaded();

        ErrorReporter.getInstance();
    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.toString());

        manager.loadDone = true;

        // Same rule as onAdLoaded: a failure after the timeout is dropped.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }

        manager.loading = false;

        // With no ids left, the next position is requested; with ids left, the failure goes to the
        // callback and no further id is loaded here.
        if (ListUtils.isEmpty(manager.remainingIds)) {
            AdCenterManager.getInstance().loadNextRewardedAdPosition(manager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.callback != null) {
                manager.callback.onAdFailed();
            }
        }

        // Reported on every failure that was not dropped, after either branch.
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    // ================= 奖励回调 =================

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {

        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

        // Taken from the MAX reward and passed on unchanged with the placement.
        int rewardAmount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.callback != null) {
            manager.callback.onReward(rewardAmount, manager.placement);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }
}
