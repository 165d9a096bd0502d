/*
 * Handles MAX rewarded ad events for a RewardedAdManager3 slot and forwards them to the slot's
 * listener. Each load result sets cancelled and is dropped when timedOut is already set.
 * Otherwise, a successful load clears loading and reports an ApplovinRewardedAdEntity, and a
 * failure either calls AdCenterManager.loadNextRewardedSpsixAd or reports onAdFailed, depending on
 * the slot's history. Display events clear the ad reference, and hide events report a close and a
 * zero reward.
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

public final class RewardedAdSlotListener implements MaxRewardedAdListener
{
    public final RewardedAdManager3 slot;

    public RewardedAdSlotListener(RewardedAdManager3 slot)
    {
        this.slot = slot;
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
        int amount = reward.getAmount();

        RewardedAdManager3 slot = this.slot;
        Log.i("RewardedAd", "onEarnedReward.");
        // The amount is passed through unchanged with the slot's placement.
        if (slot.listener != null)
        {
            slot.listener.onReward(amount, slot.placement);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad)
    {
        RewardedAdManager3 slot = this.slot;
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + slot.rewardedAd);

        // The network name feeds only the log line. Exceptions here, including one from a null ad,
        // are caught, so the flags below still update.
        try
        {
            String networkName = ad.getNetworkName();
            String contentMsg;
            if (!TextUtils.isEmpty(networkName))
            {
                contentMsg = "applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + slot.adUnitId;
            } else
            {
                contentMsg = "applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + slot.adUnitId;
            }
            Logger.log(contentMsg);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(slot.timedOut)
                .append(",currentAdId="), slot.adUnitId);

        // cancelled is set before the timedOut check on every load result, success or failure.
        slot.cancelled = true;
        // For a timed-out attempt, only the flag is cleared; the listener hears nothing.
        if (slot.timedOut)
        {
            slot.timedOut = false;
            return;
        }

        slot.loading = false;
        long loadedTime = new Date().getTime();

        Log.i("RewardedAd", "onAdLoaded.");
        if (slot.listener != null)
        {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setRewardedType(slot.placement);
            slot.listener.onAdLoaded(adEntity);
        }

        ErrorReporter.getInstance();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

        RewardedAdManager3 slot = this.slot;
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + slot.adUnitId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + slot.timedOut + ",loadAdError=" + error.toString());

        slot.cancelled = true;
        if (slot.timedOut)
        {
            slot.timedOut = false;
            return;
        }

        slot.loading = false;

        // An empty history sends the placement on to loadNextRewardedSpsixAd; a non-empty one ends
        // with onAdFailed.
        if (ListUtils.isEmpty(slot.history))
        {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(slot.placement);
        } else
        {
            Log.i("RewardedAd", "onAdFailedToLoad.");

            if (slot.listener != null)
            {
                slot.listener.onAdFailed();
            }
        }

        // Reported after either branch, but skipped for results that arrive after a timeout.
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public final void onAdDisplayed(MaxAd ad)
    {

        RewardedAdManager3 slot = this.slot;
        // The ad reference is dropped as soon as the ad is shown. Unlike
        // RewardedAdManagerListener, there is no showing flag to clear.
        slot.rewardedAd = null;
        slot.loading = false;
        if (slot.listener != null)
        {
            slot.listener.onAdShowed();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        RewardedAdManager3 slot = this.slot;
        slot.rewardedAd = null;
        slot.loading = false;
        Log.i("RewardedAd", "onAdClosed.");
        // A display failure is reported as a close with no reward call.
        if (slot.listener != null)
        {
            slot.listener.onAdClosed(slot.placement);
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad)
    {
        RewardedAdManager3 slot = this.slot;
        if (slot.listener != null)
        {
            slot.listener.onAdClosed(slot.placement);
        }
        // Close is reported first, then a reward of 0 for the same placement.
        if (slot.listener != null)
        {
            slot.listener.onReward(0, slot.placement);
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad)
    {

    }
}
