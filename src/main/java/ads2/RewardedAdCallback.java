/*
 * Receives AppLovin MAX rewarded-ad events for the shared RewardedAdLoader and turns them into
 * changes to that loader's state and into AdEventListener calls. Each load result sets loadFailed
 * as an answered marker. A result is dropped once if RewardedLoaderTimeoutTask has already set
 * timedOut; otherwise it clears isLoading and is reported. Display events clear the loader's
 * rewardedAd reference. Closing the ad reports both a close and a zero reward, while the real
 * amount goes through onUserRewarded.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.Date;

import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;

public final class RewardedAdCallback implements MaxRewardedAdListener {
    public final RewardedAdLoader adController;

    public RewardedAdCallback(RewardedAdLoader adController) {
        this.adController = adController;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + adController.rewardedAd);
        try {
            String networkName = ad.getNetworkName();
            Logger.log(!TextUtils.isEmpty(networkName) ? "applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + adController.adId : "applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + adController.adId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log("applovin rewarded onAdLoaded isTimeOut=" + adController.timedOut + ",currentAdId=" + adController.adId);
        // loadFailed is set on success too, so a pending RewardedLoaderTimeoutTask sees the
        // request answered and does nothing.
        adController.loadFailed = true;
        // After a timeout the loader has already asked AdCenterManager for the next position, so
        // this late success is discarded and the flag cleared for the next request.
        if (adController.timedOut) {
            adController.timedOut = false;
            return;
        }

        adController.isLoading = false;

        long cost = new Date().getTime();
        Log.i("RewardedAd", "onAdLoaded.");

        if (adController.callback != null) {
            ApplovinRewardedAdEntity ad1 = new ApplovinRewardedAdEntity();
            // The placement travels to the listener as the entity's rewarded type.
            ad1.setRewardedType(adController.placement);
            adController.callback.onAdLoaded(ad1);
        }

        ErrorReporter.getInstance();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + adController.adId + ",error = " + error.toString());

        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + adController.timedOut + ",loadAdError=" + error.toString());

        // The failure also marks the request as answered for the pending timeout.
        adController.loadFailed = true;
        if (adController.timedOut) {
            adController.timedOut = false;
            return;
        }

        adController.isLoading = false;

        // With no queued ids, AdCenterManager is asked for the next rewarded position and the
        // listener is not told of this failure; with ids still queued, the listener gets
        // onAdFailed and no further id is tried here.
        if (ListUtils.isEmpty(adController.queue)) {

            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(adController.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (adController.callback != null) {
                adController.callback.onAdFailed();
            }
        }

        // Only failures that arrive before the timeout are reported.
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed show drops the ad reference and reaches the listener as a close, without a
        // reward event.
        adController.rewardedAd = null;
        adController.isLoading = false;
        Log.i("RewardedAd", "onAdClosed.");
        if (adController.callback != null) {
            adController.callback.onAdClosed(adController.placement);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The reference is cleared as soon as the ad shows, so the loader holds no ad while one is
        // on screen.
        adController.rewardedAd = null;
        adController.isLoading = false;
        if (adController.callback != null) {
            adController.callback.onAdShowed();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The amount comes from the MAX reward and is passed on with the placement; onAdHidden
        // later sends a separate onReward with amount 0.
        int amount = reward.getAmount();
        Log.i("RewardedAd", "onEarnedReward.");

        if (adController.callback != null) {
            adController.callback.onReward(amount, adController.placement);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Every close sends onAdClosed and then onReward with amount 0, so listeners receive a
        // zero reward after any real one from onUserRewarded.
        if (adController.callback != null) {
            adController.callback.onAdClosed(adController.placement);
        }

        if (adController.callback != null) {
            adController.callback.onReward(0, adController.placement);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }
}
