/*
 * Handles MAX rewarded ad callbacks for AppLovinRewardedManagerAlt, updating its shared fields and
 * forwarding events to its AdEventListener. Load results arriving after RewardedTimeoutTaskAlt set
 * timedOut are dropped; otherwise isLoading is cleared and the outcome is reported. A failed load
 * with an empty queue hands the placement to AdCenterManager's next rewarded-interstitial
 * position, while one with ids left reports onAdFailed. Display and display failure clear
 * rewardedAd and isLoading, and every close sends onAdClosed followed by onReward with amount 0.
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

public final class RewardedAdListener4 implements MaxRewardedAdListener {
    public final AppLovinRewardedManagerAlt manager;

    public RewardedAdListener4(AppLovinRewardedManagerAlt manager) {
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

        // The MAX reward amount is passed to the listener together with the placement.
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
            // Network name lookup is wrapped so a failure there only logs and does not stop the
            // load handling.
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

        // Set for both outcomes so the pending timeout task returns early.
        manager.loadFinished = true;

        // A success after the timeout already handed off only clears the flag, so the listener
        // gets no late onAdLoaded.
        if (manager.timedOut) {
            manager.timedOut = false;
        } else {
            manager.isLoading = false;
            new Date().getTime();

            Log.i("RewardedAd", "onAdLoaded.");
            if (manager.listener!= null) {
                // The placement travels as the entity's rewarded type so the listener can match
                // the ready ad.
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

        // Marks the attempt ended so RewardedTimeoutTaskAlt does nothing when it fires.
        manager.loadFinished = true;

        // After a timeout the failure is dropped without a report.
        if (manager.timedOut) {
            manager.timedOut = false;
        } else {
            manager.isLoading = false;
            // An empty queue moves to the next rewarded-interstitial position; with ids still
            // queued the listener is told of the failure instead.
            if (ListUtils.isEmpty(manager.queue)) {
                AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(manager.placement);
            } else {
                Log.i("RewardedAd", "onAdFailedToLoad.");
                if (manager.listener != null) {
                    manager.listener.onAdFailed();
                }
            }
            // The MAX error is reported only for failures that were not already timed out.
            androidx.activity.TimeAndLogHelper.reportMaxError(maxError, ErrorReporter.getInstance());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Once shown, isShowing, rewardedAd and isLoading are cleared, so showAd does nothing
        // until a new ad is loaded into rewardedAd.
        manager.isShowing = false;
        manager.rewardedAd = null;
        manager.isLoading = false;
        if (manager.listener!= null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Every close sends onAdClosed and then onReward with amount 0, in addition to any amount
        // sent earlier by onUserRewarded.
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
        // Resets the same state as onAdDisplayed and reports the failure as a close, with no
        // onReward call.
        manager.isShowing = false;
        manager.rewardedAd = null;
        manager.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.placement);
        }
    }
}
