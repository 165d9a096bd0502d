/*
 * Load callback for a RewardedAdManager6 request. It keeps a successful ad in backupRewardedAd
 * and, on failure, either hands the placement to AdCenterManager or tells the listener.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class RewardedSecondLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager6 manager;

    public RewardedSecondLoadCallback(RewardedAdManager6 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", ad, "RewardedAd");
        RewardedAdManager6 manager = this.manager;
        manager.backupRewardedAd = ad;
        // Show and dismiss events of this ad go to the manager's contentCallback.
        ad.setFullScreenContentCallback(manager.contentCallback);
        // No timeout flag is checked, so each success clears isLoading, stamps loadTime and
        // notifies.
        manager.isLoading = false;
        manager.loadTime = androidx.activity.TimeAndLogHelper.now();
        manager.notifyLoaded();
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + adError);
        RewardedAdManager6 manager = this.manager;
        manager.isLoading = false;
        // Only an empty idQueue leads to loadNextRewardInterstitialAdPosition; otherwise the
        // listener hears onAdFailed, and this callback requests no further id.
        if (ListUtils.isEmpty(manager.idQueue)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(manager.placement);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.listener != null) {
                manager.listener.onAdFailed();
            }
        }
        android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
    }
}
