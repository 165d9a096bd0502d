/*
 * Holds the shared state of a rewarded ad loader and shows its ad. RewardedAdListener4 updates
 * rewardedAd, isLoading, isShowing, timedOut and loadFinished from MAX callbacks, and
 * RewardedTimeoutTaskAlt sets timedOut and isLoading when a load runs too long. showAd displays
 * the ad only when one is loaded and ready.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import adcallback.AdEventListener;
import app.internal.Logger;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;

public final class AppLovinRewardedManagerAlt {
    public boolean userRewarded;
    public static AppLovinRewardedManagerAlt instance;

    public Activity activity;
    public String adId;
    public AdEventListener listener;

    public String placement;

    public MaxRewardedAd rewardedAd;

    public boolean isLoading;

    public boolean isShowing;

    public final ArrayList<String> pendingIds = new ArrayList<>();

    public final ArrayList<String> queue = new ArrayList<>();

    public boolean timedOut = false;
    public boolean loadFinished = false;

    /**
     * synchronized lazy creation gives every caller the same instance.
     */
    public static synchronized AppLovinRewardedManagerAlt getInstance() {
        if (instance == null) {
            instance = new AppLovinRewardedManagerAlt();
        }
        return instance;
    }


    /**
     * Shows the loaded ad, passing rewardedType as the MAX placement when it is non-empty.
     */
    public void showAd(String rewardedType) {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + isShowing);

        // A call while isShowing is true does nothing.
        if (isShowing) {
            return;
        }

        Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAd);

        // With no ad or an ad that is not ready, nothing is shown and no listener callback is
        // made.
        if (rewardedAd != null && rewardedAd.isReady()) {
            if (!TextUtils.isEmpty(rewardedType)) {
                rewardedAd.showAd(rewardedType);
                Logger.log("applovin interstitial show placement = " + rewardedType);
            } else {
                // A null or empty rewardedType shows the ad without a placement.
                rewardedAd.showAd();

                Logger.log("applovin interstitial show placement is null");

            }
        }

    }
}
