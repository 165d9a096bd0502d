/*
 * Holds the shared load state for an AppLovin rewarded ad: the MaxRewardedAd, the loading,
 * timedOut and loaded flags, listener, current ad id, slot id, activity and id lists.
 * RewardedAdListener2 and RewardedTimeoutTask2 read and write these fields. getInstance lazily
 * creates and returns the shared instance.
 */
package ads2;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class RewardedAdManager {
    public boolean showing;
    public boolean rewarded;
    public MaxRewardedAd rewardedAd;
    /**
     * Cleared by a load result that is not timed out, by the timeout task and when the ad is
     * displayed or fails to display.
     */
    public boolean loading;
    public boolean timedOut;
    /**
     * Set by any load result; RewardedTimeoutTask2 does nothing once it is true.
     */
    public boolean loaded;
    public adcallback.AdEventListener listener;
    public String adId;
    public String slotId;
    public Activity activity;
    public final ArrayList<String> pendingIds = new ArrayList<>();
    public final ArrayList<String> allIds = new ArrayList<>();
    public static RewardedAdManager instance;

    public RewardedAdManager() {
        timedOut = false;
        loaded = false;
    }

    public static synchronized RewardedAdManager getInstance() {
        if (instance == null)
            instance = new RewardedAdManager();
        return instance;
    }
}
