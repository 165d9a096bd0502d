/*
 * Holds state for an AppLovin rewarded ad in a lazily created single instance. It keeps the
 * MaxRewardedAd, an id queue, a history list, the activity, placement and listener, and the
 * loading, timedOut and cancelled flags. RewardedAdTimeoutTask reads cancelled and writes timedOut
 * and loading.
 */
package ads2;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;

import adcallback.AdEventListener;

import java.util.ArrayList;

public final class RewardedAdManager3 {
    public boolean rewarded;
    public boolean autoShow;
    public boolean isShowAdApplication;

    public static RewardedAdManager3 instance;
    public final ArrayList queue = new ArrayList();

    public final ArrayList history = new ArrayList();
    public MaxRewardedAd rewardedAd;
    public boolean loading;

    public String adUnitId;

    public Activity activity;
    public String placement;

    public AdEventListener listener;
    public boolean timedOut = false;
    public boolean cancelled = false;

    public static synchronized RewardedAdManager3 getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager3();
        }
        return instance;
    }

}
