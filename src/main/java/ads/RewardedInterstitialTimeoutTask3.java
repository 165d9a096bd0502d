/*
 * Fires after AdConstants.TIMEOUT_MILLIS for one RewardedInterstitialManager3 load. Unless
 * isLoadFinished is set, it flags isTimeOut so the late callback returns early, clears isLoading,
 * and either tries the next pending ID or hands off to the Spsix position.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;

import collectionutil.ListUtils;

public final class RewardedInterstitialTimeoutTask3 implements Runnable {

    public final RewardedInterstitialManager3 loader;

    @Override
    public void run() {
        if (this.loader.isLoadFinished) {
            return;
        }
        this.loader.isTimeOut = true;
        this.loader.isLoading = false;
        android.support.v4.media.session.StringAndAdHelper.log("RewardedInterstitialAd rewarded timeout");
        if (ListUtils.isEmpty(this.loader.pendingIds)) {
            AdCenterManager.getInstance().loadNextRewardedSpsixAd(this.loader.placementId);
        } else {
            this.loader.loadAd();
        }
    }

    public RewardedInterstitialTimeoutTask3(RewardedInterstitialManager3 loader) {
        this.loader = loader;
    }
}
