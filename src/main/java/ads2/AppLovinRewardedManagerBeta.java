/*
 * Holds the shared state of a rewarded ad loader without a showing flag: activity, ad id,
 * placement, listener, MaxRewardedAd, id lists, and the isLoading, timedOut and loadFinished flags
 * updated by RewardedAdListenerAlt and RewardedTimeoutTaskBeta.
 */
package ads2;

import android.app.Activity;

import adcallback.AdEventListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class AppLovinRewardedManagerBeta {
    public static AppLovinRewardedManagerBeta instance;

    public Activity activity;
    public String adId;
    public AdEventListener listener;

    public String placement;

    public MaxRewardedAd rewardedAd;

    public boolean isLoading;

    public final ArrayList<String> pendingIds = new ArrayList<>();

    public final ArrayList<String> queue = new ArrayList<>();

    public boolean timedOut = false;
    public boolean loadFinished = false;

    /**
     * synchronized lazy creation gives every caller the same instance.
     */
    public static synchronized AppLovinRewardedManagerBeta getInstance() {
        if (instance == null) {
            instance = new AppLovinRewardedManagerBeta();
        }
        return instance;
    }

}
