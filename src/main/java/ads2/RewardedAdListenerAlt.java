/*
 * Handles MAX rewarded ad callbacks for AppLovinRewardedManagerBeta and reports them to its
 * AdEventListener. A load result that comes after RewardedTimeoutTaskBeta set timedOut is dropped;
 * otherwise isLoading is cleared and the result is reported. A failure with an empty queue sends
 * the placement to AdCenterManager's next AppLovin reward position, and with ids remaining the
 * listener gets onAdFailed. Display and display failure clear rewardedAd and isLoading, and each
 * close sends onAdClosed and then onReward with amount 0.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.Date;

public final class RewardedAdListenerAlt implements MaxRewardedAdListener {
    public final AppLovinRewardedManagerBeta manager;

    public RewardedAdListenerAlt(AppLovinRewardedManagerBeta manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

        // The MAX reward amount goes to the listener with the placement.
        int amount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.listener != null) {
            manager.listener.onReward(amount, manager.placement);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);

        try {
            // Network name lookup is guarded so an exception only logs and load handling
            // continues.
            String getNetworkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(getNetworkName))
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + getNetworkName + ", id = " + manager.adId);
            else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + manager.adId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Logger.log("applovin rewarded onAdLoaded isTimeOut=" + manager.timedOut + "," +
                "currentAdId=" + manager.adId);

        // Set on success and failure so the pending timeout returns early.
        manager.loadFinished = true;

        // A success after the timeout handed off is ignored apart from clearing the flag.
        if (manager.timedOut) {
            manager.timedOut = false;
        } else {
            manager.isLoading = false;
            new Date().getTime();

            Log.i("RewardedAd", "onAdLoaded.");
            if (manager.listener!= null) {
                // The placement is carried as the entity's rewarded type so the listener can match
                // it.
                AdEntity entity = new ApplovinRewardedAdEntity();
                entity.setRewardedType(manager.placement);
                manager.listener.onAdLoaded(entity);
            }
            ErrorReporter.getInstance();
        }
    }
    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + maxError);

        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + maxError.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ","
                + "loadAdError=" + maxError.toString());

        // Marks the attempt ended so RewardedTimeoutTaskBeta becomes a no-op.
        manager.loadFinished = true;

        // A failure after the timeout is dropped without a report.
        if (manager.timedOut) {
            manager.timedOut = false;
        } else {
            manager.isLoading = false;
            // An empty queue moves to the next AppLovin reward position; otherwise the listener
            // receives onAdFailed.
            if (ListUtils.isEmpty(manager.queue)) {
                AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(manager.placement);
            } else {
                Log.i("RewardedAd", "onAdFailedToLoad.");
                if (manager.listener != null) {
                    manager.listener.onAdFailed();
                }
            }
            // Only failures that had not timed out report the MAX error.
            androidx.activity.TimeAndLogHelper.reportMaxError(maxError, ErrorReporter.getInstance());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // The shown ad is released and isLoading cleared, so another show needs a new ad in
        // rewardedAd.
        manager.rewardedAd = null;
        manager.isLoading = false;
        if (manager.listener!= null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Each close produces onAdClosed followed by onReward with amount 0, besides any real
        // amount from onUserRewarded.
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.placement);
        }
        if (manager.listener != null) {
            manager.listener.onReward(0, manager.placement);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Clears the same state as onAdDisplayed and reports the failure to the listener as a
        // close, without onReward.
        manager.rewardedAd = null;
        manager.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.placement);
        }
    }
}
