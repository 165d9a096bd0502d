/*
 * Holds the shared state of one MAX rewarded ad as a lazily created singleton.
 * RewardedAdManagerListener and RewardedTimeoutTask3 read and write these fields.
 */
package ads2;

import android.app.Activity;

import adcallback.AdEventListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class RewardedAdManager2
{
    public boolean rewarded;
    public static RewardedAdManager2 instance;
    public AdEventListener callback;
    public Activity activity;
    public MaxRewardedAd rewardedAd;

    public boolean loading;
    public boolean showing;
    public String adId;
    public String placement;

    public final ArrayList history = new ArrayList();
    public final ArrayList queue = new ArrayList();

    /**
     * loaded makes the timeout task do nothing. timedOut makes the listener ignore a result that
     * arrives after the timeout.
     */
    public boolean timedOut = false;
    public boolean loaded = false;

    public static synchronized RewardedAdManager2 getInstance()
    {
        if (instance == null)
        {
            instance = new RewardedAdManager2();
        }

        return instance;
    }
}
