/*
 * Handles the cancel click on a RewardedPrepareActivity. It stops and clears the activity's
 * countdown timer, finishes the activity, and calls onAdClosed with the chosen manager's rewarded
 * flag on that manager's AdEventListener. The rewardType values 1 to 10 each select a rewarded
 * interstitial manager singleton, but 4 and 9 both select RewardedInterstitialLoader; every other
 * value uses RewardedInterstitialAdLoader. Exceptions raised while reporting are caught and
 * ignored.
 */
package app.ads.click;

import android.view.View;

import com.vt.lib.adcenter.activity.RewardedPrepareActivity;

import app.internal.Logger;

import adcallback.AdEventListener;

import ads.RewardedInterstitialManager5;
import ads.RewardedInterstitialStandardAd;
import ads.RewardedInterstitialManager6;
import ads.RewardedInterstitialLoader;
import ads.RewardedInterstitialManager2;
import ads.RewardedInterstitialAdManager;
import ads.RewardedInterstitialManager4;
import ads.RewardedInterstitialManager;
import ads.RewardedInterstitialLoader;
import ads.RewardedInterstitialManager3;
import ads.RewardedInterstitialAdLoader;

/**
 * Click handler made for one RewardedPrepareActivity; it keeps no state of its own beyond that
 * reference.
 */
public final class RewardedPrepareCancelListener
        implements View.OnClickListener {

    /**
     * Activity holding the countdown timer to stop and the rewardType that picks the manager.
     */
    private final RewardedPrepareActivity activity;

    public RewardedPrepareCancelListener(RewardedPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancelling the timer before finishing keeps its onFinish from running later; if it is a
        // RewardedPrepareTimer, that would finish the activity again and show the ad after the
        // user cancelled.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            // Nulling the field makes a second click skip the cancel instead of cancelling the
            // same timer again.
            activity.countdownTimer = null;
        }
        // Finishing happens outside the try, so the activity closes even if reporting the close
        // fails.
        activity.finish();
        // A failed lookup or a listener exception is swallowed here, so the close may go
        // unreported with nothing logged.
        try {
            Logger.log("RewardedPrepareActivity  cancel click");
            // Report the close to the listener of the ad source selected by rewardType
            if (activity.rewardType == 1) {
                RewardedInterstitialManager5 manager = RewardedInterstitialManager5.getInstance();
                Logger.log("RewardedInterstitialIndependAd onAdClosed");
                AdEventListener listener = manager.listener;
                // No listener means the close is not reported; otherwise the manager's rewarded
                // flag is passed on unchanged.
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 2) {
                RewardedInterstitialStandardAd manager = RewardedInterstitialStandardAd.getInstance();
                Logger.log("RewardedInterstitialStandardAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 3) {
                RewardedInterstitialManager6 manager = RewardedInterstitialManager6.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 4) {
                // Type 4 resolves to the same RewardedInterstitialLoader singleton as type 9, so
                // both report to the same listener.
                RewardedInterstitialLoader manager = RewardedInterstitialLoader.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 5) {
                RewardedInterstitialManager2 manager = RewardedInterstitialManager2.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 6) {
                RewardedInterstitialAdManager manager = RewardedInterstitialAdManager.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 7) {
                RewardedInterstitialManager4 manager = RewardedInterstitialManager4.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 8) {
                RewardedInterstitialManager manager = RewardedInterstitialManager.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if(activity.rewardType == 9){
                // Same manager and listener as type 4; the two values produce identical reports.
                RewardedInterstitialLoader manager = RewardedInterstitialLoader.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if(activity.rewardType == 10){
                RewardedInterstitialManager3 manager = RewardedInterstitialManager3.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                // RewardedInterstitialManager3 keeps its listener in eventListener, not listener,
                // unlike the other branches.
                AdEventListener listener = manager.eventListener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else {
                // Default for rewardType outside 1 to 10, such as 0 or 11.
                RewardedInterstitialAdLoader manager = RewardedInterstitialAdLoader.getInstance();
                Logger.log("RewardedInterstitialAd onAdClosed");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            }
        } catch (Exception e) {
        }
    }
}
