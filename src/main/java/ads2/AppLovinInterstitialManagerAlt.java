/*
 * Loads AppLovin MAX interstitials for one placement, walking a queue of ad unit ids with a
 * timeout on every attempt. loadAd pops the first id, creates a MaxInterstitialAd, posts
 * InterstitialTimeoutTaskAlt and starts the load; failures, timeouts and exceptions call loadAd
 * again for the next id. When the queue is empty the placement goes to AdCenterManager's next
 * rewarded Spsix position. InterstitialReloadTask2 refills the queue from pendingIds and restarts
 * loading, and the flags timedOut, loadFailed and isShowing are shared with these tasks.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adcallback.AdEventListener;
import adstate.ErrorReporter;
import app.internal.Logger;
import collectionutil.ListUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.adcenter.utils.AdConstants;

import java.util.ArrayList;

public final class AppLovinInterstitialManagerAlt {
    /**
     * Shared lazily created instance; its public fields are read and written by the timeout and
     * reload tasks.
     */
    public static AppLovinInterstitialManagerAlt instance;

    public Activity activity;
    public AdEventListener listener;

    public String adId;
    public String placement;

    /**
     * Current ad object, rebuilt on each loadAd and destroyed and cleared when the ad is hidden.
     */
    public MaxInterstitialAd interstitialAd;

    public boolean isShowing;

    /**
     * Source list that InterstitialReloadTask2 copies into queue before restarting loading.
     */
    public final ArrayList<String> pendingIds = new ArrayList<>();

    /**
     * Ids left to try, taken from index 0; with [a, b], a failing a moves to b, and a failing b
     * hands off because the queue is then empty.
     */
    public final ArrayList<String> queue = new ArrayList<>();

    /**
     * timedOut is raised by the timeout task; loadFailed is raised by either load callback or a
     * throwing loadAd and makes the timeout task return early.
     */
    public boolean timedOut = false;
    public boolean loadFailed = false;

    /**
     * synchronized so concurrent first calls share one instance.
     */
    public static synchronized AppLovinInterstitialManagerAlt getInstance() {
        if (instance == null) {
            instance = new AppLovinInterstitialManagerAlt();
        }
        return instance;
    }

    /**
     * Tries the next queued id. An empty queue moves on to the next Spsix position.
     */
    public void loadAd() {
        // This test runs before the activity and showing guards, so the handoff is made even when
        // neither is ready.
        if (ListUtils.isEmpty(this.queue)) {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(this.placement);
            return;
        }

        // Without an activity no ad can be created; the queue is kept for a later call.
        if (activity == null) {
            return;
        }
        // Skipped while an ad is displayed so the shown ad is not replaced.
        if (isShowing) {
            return;
        }

        // Removal makes each retry advance, so each id is tried at most once until the queue is
        // refilled.
        adId = this.queue.remove(0);

        interstitialAd = new MaxInterstitialAd(adId, activity);

        // Reset before the timeout is posted so a flag left by an earlier attempt does not cause
        // this attempt's callback to be dropped.
        timedOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper after AdConstants.TIMEOUT_MILLIS regardless of the outcome;
        // loadFailed makes it a no-op once a callback has arrived.
        handler.postDelayed(new InterstitialTimeoutTaskAlt(this), AdConstants.TIMEOUT_MILLIS);

        Logger.log("applovin interstitial start load currentInterstitialId=" + adId + "，" +
                " loadActivity = " + activity.toString());

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (ad == null) {
                    Logger.log("applovin interstitial onAdLoaded ad is not invalidated");
                    return;
                }

                try {
                    String getNetworkName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(getNetworkName))
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = " + getNetworkName + ", id = " + adId);
                    else {
                        Logger.log("applovin interstitial adapter onAdLoaded getNetworkName = null , id = " + adId);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                Logger.log("applovin interstitial onAdLoaded isTimeOut=" + timedOut + ","
                        + "currentInterstitialId=" + adId);

                // Set on success too, so the pending timeout sees the attempt as ended and does
                // not start another load.
                loadFailed = true;
                // A success arriving after the timeout moved on is dropped except for clearing the
                // flag, so no late onAdLoaded reaches the listener.
                if (timedOut) {
                    timedOut = false;
                } else {
                    if (listener != null) {
                        // The placement is stored as the entity's rewarded type so the listener
                        // can match the ready ad to its placement.
                        AdEntity entity = new ApplovinInterstitialAdEntity();
                        entity.setRewardedType(placement);
                        listener.onAdLoaded(entity);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Logger.log("applovin interstitial onAdFailedToLoad isTimeOut=" + timedOut + ","
                        + "loadAdError=" + maxError.getMessage());

                Logger.log("applovin interstitial adapter onAdLoadFailed id=" + adId + ",error = " + maxError.toString());

                loadFailed = true;

                // Dropped after a timeout; otherwise the next id starts loading and then the MAX
                // error is reported.
                if (timedOut) {
                    timedOut = false;
                } else {
                    loadAd();
                    androidx.activity.TimeAndLogHelper.reportMaxError(maxError, ErrorReporter.getInstance());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.log("applovin interstitial onAdDisplayed");
                // loadAd returns early while this is true.
                isShowing = true;
                if (listener != null)
                    listener.onAdShowed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.log("applovin interstitial onAdHidden");
                isShowing = false;
                if (interstitialAd != null) {
                    Logger.log("applovin interstitial onAdHidden  destroy");
                    // The closed ad is destroyed, so a later show needs a fresh load.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
                // Each close gives onAdClosed, then onReward with amount 0 for the placement.
                if (listener != null) {
                    listener.onReward(0, placement);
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

        try {
            interstitialAd.loadAd();
        } catch (Exception exception) {
            // A synchronous throw marks the attempt done, keeping the timeout idle, and moves to
            // the next id immediately.
            loadFailed = true;
            loadAd();
        }
    }
}
