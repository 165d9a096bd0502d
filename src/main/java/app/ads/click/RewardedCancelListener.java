/*
 * Handles the cancel click of a RewardedDialogActivity. It finishes the dialog, then uses the
 * activity's rewardType to pick one of eleven singleton rewarded ad managers and passes that
 * manager's rewarded flag to the manager's AdEventListener through onAdClosed. Values 1 to 10 each
 * map to one manager, and any other value, such as 0 or a negative number, falls through to
 * RewardedAdManager. Every branch is the same null-checked callback; only the manager class
 * changes, plus the listener field's name for types 6 and 7.
 */
package app.ads.click;

import android.util.Log;
import android.view.View;

import com.vt.lib.adcenter.activity.RewardedDialogActivity;

import app.internal.Logger;

import adcallback.AdEventListener;

import ads.RewardedAdManager;
import ads.RewardedAdManager2;
import ads.RewardedAdManager3;
import ads.RewardedAdManager4;
import ads.RewardedAdManager5;
import ads.RewardedAdManager6;
import ads.RewardedAdLoader;
import ads.RewardedAdLoader2;
import ads.RewardedAdLoader3;
import ads.RewardedAdLoader4;
import ads.RewardedManager;

public final class RewardedCancelListener
        implements View.OnClickListener {

    /**
     * Dialog whose rewardType chooses the manager; it is read after finish(), which only requests
     * closing, so its fields are still available.
     */
    private final RewardedDialogActivity activity;

    public RewardedCancelListener(RewardedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before any callback, so it goes away even if the lookup or callback
        // below throws.
        activity.finish();
        // Any exception from a manager lookup or listener is caught and dropped, leaving the
        // dialog closed and no close reported.
        try {
            Logger.log("RewardedDialogActivity  cancel click");
            // Report the close to the listener of the ad source selected by rewardType
            if (activity.rewardType == 1) {
                RewardedAdManager6 manager = RewardedAdManager6.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                // With no listener registered the close is simply not reported; manager.rewarded
                // is passed unchanged, so the listener gets whatever that flag held at the moment
                // of cancelling.
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 2) {
                RewardedAdManager4 manager = RewardedAdManager4.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 3) {
                RewardedAdLoader manager = RewardedAdLoader.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 4) {
                RewardedManager manager = RewardedManager.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 5) {
                RewardedAdManager5 manager = RewardedAdManager5.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 6) {
                RewardedAdManager3 manager = RewardedAdManager3.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                // RewardedAdManager3 keeps its listener in eventListener rather than listener, so
                // a rename of that field must be made here too.
                AdEventListener listener = manager.eventListener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 7) {
                RewardedAdManager2 manager = RewardedAdManager2.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                // RewardedAdManager2 names its listener adCallback, the other branch that differs
                // from the common listener field.
                AdEventListener listener = manager.adCallback;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if (activity.rewardType == 8){
                RewardedAdLoader3 manager = RewardedAdLoader3.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if(activity.rewardType == 9){
                RewardedAdLoader2 manager = RewardedAdLoader2.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else if(activity.rewardType == 10){
                RewardedAdLoader4 manager = RewardedAdLoader4.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            } else {
                // Fallback for rewardType values outside 1 to 10, for example 0 or 11, which
                // report through RewardedAdManager.
                RewardedAdManager manager = RewardedAdManager.getInstance();
                Log.i("RewardedAd", "onAdClosed.");
                AdEventListener listener = manager.listener;
                if (listener != null) {
                    listener.onAdClosed(manager.rewarded);
                }
            }
        } catch (Exception e) {
        }
    }
}
