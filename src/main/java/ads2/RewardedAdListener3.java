/*
 * Forwards a rewarded ad's events to the state and callback held in a RewardedAdManagerA. Each
 * load result first sets loadFinished so RewardedLoadTimeoutTask stays quiet, and is then dropped
 * if that task had already set isTimeOut. A kept load reports an ApplovinRewardedAdEntity tagged
 * with the placement. A failure either moves AdCenterManager to the next rewarded position or
 * reports onAdFailed. Display, display failure, hide and the earned reward each reach the
 * callback.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

import java.util.Date;

public final class RewardedAdListener3 implements MaxRewardedAdListener {
    public final RewardedAdManagerA rewardedAd;
    public RewardedAdListener3(RewardedAdManagerA rewardedAd) {
        this.rewardedAd = rewardedAd;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        final RewardedAdManagerA adManager = this.rewardedAd;
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + adManager.rewardedAd);
        try {
            String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.systemLogE("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + adManager.adId);
            } else {
                Logger.systemLogE("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + adManager.adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.systemLogE("applovin rewarded onAdLoaded isTimeOut=" + adManager.isTimeOut + ",currentAdId=" + adManager.adId);
        // Set before the timeout check so a pending timeout task sees the load as settled.
        adManager.loadFinished = true;
        // A load that arrives after the timeout is ignored
        if (adManager.isTimeOut) {
            adManager.isTimeOut = false;
            return;
        }
        // Cleared only for a kept load; on the timed-out path the timeout task has already cleared
        // it.
        adManager.isLoading = false;
        new Date().getTime();
        Log.i("RewardedAd", "onAdLoaded.");
        if (adManager.callback != null) {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            // The entity carries the placement so the receiver can match it to the request.
            adEntity.setRewardedType(adManager.placement);
            adManager.callback.onAdLoaded(adEntity);
        }
        ErrorReporter.getInstance();
    }
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        final RewardedAdManagerA adManager = this.rewardedAd;
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
        Logger.systemLogE("applovin rewarded adapter onAdLoadFailed id=" + adManager.adId + ",error = " + error.toString());

        Logger.systemLogE("applovin rewarded onAdFailedToLoad isTimeOut=" + adManager.isTimeOut + ",loadAdError=" + error.toString());
        adManager.loadFinished = true;
        if (adManager.isTimeOut) {
            adManager.isTimeOut = false;
            return;
        }

        adManager.isLoading = false;
        // With no ids left the floating ad's waterfall moves to its next position; otherwise the
        // caller hears of the failure.
        if (ListUtils.isEmpty(adManager.remainingIds)) {
            AdCenterManager.getInstance().loadNextRewardedVideoAdPosition(adManager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (adManager.callback != null) {
                adManager.callback.onAdFailed();
            }
        }
        ErrorReporter.getInstance();
    }
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // On display the manager drops the ad and clears showing and isLoading, so a further show
        // needs a fresh load.
        rewardedAd.showing = false;
        rewardedAd.rewardedAd = null;
        rewardedAd.isLoading = false;
        final RewardedAdManagerA adManager = this.rewardedAd;
        if (adManager.callback != null) {
            adManager.callback.onAdShowed();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        RewardedAdManagerA adManager = this.rewardedAd;
        // A display failure resets the same state as a display and reaches the caller as a close.
        adManager.showing = false;
        adManager.rewardedAd = null;
        adManager.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (adManager.callback != null) {
            adManager.callback.onAdClosed(adManager.placement);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        RewardedAdManagerA adManager = this.rewardedAd;
        if (adManager.callback != null) {
            adManager.callback.onAdClosed(adManager.placement);
        }
        // Hiding reports a close, then onReward with amount 0; a show that also triggers
        // onUserRewarded yields two onReward calls.
        if(adManager.callback!=null){
            adManager.callback.onReward(0, adManager.placement);
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The amount from MaxReward is passed on unchanged with the placement.
        int rewardAmount = reward.getAmount();
        RewardedAdManagerA adManager = rewardedAd;
        Log.i("RewardedAd", "onEarnedReward.");
        if (adManager.callback != null) {
            adManager.callback.onReward(rewardAmount, adManager.placement);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
