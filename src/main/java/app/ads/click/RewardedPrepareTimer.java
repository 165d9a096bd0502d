/*
 * Counts down two seconds on a RewardedPrepareActivity, updating its cancel label with the seconds
 * left on each tick, then finishes the activity and shows the rewarded interstitial ad chosen by
 * rewardType. Types 1, 2, 4, 5 and 7, and any value outside 1 to 10, call the manager's own
 * showAd. Types 3, 6, 8, 9 and 10 call show on the manager's stored ad directly, with its stored
 * activity and a new reward listener wrapping the manager.
 */
package app.ads.click;

import android.os.CountDownTimer;

import com.vt.lib.adcenter.activity.RewardedPrepareActivity;

import app.internal.Logger;

import vpn.secure.vpnproxy.supervpn.R;

import ads.RewardedInterstitialEarnedListener;
import ads.RewardedInterstitialManager;
import ads.RewardedInterstitialRewardListener;
import ads.RewardedInterstitialManager2;
import ads.RewardedInterstitialManager3;
import ads.RewardedInterstitialEarnedListener2;
import ads.RewardedInterstitialManager4;
import ads.RewardedInterstitialAdManager;
import ads.RewardedInterstitialRewardListener2;
import ads.RewardedInterstitialStandardAd;
import ads.RewardedInterstitialAdLoader;
import ads.RewardedInterstitialManager5;
import ads.RewardedInterstitialManager6;
import ads.RewardedInterstitialEarnedListener3;
import ads.RewardedInterstitialLoader;
import ads.RewardedInterstitialLoader;

public final class RewardedPrepareTimer extends CountDownTimer {

    /**
     * Activity whose cancelView shows the countdown and whose rewardType picks the ad to show.
     */
    private final RewardedPrepareActivity activity;

    public RewardedPrepareTimer(RewardedPrepareActivity activity) {
        // Total run of 2000 ms with a tick every 1000 ms, so onTick runs about twice before
        // onFinish.
        super(2000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The activity is finished before the ad is shown; the show calls use the manager's own
        // stored activity, not this one.
        activity.finish();
        // Exceptions from showAd calls or manager lookups land here and are dropped without
        // logging.
        try {
            Logger.log("RewardedPrepareActivity  CountDownTimer onFinish");
            // Show the ad of the source selected by rewardType once the countdown ends
            if (activity.rewardType == 1) {
                RewardedInterstitialManager5.getInstance().showAd();
            } else if (activity.rewardType == 2) {
                RewardedInterstitialStandardAd.getInstance().showAd();
            } else if (activity.rewardType == 3) {
                RewardedInterstitialManager6 manager = RewardedInterstitialManager6.getInstance();
                // Direct show calls get their own try, so a failure, for example a null stored ad,
                // is logged with its message and stack trace instead of vanishing in the outer
                // catch.
                try {
                    manager.rewardedAd.show(manager.activity, new RewardedInterstitialEarnedListener3(manager));
                } catch (Exception ex) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }
            } else if (activity.rewardType == 4) {
                // Type 4 uses RewardedInterstitialLoader's showAd, while type 9 shows the same
                // manager's rewardedAd directly.
                RewardedInterstitialLoader.getInstance().showAd();
            } else if (activity.rewardType == 5) {
                RewardedInterstitialManager2.getInstance().showAd();
            } else if (activity.rewardType == 6) {
                RewardedInterstitialAdManager manager = RewardedInterstitialAdManager.getInstance();
                try {
                    manager.rewardedInterstitialAd.show(manager.activity, new RewardedInterstitialRewardListener2(manager));
                } catch (Exception ex) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }
            } else if (activity.rewardType == 7) {
                RewardedInterstitialManager4.getInstance().showAd();
            } else if (activity.rewardType == 8) {
                RewardedInterstitialManager manager = RewardedInterstitialManager.getInstance();
                try {
                    manager.rewardedInterstitialAd.show(manager.activity, new RewardedInterstitialRewardListener(manager));
                } catch (Exception ex) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }
            } else if(activity.rewardType == 9){
                RewardedInterstitialLoader manager = RewardedInterstitialLoader.getInstance();
                try {
                    manager.rewardedAd.show(manager.activity, new RewardedInterstitialEarnedListener(manager));
                } catch (Exception ex) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }
            } else if(activity.rewardType == 10){
                RewardedInterstitialManager3 manager = RewardedInterstitialManager3.getInstance();
                try {
                    manager.rewardedAd.show(manager.activity, new RewardedInterstitialEarnedListener2(manager));
                } catch (Exception ex) {
                    Logger.log("RewardedInterstitialAd  showRewardedAd  Exception =" + ex.getLocalizedMessage());
                    ex.printStackTrace();
                }
            } else {
                // Fallback for rewardType outside 1 to 10, such as 0 or 11.
                RewardedInterstitialAdLoader.getInstance().showAd();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTick(long l) {
        // Seconds left round up by integer division plus one: 1995 ms gives 1 + 1 = 2, and 995 ms
        // gives 0 + 1 = 1. The result fills the prepare_ad_second format string.
        activity.cancelView.setText(String.format(activity.getString(R.string.prepare_ad_second), (l / 1000) + 1));
    }
}
