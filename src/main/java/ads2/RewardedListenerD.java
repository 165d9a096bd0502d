/*
 * Forwards AppLovin MAX rewarded-ad events for AppLovinRewardedManager to its listener while
 * updating the manager's flags. Load callbacks set loadFinished and drop the result if timedOut is
 * already set. Otherwise a success builds an ApplovinRewardedAdEntity, and a failure either
 * requests the next reward-interstitial position when the queue is empty or reports onAdFailed.
 * Closing the ad sends onAdClosed followed by a zero reward.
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

public final class RewardedListenerD implements MaxRewardedAdListener {

    public final AppLovinRewardedManager manager;

    public RewardedListenerD(AppLovinRewardedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // isShowing is set false on display, and the ad reference is dropped so a later show needs
        // a new load.
        manager.isShowing = false;
        manager.rewardedAd = null;
        manager.isLoading = false;

        if (manager.listener != null) {
            manager.listener.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.placement);
        }

        // Follows onAdClosed with amount 0, independent of any reward from onUserRewarded.
        if (manager.listener != null) {
            manager.listener.onReward(0, manager.placement);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Same reset as onAdDisplayed, reported to the listener as a close.
        manager.isShowing = false;
        manager.rewardedAd = null;
        manager.isLoading = false;

        Log.i("RewardedAd", "onAdClosed.");

        if (manager.listener != null) {
            manager.listener.onAdClosed(manager.placement);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);

        // The network name is only logged; an exception there does not stop the load handling.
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

        // Set before the timeout check so a pending timeout sees the load as finished.
        manager.loadFinished = true;
        // The timeout has already handled this attempt, so the late result is dropped and the flag
        // reset.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }

        manager.isLoading = false;

        new Date().getTime();

        Log.i("RewardedAd", "onAdLoaded.");

        if (manager.listener != null) {
            // 广告加载成功时，创建广告实体
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardedType(manager.placement);
            manager.listener.onAdLoaded(adEntity);
        }

        ErrorReporter.getInstance();
    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + error.toString());

        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.toString());

        manager.loadFinished = true;
        // Same rule as onAdLoaded: a failure after the timeout is dropped.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }

        manager.isLoading = false;

        // An empty queue means every id has been tried, so the next reward-interstitial position
        // is requested; otherwise the listener gets onAdFailed and no further id is loaded here.
        if (ListUtils.isEmpty(manager.queue)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(manager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");

            if (manager.listener != null) {
                manager.listener.onAdFailed();
            }
        }

        // Reported on every failure that was not dropped.
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");

        int rewardAmount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.listener != null) {
            manager.listener.onReward(rewardAmount, manager.placement);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }
}
