/*
 * Load callback for a backup load of a RewardedAdLoader. Success stores the ad in backupAd with
 * the owner's full-screen callback, clears isLoading, stamps loadTime and notifies the owner.
 * Failure clears isLoading, then either asks AdCenterManager for the next AppLovin reward position
 * or reports onAdFailed to the listener; the error is reported in both cases.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class RewardedFallbackLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdLoader owner;

    public RewardedFallbackLoadCallback(RewardedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd2, onAdLoaded = ", ad, "RewardedAd");
        owner.backupAd = ad;
        owner.backupAd.setFullScreenContentCallback(owner.fullScreenCallback);
        owner.isLoading = false;
        owner.loadTime = androidx.activity.TimeAndLogHelper.now();
        owner.notifyLoaded();
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
        owner.isLoading = false;
        // An empty id list moves to the next position, while remaining ids only produce
        // onAdFailed; no further id is loaded here.
        if (ListUtils.isEmpty(owner.adIds)) {
            AdCenterManager.getInstance().loadNextAppLovinRewardAdPosition(owner.adPosition);
        } else {
            Log.i("RewardedAd", "onAdFailedToLoad.");
            if (owner.listener != null) {
                owner.listener.onAdFailed();
            }
        }
        android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }
}
