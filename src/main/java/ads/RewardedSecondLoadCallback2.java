/*
 * Load callback for the second load of a RewardedAdManager5. A success stores the ad as backupAd,
 * hooks the manager's fullScreenCallback, clears isLoading, stamps lastLoadTime and lets the
 * manager announce the ad. A failure clears isLoading, then falls back to AdCenterManager when
 * preloadIdList is empty or tells the listener onAdFailed otherwise, and it reports the error.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

/**
 * @noinspection all
 */
public final class RewardedSecondLoadCallback2 extends RewardedAdLoadCallback {
    public final RewardedAdManager5 owner;

    public RewardedSecondLoadCallback2(RewardedAdManager5 manager) {
        super();
        owner = manager;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", ad, "RewardedAd");
        RewardedAdManager5 owner = this.owner;
        owner.backupAd = ad;
        // No timeout flag is checked here, so every success is stored and announced.
        ad.setFullScreenContentCallback(owner.fullScreenCallback);
        owner.isLoading = false;
        owner.lastLoadTime = androidx.activity.TimeAndLogHelper.now();
        owner.notifyAdLoaded();
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        RewardedAdManager5 owner = this.owner;
        owner.isLoading = false;
        boolean isEmpty = ListUtils.isEmpty(owner.preloadIdList);
        // Only a non-empty preloadIdList reaches the listener's onAdFailed; an empty one goes to
        // AdCenterManager with placementId instead.
        if (isEmpty) {
            String placementId = owner.placementId;
            AdCenterManager.getInstance().loadNextAppOpenAdPosition(placementId);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            AdEventListener listener = owner.listener;
            if (listener != null) listener.onAdFailed();
        }
        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
}
