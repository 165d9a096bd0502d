/*
 * Holds a process-wide AdMob rewarded ad and its state. fullScreenCallback tracks isShowing; when
 * the ad closes or fails to show, it clears rewardedAd, backupAd and isLoading and then tells
 * listener. loadBackupAd takes the next id from adIdQueue and loads it, with RewardedLoadCallback3
 * receiving the result. onAdLoaded reports a loaded ad to listener as an AdmobAdEntity carrying
 * adId and adPosition.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.StringAndAdHelper;
import android.util.Log;

import adcallback.AdEventListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import java.util.ArrayList;

public final class RewardedAdManager {
    public boolean rewarded;
    public static RewardedAdManager instance;
    public String adId;
    public Activity activity;
    public Context context;
    public RewardedAd rewardedAd;
    public RewardedAd backupAd;
    public String adPosition;
    /**
     * True from onAdShowedFullScreenContent until a dismissal or a show failure resets it.
     */
    public boolean isShowing;
    public boolean isLoading;
    public long loadTime = 0L;
    public AdEventListener listener;
    public final ArrayList adIds = new ArrayList();
    public final ArrayList adIdQueue = new ArrayList();
    public boolean isTimeOut = false;
    public boolean loadFailed = false;


    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            isShowing = false;
            rewardedAd = null;
            backupAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) {
                listener.onAdClosed(adPosition);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failure to show resets the same state as a dismissal.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            isShowing = true;
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public synchronized static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /**
     * adId is overwritten with the removed id before the request, so onAdLoaded later reports that
     * id. The queue must hold at least one id.
     */
    public static void loadBackupAd(RewardedAdManager manager) {
        Log.i("RewardedAd", "loadAd2.");
        String id = manager.adId = (String) manager.adIdQueue.remove(0);
        RewardedAd.load(manager.context, id, StringAndAdHelper.newAdRequest(), new RewardedLoadCallback3(manager));
    }

    /**
     * The entity carries adId, which is the id of the last request started through loadBackupAd.
     */
    public final void onAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setAdId(adId);
            admobAdEntity.setRewardedType(adPosition);
            listener.onAdLoaded(admobAdEntity);
        }
    }
}
