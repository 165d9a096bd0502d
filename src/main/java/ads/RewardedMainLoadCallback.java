/*
 * Load callback for a RewardedAdLoader3 request. Success stores the ad in loadedAd, attaches the
 * manager's fullScreenCallback and notifies the listener. Failure either passes the position on to
 * AdCenterManager or reports onAdFailed.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class RewardedMainLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdLoader3 manager;

    public RewardedMainLoadCallback(RewardedAdLoader3 manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", ad, "RewardedAd");
        RewardedAdLoader3 manager = this.manager;
        // No timeout flag is checked here, so each success is published and stamps loadTime.
        manager.loadedAd = ad;
        ad.setFullScreenContentCallback(manager.fullScreenCallback);
        manager.isLoading = false;
        manager.loadTime = androidx.activity.TimeAndLogHelper.now();
        manager.notifyAdLoaded();
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + adError);
        RewardedAdLoader3 manager = this.manager;
        // isLoading is cleared before branching, so the flag is false on both paths.
        manager.isLoading = false;
        // With no ids left, adPosition is handed to the next Spfour position. Otherwise the
        // listener only hears onLoadFailed, and no further id is tried from here.
        if (ListUtils.isEmpty(manager.adIds)) {
            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(manager.adPosition);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (manager.listener != null) {
                manager.listener.onAdFailed();
            }
        }
        // The error goes to ErrorReporter on both branches.
        android.support.v4.media.session.StringAndAdHelper.reportError(adError, ErrorReporter.getInstance());
    }
}
