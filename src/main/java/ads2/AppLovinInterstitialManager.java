/*
 * Loads AppLovin MAX interstitials by trying ad unit ids from a queue one at a time, with a
 * main-thread timeout on each attempt. loadAd takes the head of the queue, builds a
 * MaxInterstitialAd, posts InterstitialTimeoutTask5, attaches a listener and starts the load. A
 * failure, a timeout or a thrown exception calls loadAd again so the next id is tried; an empty
 * queue hands the placement to AdCenterManager's next app-open position. The timeout task and this
 * class share timedOut and loadFailed, and isShowing stops new loads while an ad is on screen.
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

public final class AppLovinInterstitialManager {
    /**
     * Lazily created shared instance; every field is public so the timeout task can read and write
     * the load flags directly.
     */
    public static AppLovinInterstitialManager instance;

    public Activity activity;
    public AdEventListener listener;

    public String adId;
    public String placement;

    /**
     * Ad object for the current attempt; loadAd replaces it, and onAdHidden destroys and clears
     * it.
     */
    public MaxInterstitialAd interstitialAd;

    public boolean isShowing;

    public final ArrayList<String> pendingIds = new ArrayList<>();

    /**
     * Ids still to try, consumed from index 0; with [a, b], a failure of a loads b, and a failure
     * of b finds the queue empty and moves to the next app-open position.
     */
    public final ArrayList<String> queue = new ArrayList<>();

    /**
     * timedOut is set by the timeout task; loadFailed is set by both load callbacks and by a
     * throwing loadAd, and once true the timeout task does nothing.
     */
    public boolean timedOut = false;
    public boolean loadFailed = false;

    /**
     * synchronized so two first callers cannot create two instances.
     */
    public static synchronized AppLovinInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AppLovinInterstitialManager();
        }
        return instance;
    }

    public void loadAd() {
        // Checked before the activity and showing guards, so the handoff happens even without an
        // activity or while an ad is showing.
        if (ListUtils.isEmpty(this.queue)) {
            AdCenterManager.getInstance().loadNextAppOpenAdPosition(this.placement);
            return;
        }

        // No ad can be built without an activity, so the call returns without touching the queue.
        if (activity == null) {
            return;
        }
        // A load during display is skipped and the queue is left intact.
        if (isShowing) {
            return;
        }

        // Removing the id makes each retry advance; an id is tried at most once per fill of the
        // queue.
        adId = this.queue.remove(0);

        interstitialAd = new MaxInterstitialAd(adId, activity);

        // Cleared before posting the timeout so a flag left by an earlier attempt cannot swallow
        // this attempt's callback.
        timedOut = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Fires on the main looper after AdConstants.TIMEOUT_MILLIS whether or not the load has
        // ended; loadFailed is what turns it into a no-op.
        handler.postDelayed(new InterstitialTimeoutTask5(this), AdConstants.TIMEOUT_MILLIS);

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

                // Set on success as well, so the still-pending timeout returns early instead of
                // starting another load.
                loadFailed = true;
                // A load that ends after the timeout already moved on only clears the flag, so the
                // listener never sees a late onAdLoaded.
                if (timedOut) {
                    timedOut = false;
                } else {
                    if (listener != null) {
                        // The entity carries the placement as its rewarded type so the listener
                        // knows which placement is ready.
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

                // After a timeout the failure is dropped; otherwise the next id is started before
                // the MAX error is reported.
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
                // loadAd checks this flag and does nothing while the ad is displayed.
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
                    // Destroyed after closing; the next loadAd must build a new ad object.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
                // Every close sends onAdClosed followed by onReward with amount 0 for the
                // placement.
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
            // A synchronous throw counts as finished so the timeout stays idle, and the next id is
            // tried at once.
            loadFailed = true;
            loadAd();
        }
    }
}
