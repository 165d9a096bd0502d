/*
 * Receives MAX rewarded ad events for RewardedAdManager2, turns them into AdEventListener calls,
 * and updates the manager's flags. Each load result sets loaded and is dropped if timedOut is
 * already set, which is the handshake with RewardedTimeoutTask3. Otherwise, a successful load
 * clears loading and reports an ApplovinRewardedAdEntity, and a failure either falls back through
 * AdCenterManager or reports onAdFailed. Display and hide events clear the ad reference and report
 * shown, closed and reward events.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;
import app.internal.Logger;

import java.util.Date;

public final class RewardedAdManagerListener implements MaxRewardedAdListener
{
    public final RewardedAdManager2 manager;

    public RewardedAdManagerListener(RewardedAdManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad)
    {

    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad)
    {

    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward)
    {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The reward amount is passed through as given. onAdHidden later also reports a reward of
        // 0 for the same placement.
        int amount = reward.getAmount();

        RewardedAdManager2 manager = this.manager;
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener callback = manager.callback;
        if (callback != null)
        {
            callback.onReward(amount, manager.placement);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad)
    {
        RewardedAdManager2 manager = this.manager;
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);

        // getNetworkName is used only for logging. Any exception here, including one from a null
        // ad, is caught and printed, so load handling continues.
        try
        {
            String networkName = ad.getNetworkName();
            String contentMsg;
            if (!TextUtils.isEmpty(networkName))
            {
                contentMsg = "applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + manager.adId;
            } else
            {
                contentMsg = "applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + manager.adId;
            }
            Logger.log(contentMsg);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(manager.timedOut)
                .append(",currentAdId="), manager.adId);

        manager.loaded = true;
        // RewardedTimeoutTask3 has already set timedOut and moved on to another source, so this
        // result only clears the flag and is not reported.
        if (manager.timedOut)
        {
            manager.timedOut = false;
            return;
        }

        manager.loading = false;
        long loadedTime = new Date().getTime();

        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.callback != null)
        {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            // The placement reaches the callback through setRewardedType.
            adEntity.setRewardedType(manager.placement);
            manager.callback.onAdLoaded(adEntity);
        }

        ErrorReporter.getInstance();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

        RewardedAdManager2 manager = this.manager;
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + error.toString());

        manager.loaded = true;
        if (manager.timedOut)
        {
            manager.timedOut = false;
            return;
        }

        manager.loading = false;

        // With an empty queue, the placement goes to loadNextAppOpenAdPosition, the same call the
        // timeout task makes. With entries left, only onAdFailed is called.
        if (ListUtils.isEmpty(manager.queue))
        {
            AdCenterManager.getInstance().loadNextAppOpenAdPosition(manager.placement);
        } else
        {
            Log.i("RewardedAd", "onAdFailedToLoad.");

            if (manager.callback != null)
            {
                manager.callback.onAdFailed();
            }
        }

        // The error is reported in both branches, but not when the result arrived after a timeout.
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdDisplayed(MaxAd ad)
    {

        RewardedAdManager2 manager = this.manager;
        // Once the ad is displayed, the reference is dropped and loading is cleared, so the
        // manager no longer holds this ad.
        manager.showing = false;
        manager.rewardedAd = null;
        manager.loading = false;
        AdEventListener callback = manager.callback;
        if (callback != null)
        {
            callback.onAdShowed();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        RewardedAdManager2 manager = this.manager;
        manager.showing = false;
        manager.rewardedAd = null;
        manager.loading = false;
        // Logged as a close because a display failure is reported to the callback as onAdClosed.
        Log.i("RewardedAd", "onAdClosed.");
        AdEventListener callback = manager.callback;
        if (callback != null)
        {
            callback.onAdClosed(manager.placement);
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad)
    {
        RewardedAdManager2 manager = this.manager;
        // Close is reported before a reward of 0. The manager's flags are not changed here.
        AdEventListener callback = manager.callback;
        if (callback != null)
        {
            callback.onAdClosed(manager.placement);
        }
        AdEventListener callback2 = manager.callback;
        if (callback2 != null)
        {
            callback2.onReward(0, manager.placement);
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad)
    {

    }
}
