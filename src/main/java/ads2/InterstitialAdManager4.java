/*
 * Loads AppLovin MAX interstitial ads for one placement by trying the ids in remainingIds one at a
 * time. loadNext takes the next id, builds a MaxInterstitialAd with a listener, posts an
 * InterstitialTimeoutTask4 and starts the load. A failure, exception or timeout calls loadNext
 * again, and an empty list hands off to AdCenterManager. The isTimeOut and loadFinished flags are
 * shared with the timeout task, so a result that arrives after the timeout is dropped.
 */
package ads2;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

/* ================= 核心 Manager ================= */
public final class InterstitialAdManager4 {
    public boolean userRewarded;

    public static InterstitialAdManager4 instance;

    /**
     * While null, loadNext returns without loading.
     */
    public Activity loadActivity;

    public final ArrayList<String> allIds = new ArrayList<>();

    public String placement;
    public AdEventListener callback;

    public MaxInterstitialAd interstitialAd;
    /**
     * True from onAdDisplayed until the ad is hidden or fails to display; loadNext starts no load
     * meanwhile.
     */
    public boolean isShowing;

    public String currentInterstitialId;

    /**
     * Ids not yet tried; loadNext removes each one from the front before loading it.
     */
    public final ArrayList<String> remainingIds = new ArrayList<>();


    /**
     * Set by the timeout task; the next load callback clears it and ignores its own result.
     */
    public boolean isTimeOut = false;

    /**
     * The timeout task does nothing once this is true.
     */
    public boolean loadFinished = false;


    public static synchronized InterstitialAdManager4 getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager4();
        }
        return instance;
    }


    /**
     * The empty check comes first, so running out of ids is reported even with no activity or
     * while an ad shows. Example: with [a, b], the first call loads a, its failure loads b, and
     * b's failure finds the list empty and requests the next position.
     */
    public void loadNext() {

        if (ListUtils.isEmpty(remainingIds)) {
            AdCenterManager.getInstance().loadNextRewardedSpfourAdPosition(placement);
            return;
        }

        if (loadActivity == null) {
            return;
        }

        if (isShowing) {
            return;
        }

        currentInterstitialId = remainingIds.remove(0);

        interstitialAd = new MaxInterstitialAd(currentInterstitialId, loadActivity);

        // Cleared before the timer is armed so a flag left from an earlier attempt does not
        // swallow this result.
        isTimeOut = false;

        // Each call posts a new main-thread timer; earlier ones are not cancelled.
        new Handler(Looper.getMainLooper())
                .postDelayed(new InterstitialTimeoutTask4(this), AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + currentInterstitialId + "， loadActivity = " + loadActivity.toString());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Returns before loadFinished is set, so the timeout can still fire for this
                // attempt.
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }
                try {
                    String networkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + currentInterstitialId);
                    } else {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + currentInterstitialId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log("applovin interstitial onAdLoaded isTimeOut=" + isTimeOut + ",currentInterstitialId=" + currentInterstitialId);

                loadFinished = true;
                // The timeout has already moved on to the next id, so this late result is dropped
                // and the flag reset.
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }

                if (callback != null) {
                    // 广告加载成功时，创建广告实体
                    AdEntity adEntity = new ApplovinInterstitialAdEntity();
                    adEntity.setRewardedType(placement);
                    callback.onAdLoaded(adEntity);
                }

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + isTimeOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + currentInterstitialId + ",error = " + error.toString());
                loadFinished = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }

                // A failure tries the next id before the error is reported.
                loadNext();

                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");
                isShowing = true;
                if (callback != null) {
                    callback.onAdShowed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");
                isShowing = false;
                // Destroyed so a shown ad is never reused; the next loadNext builds a new one.
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(placement);
                }
                // Sent after onAdClosed with amount 0, so closing an interstitial also reaches the
                // callback as a reward event.
                if (callback != null) {
                    callback.onReward(0, placement);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.log("applovin interstitial onAdClicked");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());
                isShowing = false;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (callback != null) {
                    callback.onAdClosed(placement);
                }
            }

        });

        // An exception from loadAd counts as a failed attempt and moves to the next id.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            loadFinished = true;
            loadNext();
        }
    }

}
