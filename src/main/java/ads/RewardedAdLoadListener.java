/*
 * Load callback for a RewardedAdLoader4. On failure it clears isLoading and, with no ids queued,
 * hands positionId to AdCenterManager.loadNextRewardedSpsixAd; otherwise it tells the listener
 * onAdFailed. Either way the error goes to StringAndAdHelper.reportError. On success it stores the
 * ad, attaches the holder's showCallback, clears isLoading, stamps loadTime and calls
 * notifyAdLoaded.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import adcallback.AdEventListener;
import collectionutil.ListUtils;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardedAdLoader4 holder;

    public RewardedAdLoadListener(RewardedAdLoader4 rewardedAdHolder) {
        super();
        this.holder = rewardedAdHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        holder.isLoading = false;

        // Whether preloadIdList is empty decides between handing the position to AdCenterManager
        // and reporting the failure to the holder's listener.
        if (ListUtils.isEmpty(holder.preloadIdList)) {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(holder.positionId);
        } else {
            AdEventListener adEventListener = holder.listener;
            Log.i("RewardedAd", "onAdFailedToLoad.");

            if (adEventListener != null) {
                adEventListener.onAdFailed();
            }

        }

        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, adstate.ErrorReporter.getInstance());
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        StringBuilder sb = new StringBuilder("loadAd2, onAdLoaded = ");
        sb.append(rewardedAd);
        Log.i("RewardedAd", sb.toString());
        holder.rewardedAd = rewardedAd;
        RewardedAd rewardedAd2 = holder.rewardedAd;

        rewardedAd2.setFullScreenContentCallback(holder.showCallback);
        holder.isLoading = false;
        // loadTime is recorded before notifyAdLoaded runs, so code reached from that call already
        // sees the new time.
        holder.loadTime = androidx.activity.TimeAndLogHelper.now();
        holder.notifyAdLoaded();
        adstate.ErrorReporter.getInstance();
    }


}
