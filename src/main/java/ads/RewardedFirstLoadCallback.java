/*
 * Load callback for a RewardedAdManager's primary rewarded ad. A success stores the ad, hooks the
 * manager's fullScreenCallback and, unless the attempt has already timed out, clears isLoading,
 * stamps loadTime and lets the manager announce the ad. An on-time failure clears isLoading and
 * then either asks AdCenterManager for the next rewarded position when adIdQueue is empty or calls
 * RewardedAdManager.loadBackupAd, and it reports the error. A result that arrives after a timeout
 * only clears isTimeOut.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.adcenter.AdCenterManager;

import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

/**
 * @noinspection all
 */
public final class RewardedFirstLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdManager owner;

    public RewardedFirstLoadCallback(RewardedAdManager manager) {
        super();
        owner = manager;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        androidx.activity.TimeAndLogHelper.logInfo("loadAd1, onAdLoaded = ", ad, "RewardedAd");
        RewardedAdManager owner = this.owner;
        owner.rewardedAd = ad;
        // Attaching the manager's callback is what routes later show and dismiss events for this
        // ad back to the manager.
        ad.setFullScreenContentCallback(owner.fullScreenCallback);
        ResponseInfo responseInfo = ad.getResponseInfo();
        String adapterClassName = responseInfo.getMediationAdapterClassName();
        Logger.log(!TextUtils.isEmpty(adapterClassName) ?
                android.support.v4.media.session.StringAndAdHelper.newStringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName = ", adapterClassName, ", id = ").append(owner.adId).toString() :
                new StringBuilder("admob rewarded onAdLoaded getMediationAdapterClassName = null , id = ").append(owner.adId).toString());
        androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("admob rewarded onAdLoaded isTimeOut=").append(owner.isTimeOut).append(",currentAdId="), owner.adId);
        // loadFailed is set on success too, so it marks that a callback has arrived for this
        // attempt rather than that loading failed.
        owner.loadFailed = true;
        // A success that arrives after the timeout keeps the stored ad but only clears isTimeOut;
        // isLoading, loadTime and the announcement are left untouched.
        if (owner.isTimeOut) {
            owner.isTimeOut = false;
        } else {
            owner.isLoading = false;
            // loadTime is stamped only for on-time loads, just before the manager announces the
            // ad.
            owner.loadTime = androidx.activity.TimeAndLogHelper.now();
            owner.onAdLoaded();
            ErrorReporter.getInstance().getClass();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
        StringBuilder builder = new StringBuilder("admob rewarded onAdFailedToLoad getMediationAdapterClassName = null , id=");
        RewardedAdManager owner = this.owner;
        androidx.activity.LoggerHelper.appendAndLog(androidx.activity.TimeAndLogHelper.appendAll(builder, owner.adId, ",error = ", loadAdError, "admob rewarded onAdFailedToLoad isTimeOut="), owner.isTimeOut, ",loadAdError=", loadAdError);
        owner.loadFailed = true;
        // A late failure clears the flag and stops there: no fallback load runs and no error is
        // reported.
        if (owner.isTimeOut) {
            owner.isTimeOut = false;
        } else {
            owner.isLoading = false;
            // With ids still queued, the manager tries its backup load; with none, the choice
            // passes to AdCenterManager for this adPosition.
            boolean isEmpty = ListUtils.isEmpty(owner.adIdQueue);
            if (isEmpty) {
                String adPosition = owner.adPosition;
                AdCenterManager.getInstance().loadNextRewardedAdPosition(adPosition);
            } else {
                RewardedAdManager.loadBackupAd(owner);
            }
            android.support.v4.media.session.StringAndAdHelper.reportError(loadAdError, ErrorReporter.getInstance());
        }
    }
}
