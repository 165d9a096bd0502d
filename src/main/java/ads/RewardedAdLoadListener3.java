/*
 * Load callback that drives a RewardedAdManager6 through one rewarded ad load. Both outcomes set
 * manager.loadFailed to true and then check isTimedOut; a timed-out result only clears that flag.
 * Otherwise a failure clears isLoading, loads the next queued id or the next position, and reports
 * the error, while a success clears isLoading, stamps loadTime and calls notifyLoaded.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;
import android.support.v4.media.session.StringAndAdHelper;
import androidx.activity.LoggerHelper;
import androidx.activity.TimeAndLogHelper;
import app.internal.Logger;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class RewardedAdLoadListener3 extends RewardedAdLoadCallback {
    public final RewardedAdManager6 manager;

    public RewardedAdLoadListener3(RewardedAdManager6 manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
        StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName"
                + "rewarded = null , id=");
        LoggerHelper.appendAndLog(TimeAndLogHelper.appendAll(builder, manager.currentAdId, ",error = ", loadAdError,
                "admob rewarded onAdFailedToLoad isTimeOut="), manager.isTimedOut, ",loadAdError=", loadAdError);
        manager.loadFailed = true;

        // The timed-out flag is consumed once, so the next callback is judged afresh; isLoading is
        // left untouched and no retry or report happens.
        if (manager.isTimedOut) {
            manager.isTimedOut = false;
            return;
        }
        manager.isLoading = false;

        // Empty queue: move on to the next Independ position; otherwise load the next id
        // from idQueue.
        if (ListUtils.isEmpty(manager.idQueue)) {
            AdCenterManager.getInstance().loadNextRewardInterstitialAdPosition(manager.placement);
        } else {
            RewardedAdManager6.loadAd(manager);
        }
        // Reported in both branches, after the next load has been started.
        StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, "RewardedAd");
        // The ad and its content callback are stored before the timeout check, so an ad arriving
        // late is still kept in manager.rewardedAd.
        manager.rewardedAd = ad;
        manager.rewardedAd.setFullScreenContentCallback(manager.contentCallback);

        String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        StringBuilder logMsg;
        // A null or empty adapter name is logged as the literal null.
        if (!TextUtils.isEmpty(mediationAdapterClassName)) {
            logMsg = StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", mediationAdapterClassName, ", id = ");
        } else {
            logMsg = new StringBuilder();
            logMsg.append("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null").append(" , id = ");
        }
        Logger.log(logMsg.append(manager.currentAdId).toString());

        LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(manager.isTimedOut).append(",currentAdId="), manager.currentAdId);
        manager.loadFailed = true;
        if (manager.isTimedOut) {
            manager.isTimedOut = false;
            return;
        }
        manager.isLoading = false;

        // Only an ad that arrived before the timeout gets a loadTime stamp and is announced.
        manager.loadTime = TimeAndLogHelper.now();
        manager.notifyLoaded();

        ErrorReporter.getInstance().getClass();
    }
}
