/*
 * Forwards AppLovin MAX rewarded-ad events for RewardedAdManagerC to its AdEventListener while
 * updating the manager's flags. Load callbacks set loadDone so RewardedTimeoutC stands down, and
 * they drop the result if the timeout already fired. Otherwise a success builds an
 * ApplovinRewardedAdEntity, and a failure either moves to the next Sptwo position or reports
 * onAdFailed. Closing the ad sends onAdClosed followed by a zero reward, in addition to any reward
 * from onUserRewarded.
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
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.Date;

public final class RewardedListenerC implements MaxRewardedAdListener {

    public final RewardedAdManagerC manager;

    public RewardedListenerC(RewardedAdManagerC manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The reference is cleared as soon as the ad shows, so a later show needs a new load.
        manager.rewardedAd = null;
        manager.loading = false;
        if (manager.callback != null) {
            manager.callback.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (manager.callback != null) {
            manager.callback.onAdClosed(manager.placement);
        }
        // Sent after onAdClosed with amount 0, even if onUserRewarded has already reported a real
        // amount.
        if (manager.callback != null) {
            manager.callback.onReward(0, manager.placement);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display resets the same state as a display and is reported as a close.
        manager.rewardedAd = null;
        manager.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (manager.callback != null) {
            manager.callback.onAdClosed(manager.placement);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);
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

        Logger.log("applovin rewarded onAdLoaded isTimeOut=" + manager.timedOut + ",currentAdId=" + manager.adId);

        // Set before the timeout check so RewardedTimeoutC, if still pending, sees the load as
        // finished.
        manager.loadDone = true;
        // RewardedTimeoutC has already moved on, so this late result is dropped and the flag
        // reset.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }

        manager.loading = false;

        new Date().getTime();

        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.callback != null) {
            // 广告加载成功时，创建广告实体
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            // Unlike RewardedAdManagerB.notifyLoaded, the entity carries only the placement, not
            // the ad id.
            adEntity.setRewardedType(manager.placement);
            manager.callback.onAdLoaded(adEntity);
        }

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

        // Once every id has been tried, this manager moves to the next Sptwo position.
        if (ListUtils.isEmpty(manager.remainingIds)) {
            AdCenterManager.getInstance().loadNextRewardedSptwoAdPosition(manager.placement);
        } else {
            // With ids still left, the failure goes to the callback and no further id is loaded
            // here.
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.callback != null) {
                manager.callback.onAdFailed();
            }
        }

        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

        // Passed on unchanged with the placement.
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
