/*
 * Holds the state of a rewarded ad load as a shared instance; RewardedListenerC and
 * RewardedTimeoutC read and write its fields directly.
 */
package ads2;

import adcallback.AdEventListener;
import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class RewardedAdManagerC {
    public boolean autoShow;
    public boolean isShowAdApplication;

    public static RewardedAdManagerC instance;

    public MaxRewardedAd rewardedAd;

    public final ArrayList<String> allIds = new ArrayList<>();
    public final ArrayList<String> remainingIds = new ArrayList<>();

    public String adId;
    public String placement;

    public boolean loading;

    public AdEventListener callback;

    public Activity activity;

    /**
     * timedOut is set by RewardedTimeoutC and cleared by the next load callback, which drops its
     * result; loadDone stops the timeout.
     */
    public boolean timedOut = false;
    public boolean loadDone = false;

    public static synchronized RewardedAdManagerC getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerC();
        }
        return instance;
    }
}
