/*
 * Holds the shared state of a rewarded ad loader: activity, current ad id, placement, listener,
 * MaxRewardedAd, the id lists, and the isLoading, isShowing, timedOut and loadFinished flags that
 * RewardedTimeoutTask4 reads and writes.
 */
package ads2;

import android.app.Activity;

import adcallback.AdEventListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class AppLovinRewardedManager {
    public static AppLovinRewardedManager instance;

    public Activity activity;
    public String adId;
    public AdEventListener listener;

    public String placement;

    public MaxRewardedAd rewardedAd;

    public boolean isLoading;

    public boolean isShowing;

    public final ArrayList<String> pendingIds = new ArrayList<>();

    public final ArrayList<String> queue = new ArrayList<>();

    public boolean timedOut = false;
    public boolean loadFinished = false;

    /**
     * synchronized lazy creation gives every caller the same instance.
     */
    public static synchronized AppLovinRewardedManager getInstance() {
        if (instance == null) {
            instance = new AppLovinRewardedManager();
        }
        return instance;
    }

}
