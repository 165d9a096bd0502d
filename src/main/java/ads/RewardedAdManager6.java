/*
 * Singleton holding the state of one rewarded ad slot: the context and id queue used for loading,
 * the loaded RewardedAd and backup, and the listener that hears events. loadAd takes the next id
 * from idQueue and starts an SDK load whose outcome goes to a RewardedSecondLoadCallback.
 * notifyLoaded reports a ready ad to the listener as an AdmobAdEntity tagged with placement.
 * contentCallback resets the slot when a show ends or fails.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.adcenter.entity.AdEntity;
import com.vt.lib.adcenter.entity.AdmobAdEntity;

import adcallback.AdEventListener;

import java.util.ArrayList;

/**
 * @noinspection all
 */
public final class RewardedAdManager6 {
    public boolean rewarded;
    public static RewardedAdManager6 instance;
    public Context context;
    public Activity activity;
    public RewardedAd rewardedAd;
    public boolean isLoading;
    public long loadTime = 0;
    public AdEventListener listener;
    public String placement;
    public final ArrayList idList = new ArrayList<>();
    public final ArrayList idQueue = new ArrayList<>();
    public String currentAdId;
    public RewardedAd backupRewardedAd;
    public boolean isShowing;
    public boolean isTimedOut = false;
    public boolean loadFailed = false;

    public static synchronized RewardedAdManager6 getInstance() {
        if (instance == null) instance = new RewardedAdManager6();
        return instance;
    }

    public final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            isShowing = true;
            if (listener != null) listener.onAdShowed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A show failure goes through the dismiss path, so both endings reset the slot and
            // send onAdClosed.
            onAdDismissedFullScreenContent();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Both the main and the backup ad are dropped and isLoading is cleared before the
            // listener is told, leaving the slot empty for the next load.
            isShowing = false;
            rewardedAd = null;
            backupRewardedAd = null;
            isLoading = false;
            Log.i("RewardedAd", "onAdClosed.");
            if (listener != null) listener.onAdClosed(placement);
        }
    };

    public static void loadAd(final RewardedAdManager6 manager) {
        Log.i("RewardedAd", "loadAd2.");

        // remove(0) throws on an empty queue, so idQueue must hold an id before this is called.
        // Ids are used front first: [A, B] loads A and leaves [B].
        String adId = (String) manager.idQueue.remove(0);
        manager.currentAdId = adId;

        RewardedAd.load(manager.context, adId, android.support.v4.media.session.StringAndAdHelper.newAdRequest(), new RewardedSecondLoadCallback(manager));
    }

    /**
     * Builds a new AdmobAdEntity on each call; with no listener set, the event is dropped.
     */
    public void notifyLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (listener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setRewardedType(placement);
            listener.onAdLoaded(admobAdEntity);
        }
    }
}
