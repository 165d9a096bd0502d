/*
 * Handles the watch-ad click of a RewardedDialogActivity. It finishes the dialog, then shows the
 * rewarded ad held by the manager singleton that rewardType selects, passing the manager's stored
 * activity and a new reward listener built around that manager. Values 1 to 10 each map to a
 * distinct manager and listener class; any other value uses RewardedAdManager with
 * RewardedPrimaryEarnedListener.
 */
package app.ads.click;

import android.view.View;

import com.vt.lib.adcenter.activity.RewardedDialogActivity;

import app.internal.Logger;

import ads.RewardedPrimaryEarnedListener;
import ads.RewardedAdManager;
import ads.RewardEarnedListener;
import ads.RewardedAdLoader;
import ads.RewardedAdManager2;
import ads.FirstRewardListener;
import ads.RewardedManager;
import ads.ThirdRewardListener;
import ads.RewardedAdManager3;
import ads.RewardedAdEarnedListenerAlt;
import ads.RewardedAdEarnedListenerSecond;
import ads.RewardedAdLoader2;
import ads.RewardedAdManager4;
import ads.RewardedRewardListener;
import ads.RewardedRewardListenerB;
import ads.RewardedAdLoader3;
import ads.RewardedMainEarnedListener;
import ads.RewardedAdManager5;
import ads.RewardedEarnedListener;
import ads.RewardedAdManager6;
import ads.RewardEarnedListener2;
import ads.RewardedAdLoader4;

public final class RewardedWatchAdListener
        implements View.OnClickListener {

    /**
     * Dialog read for rewardType only; the ad is shown on the manager's activity, not on this one.
     */
    private final RewardedDialogActivity activity;

    /**
     * Keeps only the dialog reference, so rewardType is read when the click happens, not when the
     * listener is built.
     */
    public RewardedWatchAdListener(RewardedDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing first means the dialog is closed before the ad appears and stays closed even
        // if showing fails.
        activity.finish();
        // Any exception, for example a NullPointerException when the chosen manager holds no
        // loaded ad, is caught and ignored, so the click then only closes the dialog.
        try {
            Logger.log("RewardedDialogActivity  watchad click");
            // rewardType selects which rewarded ad source is shown
            if (activity.rewardType == 1) {
                RewardedAdManager6 manager = RewardedAdManager6.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardedEarnedListener(manager));
            } else if (activity.rewardType == 2) {
                RewardedAdManager4 manager = RewardedAdManager4.getInstance();
                // RewardedAdManager4 keeps its ad in primaryRewardedAd rather than rewardedAd.
                manager.primaryRewardedAd.show(manager.activity, new RewardedRewardListenerB(manager));
            } else if (activity.rewardType == 3) {
                RewardedAdLoader manager = RewardedAdLoader.getInstance();
                manager.rewardedAd.show(manager.activity, new FirstRewardListener(manager));
            } else if (activity.rewardType == 4) {
                RewardedManager manager = RewardedManager.getInstance();
                // RewardedManager, like RewardedAdManager2 for type 7, stores its ad in loadedAd.
                manager.loadedAd.show(manager.activity, new RewardedAdEarnedListenerAlt(manager));
            } else if (activity.rewardType == 5) {
                RewardedAdManager5 manager = RewardedAdManager5.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardEarnedListener2(manager));
            } else if (activity.rewardType == 6) {
                RewardedAdManager3 manager = RewardedAdManager3.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardedAdEarnedListenerSecond(manager));
            } else if (activity.rewardType == 7) {
                RewardedAdManager2 manager = RewardedAdManager2.getInstance();
                manager.loadedAd.show(manager.activity, new ThirdRewardListener(manager));
            } else if (activity.rewardType == 8) {
                RewardedAdLoader3 manager = RewardedAdLoader3.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardedMainEarnedListener(manager));
            } else if(activity.rewardType == 9){
                RewardedAdLoader2 manager = RewardedAdLoader2.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardedRewardListener(manager));
            } else if(activity.rewardType == 10){
                RewardedAdLoader4 manager = RewardedAdLoader4.getInstance();
                manager.rewardedAd.show(manager.activity, new RewardEarnedListener(manager));
            } else {
                RewardedAdManager manager = RewardedAdManager.getInstance();
                // Fallback for rewardType outside 1 to 10, for example 0 or 11.
                manager.rewardedAd.show(manager.activity, new RewardedPrimaryEarnedListener(manager));
            }
        } catch (Exception e) {
        }
    }
}
