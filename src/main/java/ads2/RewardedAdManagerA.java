/*
 * Holds state for a rewarded ad behind a lazily created shared instance: the MaxRewardedAd, its id
 * and placement, the load, show and timeout flags, the callback, the activity and the id lists. It
 * has no loading logic of its own.
 */
package ads2;

import adcallback.AdEventListener;
import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class RewardedAdManagerA {

    public static RewardedAdManagerA instance;
    public MaxRewardedAd rewardedAd;
    public String adId;
    public String placement;
    public boolean isLoading;
    public boolean showing;
    public AdEventListener callback;
    public Activity activity;

    public final ArrayList<String> allIds = new ArrayList<>();
    public final ArrayList<String> remainingIds = new ArrayList<>();


    public boolean isTimeOut = false;

    public boolean loadFinished = false;


    public static synchronized RewardedAdManagerA getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerA();
        }
        return instance;
    }

}
