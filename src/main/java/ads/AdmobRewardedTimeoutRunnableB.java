/*
 * Acts when a rewarded load of its RewardedAdManager4 owner runs too long: it marks the owner
 * timed out and not loading, then retries through loadAd2 if retryIdList has entries, or passes
 * adId on to AdCenterManager's rewarded interstitial position.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class AdmobRewardedTimeoutRunnableB implements Runnable {
    public final RewardedAdManager4 owner;

    public AdmobRewardedTimeoutRunnableB(RewardedAdManager4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once the owner marks its load finished, this timeout is stale and does nothing.
        if (this.owner.isLoadFinished) {
            return;
        }
        this.owner.isTimeOut = true;
        this.owner.isLoadingAd = false;
        StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(this.owner.retryIdList)) {
            AdCenterManager.getInstance().loadNextRewardedInterstitialAdPosition(this.owner.adId);
        } else {
            RewardedAdManager4.loadAd2(owner);
        }
    }
}
