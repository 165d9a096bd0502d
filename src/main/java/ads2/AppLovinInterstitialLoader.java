/*
 * Loads AppLovin MAX interstitials for one ad slot by trying queued ad unit ids one after another.
 * Each loadNextAd call takes the next id from pendingIds, builds a MaxInterstitialAd with a
 * listener, posts an InterstitialTimeoutTask2 on the main thread and starts the load. A failed
 * load, a thrown loadAd or the timeout leads back into loadNextAd. Once the queue is empty, the
 * slot is handed to AdCenterManager. The listener and the timeout task share the timedOut and
 * loadFinished flags, and displayed blocks new loads while an ad is on screen. Callers set
 * activity, adSlot, listener and pendingIds before the first loadNextAd.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adstate.ErrorReporter;
import collectionutil.ListUtils;
import app.internal.Logger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class AppLovinInterstitialLoader {
    public boolean rewarded;
    public static AppLovinInterstitialLoader instance;
    public MaxInterstitialAd interstitialAd;
    /**
     * Unit id taken from pendingIds for the current attempt; used in logs and set on the loaded
     * AdEntity.
     */
    public String currentId;
    /**
     * Set by InterstitialTimeoutTask2 when an attempt outlives AdConstants.TIMEOUT_MILLIS. A load
     * callback that finds it set drops its result and clears the flag.
     */
    public boolean timedOut;
    /**
     * Set by each load callback and by a thrown loadAd; the timeout task returns without acting
     * once this is true.
     */
    public boolean loadFinished;
    public adcallback.AdEventListener listener;
    public Activity activity;
    /**
     * True from onAdDisplayed until onAdHidden; loadNextAd returns without loading while it is
     * set.
     */
    public boolean displayed;
    public String adSlot;
    public final ArrayList<String> allIds = new ArrayList<>();
    /**
     * Ids still to try, consumed from the front by loadNextAd.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();

    public AppLovinInterstitialLoader() {
        timedOut = false;
        loadFinished = false;
    }

    public static synchronized AppLovinInterstitialLoader getInstance() {
        if (instance == null)
            instance = new AppLovinInterstitialLoader();
        return instance;
    }

    /**
     * Starts one load attempt for the next queued id, or hands the slot off when none remain.
     * Failures re-enter this method, so one call can walk the whole queue.
     */
    public void loadNextAd() {
        // With nothing left to try, control passes to AdCenterManager's next rewarded position for
        // adSlot, and nothing is loaded here.
        if (ListUtils.isEmpty(pendingIds)) {
            AdCenterManager.getInstance().loadNextRewardedAdPosition(adSlot);
            return;
        }
        // Without an activity no MaxInterstitialAd can be built; both this guard and the displayed
        // guard leave the queue untouched.
        if (activity == null) {
            return;
        }

        if(displayed){
            return;
        }

        // Taking the head means ids are tried in insertion order, each at most once per fill of
        // pendingIds.
        currentId = pendingIds.remove(0);
        interstitialAd = new MaxInterstitialAd(currentId, activity);
        // Cleared so flags left by the previous id do not affect this attempt.
        timedOut = false;
        loadFinished = false;

        // Each attempt posts its own timeout. If no callback has set loadFinished by then, the
        // task marks timedOut and calls loadNextAd.
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialTimeoutTask2(this), AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + currentId +
                "， loadActivity = " + activity.toString());

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A null ad returns before loadFinished is set, so the timeout task still acts for
                // this attempt.
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                // The network name is read only for logging; any exception is printed and handling
                // continues.
                try {
                    String networkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(networkName)) {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + networkName + ", id = " + currentId);
                    } else {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + currentId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                androidx.activity.LoggerHelper.appendAndLog(new StringBuilder("applovin interstitial onAdLoaded isTimeOut=").append(timedOut)
                        .append(",currentInterstitialId="), currentId);
                // Set before the timeout check so a timeout task still pending for this attempt
                // does nothing.
                loadFinished = true;
                // The timeout task sets this just before calling loadNextAd, so the late success
                // is dropped and the flag reset.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                if (listener != null) {
                    AdEntity adEntity = new ApplovinInterstitialAdEntity();
                    // The entity carries the unit id that succeeded and adSlot as its rewarded
                    // type.
                    adEntity.setAdId(currentId);
                    adEntity.setRewardedType(adSlot);
                    listener.onAdLoaded(adEntity);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + timedOut + ",loadAdError=" + error.getMessage());
                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + currentId + ",error = " + error.toString());

                loadFinished = true;
                // As in onAdLoaded, a failure arriving after the timeout is dropped instead of
                // advancing the queue a second time.
                if (timedOut) {
                    timedOut = false;
                    return;
                }

                // Moves to the next queued id; the MaxError is reported only after that attempt
                // has started.
                loadNextAd();

                androidx.activity.TimeAndLogHelper.reportMaxError(error, ErrorReporter.getInstance());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");

                // Stops loadNextAd from starting another load while this interstitial is showing.
                displayed = true;

                if (listener != null) {
                    listener.onAdShowed();
                }

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");

                displayed = false;

                // The shown ad is destroyed after closing; another loadNextAd is needed to build a
                // new one.
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                // 插屏广告被关闭，通过回调返回给用户
                if (listener != null) {
                    listener.onAdClosed(adSlot);
                }

                // With a listener set, every close is followed by onReward with amount 0 for
                // adSlot.
                if (listener != null) {
                    listener.onReward(0, adSlot);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.log("applovin interstitial onAdClicked");

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.log("applovin interstitial onAdDisplayFailed  error = " + error.getMessage());

            }
        });

        // If loadAd throws, the attempt is marked finished and the next id is tried at once.
        try {
            interstitialAd.loadAd();
        } catch (Exception exception) {
            loadFinished = true;
            loadNextAd();
        }
    }
}
