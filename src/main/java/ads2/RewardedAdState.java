/*
 * Holds rewarded-ad load state: the MaxRewardedAd, loading, timedOut, loaded and showing flags,
 * callback listener, ad id, slot id, activity and pending and full id lists. getInstance lazily
 * creates the shared instance on first call.
 */
package ads2;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class RewardedAdState {
    public MaxRewardedAd rewardedAd;
    public boolean loading;
    public boolean timedOut;
    public boolean loaded;
    public adcallback.AdEventListener listener;
    public String adId;
    public String slotId;
    public Activity activity;
    public final ArrayList<String> pendingIds = new ArrayList<>();
    public final ArrayList<String> allIds = new ArrayList<>();
    public boolean showing;
    public static RewardedAdState instance;

    public RewardedAdState() {
        timedOut = false;
        loaded = false;
    }

    public static synchronized RewardedAdState getInstance() {
        if (instance == null)
            instance = new RewardedAdState();
        return instance;
    }
}
