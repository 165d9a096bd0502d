/*
 * Holds the shared state of the AppLovin MAX rewarded-ad flow in one lazily created instance: the
 * id lists, the current ad and id, the placement, the listener and the activity. It also holds the
 * flags that RewardedAdCallback and RewardedLoaderTimeoutTask set and read to coordinate.
 */
package ads2;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

import adcallback.AdEventListener;

public final class RewardedAdLoader {
    public boolean rewarded;
    public static RewardedAdLoader sharedInstance = null;
    public final ArrayList allIds = new ArrayList<>();
    public final ArrayList queue = new ArrayList<>();
    public String placement;
    public AdEventListener callback;

    public Activity activity;
    public MaxRewardedAd rewardedAd;
    /**
     * Set once a request answers, success included, and read by the timeout task.
     */
    public boolean loadFailed = false;
    public String adId;
    public boolean timedOut = false;
    public boolean isLoading;

    public static synchronized RewardedAdLoader getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RewardedAdLoader();
        }
        return sharedInstance;
    }
}
