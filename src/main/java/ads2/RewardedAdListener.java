/*
 * Receives AppLovin MAX rewarded ad callbacks for one RewardedAdState and turns them into state
 * changes and AdEventListener calls. Load results set loaded, which RewardedTimeoutTask checks,
 * and back off when timedOut shows the timeout already ran. Display callbacks clear showing,
 * loading and rewardedAd. Closing an ad reports onAdClosed followed by a zero-amount onReward,
 * while the real amount is passed on by onUserRewarded.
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

import java.util.Date;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

public final class RewardedAdListener implements MaxRewardedAdListener {

    /**
     * Shared with RewardedTimeoutTask; both read and write its timedOut and loading flags, and the
     * task reads loaded.
     */
    public final RewardedAdState rewardedManager;

    public final void onAdDisplayed(MaxAd ad) {

        // Once displayed, the state drops its ad reference and resets showing and loading before
        // onAdShowed is sent.
        final RewardedAdState adManager = rewardedManager;
        adManager.showing = false;
        adManager.rewardedAd = null;
        adManager.loading = false;

        AdEventListener adEventListener = adManager.listener;

        if (adEventListener != null) {
            adEventListener.onAdShowed();
        }
    }

    public final void onAdClicked(MaxAd ad) {

    }

    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display resets the same state as a successful one and is reported to the
        // listener as a close for slotId.
        final RewardedAdState manager = rewardedManager;

        manager.showing = false;
        manager.rewardedAd = null;
        manager.loading = false;

        manager.getClass();

        Log.i("RewardedAd", "onAdClosed.");

        AdEventListener adEventListener = manager.listener;

        if (adEventListener != null) {
            adEventListener.onAdClosed(manager.slotId);
        }
    }

    public final void onAdHidden(MaxAd ad) {
        // onAdClosed comes first, then onReward with amount 0 for the same slot; a real amount is
        // delivered separately by onUserRewarded.
        AdEventListener adEventListener = rewardedManager.listener;

        if (adEventListener != null) {
            adEventListener.onAdClosed(rewardedManager.slotId);
        }

        AdEventListener rewardListener = rewardedManager.listener;

        if (rewardListener != null) {
            rewardListener.onReward(0, rewardedManager.slotId);
        }
    }

    public final void onAdLoadFailed(String adUnitId, MaxError loadAdError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);

        RewardedAdState manager = rewardedManager;

        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + manager.adId + ",error = " + loadAdError.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + manager.timedOut + ",loadAdError=" + loadAdError.toString());
        // Marks the load finished so RewardedTimeoutTask does nothing if it runs later.
        manager.loaded = true;

        // When the timeout already ran, it has set loading false and asked AdCenterManager for the
        // next position, so only the flag is cleared and the error goes unreported.
        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        manager.loading = false;

        // An empty allIds list hands over to the next AdMob reward position; otherwise the
        // listener gets onAdFailed.
        if (ListUtils.isEmpty(manager.allIds)) {
            AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(manager.slotId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");

            AdEventListener adEventListener = manager.listener;
            if (adEventListener != null) {
                adEventListener.onAdFailed();
            }
        }
        // Reached only when the timeout had not run.
        androidx.activity.TimeAndLogHelper.reportMaxError(loadAdError, ErrorReporter.getInstance());
    }

    public final void onAdLoaded(MaxAd ad) {

        RewardedAdState manager = rewardedManager;

        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + manager.rewardedAd);
        // Any exception while reading the network name, including one from a null ad, is only
        // printed.
        try {
            String netName = ad.getNetworkName();
            if (!TextUtils.isEmpty(netName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + netName + ", id = " + manager.adId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + null + " , id = " + manager.adId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(manager.timedOut)
                .append(",currentAdId="), manager.adId);
        // Same finished marker as on failure; with timedOut set, a late success is dropped and the
        // listener hears nothing.
        manager.loaded = true;

        if (manager.timedOut) {
            manager.timedOut = false;
            return;
        }
        manager.loading = false;

        new Date().getTime();

        Log.i("RewardedAd", "onAdLoaded.");
        AdEventListener adEventListener = manager.listener;

        if (adEventListener != null) {
            // The entity is tagged with slotId as its rewarded type.
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setRewardedType(manager.slotId);
            adEventListener.onAdLoaded(entity);
        }
        ErrorReporter.getInstance().getClass();
    }

    public final void onRewardedVideoCompleted(MaxAd ad) {

    }

    public final void onRewardedVideoStarted(MaxAd ad) {

    }

    public final void onUserRewarded(MaxAd ad, MaxReward reward) {

        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The amount from the MAX reward is passed to onReward along with the slot id.
        int amt = reward.getAmount();
        final RewardedAdState adManager = rewardedManager;
        adManager.getClass();
        Log.i("RewardedAd", "onEarnedReward.");
        AdEventListener adEventListener = adManager.listener;
        if (adEventListener != null) {
            adEventListener.onReward(amt, adManager.slotId);
        }
    }

    public RewardedAdListener(RewardedAdState rewardedAdState) {
        this.rewardedManager = rewardedAdState;
    }
}
