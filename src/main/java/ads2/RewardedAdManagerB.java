/*
 * Holds the state of a rewarded ad load as a shared instance; RewardedListenerA and
 * RewardedTimeoutA read and write its fields directly, and notifyLoaded reports a successful load.
 */
package ads2;

import adcallback.AdEventListener;
import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity;

import java.util.ArrayList;

public final class RewardedAdManagerB {
    public boolean rewarded;

    public static RewardedAdManagerB instance;

    public MaxRewardedAd rewardedAd;

    public final ArrayList<String> allIds = new ArrayList<>();
    public final ArrayList<String> remainingIds = new ArrayList<>();

    public String adId;
    public String placement;

    public boolean loading;
    public boolean showing;

    public AdEventListener callback;

    public Activity activity;

    /**
     * timedOut is set by RewardedTimeoutA and cleared by the next load callback, which then drops
     * its result; loadDone stops the timeout.
     */
    public boolean timedOut = false;
    public boolean loadDone = false;


    public static synchronized RewardedAdManagerB getInstance() {
        if (instance == null) {
            instance = new RewardedAdManagerB();
        }
        return instance;
    }

    /**
     * The entity carries the ad id as well as the placement.
     */
    public void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (callback != null) {
            // 广告加载成功时，创建广告实体
            AdEntity adEntity = new ApplovinRewardedAdEntity();
            adEntity.setAdId(adId);
            adEntity.setRewardedType(placement);
            callback.onAdLoaded(adEntity);
        }
    }
}
