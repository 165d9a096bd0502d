/*
 * Handles the result of a rewarded ad load for RewardedAdLoader2. On success it keeps the ad as
 * secondaryRewardedAd, wires dismissCallback, clears isLoadingAd, stamps loadTime and calls
 * notifyAdLoaded. On failure it clears isLoadingAd and, with an empty retryIdList, moves the
 * position on through AdCenterManager; otherwise it tells the owner's listener the ad failed. Each
 * failure is also passed to StringAndAdHelper.reportError.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;
import android.util.Log;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

public final class RewardedLoadCallback2 extends RewardedAdLoadCallback {
    public final RewardedAdLoader2 owner;

    public RewardedLoadCallback2(RewardedAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
        this.owner.secondaryRewardedAd = rewardedAd;
        // The content callback is attached before notifyAdLoaded, so a show that follows the
        // notification already reports to dismissCallback.
        this.owner.secondaryRewardedAd.setFullScreenContentCallback(this.owner.dismissCallback);
        this.owner.isLoadingAd = false;
        this.owner.loadTime = androidx.activity.TimeAndLogHelper.now();
        this.owner.notifyAdLoaded();
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        this.owner.isLoadingAd = false;

        if (ListUtils.isEmpty(this.owner.retryIdList)) {
            AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(this.owner.adId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            final AdEventListener listener = this.owner.listener;
            if (listener != null) {
                listener.onAdFailed();
            }
        }
        StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());

    }
}
