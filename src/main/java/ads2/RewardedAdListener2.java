/*
 * Receives AppLovin MAX rewarded-ad events and records the load outcome in a shared
 * RewardedAdManager, forwarding events to that manager's listener. Any load result sets loaded,
 * which stops RewardedTimeoutTask2. A result that arrives after the timeout is dropped. On a
 * failed load, an empty allIds hands the slot to AdCenterManager's secondary source; otherwise the
 * listener gets onAdFailed. Closing reports onAdClosed and then a reward of 0. A reward event
 * forwards its amount, and a display failure forwards only a close.
 */
package ads2;

import android.text.TextUtils;
import android.util.Log;

import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.ArrayList;
import java.util.Date;

public final class RewardedAdListener2 implements MaxRewardedAdListener {

    /**
     * Shared state read and written by every callback; its slotId and listener must be set before
     * events arrive.
     */
    public final RewardedAdManager state;

    public RewardedAdListener2(RewardedAdManager state) { this.state = state; }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.i("RewardedAd", "loadAd1, onAdLoaded = " + state.rewardedAd);

        // The network name is used only for logging; failures there are printed and ignored.
        try {
            String networkName = ad.getNetworkName();
            if (!TextUtils.isEmpty(networkName)) {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = " + networkName + ", id = " + state.adId);
            } else {
                Logger.log("applovin rewarded adapter onAdLoaded getNetworkName = null , id = " + state.adId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin rewarded onAdLoaded isTimeOut=").append(state.timedOut)
                .append(",currentAdId="), state.adId);
        // Set before the timeout check so RewardedTimeoutTask2 returns without acting for this
        // load.
        state.loaded = true;
        // RewardedTimeoutTask2 already handed the slot on, so this late success is dropped and the
        // flag reset.
        if (state.timedOut) {
            state.timedOut = false;
            return;
        }
        state.loading = false;
        long timestamp = new Date().getTime();
        Log.i("RewardedAd", "onAdLoaded.");
        if (state.listener != null) {
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            // The entity carries only slotId as its rewarded type.
            adEntity.setRewardedType(state.slotId);
            state.listener.onAdLoaded(adEntity);
        }

        ErrorReporter.getInstance();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.i("RewardedAd", "rewardedAd1, onUserEarnedReward.");
        // The reward amount from MAX is passed to the listener unchanged.
        int i = reward.getAmount();
        onEarnedReward(i, state);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);
        Logger.log("applovin rewarded adapter onAdLoadFailed id=" + state.adId + ",error = " + error.toString());
        Logger.log("applovin rewarded onAdFailedToLoad isTimeOut=" + state.timedOut + ",loadAdError=" + error.toString());
        // Any failure ends the attempt, so a pending timeout task for it does nothing.
        state.loaded = true;
        // A failure after the timeout is dropped, since the timeout task already moved to the
        // secondary source.
        if (state.timedOut) {
            state.timedOut = false;
            return;
        }
        state.loading = false;

        ArrayList<String> allIds = state.allIds;

        // An empty allIds sends the slot to AdCenterManager's secondary source; with ids present,
        // the listener is told the load failed.
        if (ListUtils.isEmpty(allIds)) {
            AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(state.slotId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (state.listener != null) {
                state.listener.onAdFailed();
            }
        }

        // 记录失败
        androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // The shown ad is cleared and loading reset once display starts, so the next show needs a
        // fresh load.
        state.rewardedAd = null;
        state.loading = false;

        if (state.listener != null) {
            state.listener.onAdShowed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (state.listener != null) {
            state.listener.onAdClosed(state.slotId);
        }

        // With a listener set, each close reports onAdClosed and then onReward with amount 0 for
        // slotId.
        if (state.listener != null) {
            state.listener.onReward(0, state.slotId);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display clears the ad and reports a close, with no reward callback.
        state.rewardedAd = null;
        state.loading = false;

        onAdClosed(state);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    private void onAdClosed(RewardedAdManager state) {
        Log.i("RewardedAd", "onAdClosed.");

        if (state.listener != null) {
            state.listener.onAdClosed(state.slotId);
        }
    }

	private void onEarnedReward(int i, RewardedAdManager state) {
		Log.i("RewardedAd", "onEarnedReward.");
		if (state.listener != null) {
			state.listener.onReward(i, state.slotId);
		}
    }
}
