/*
 * Acts when a rewarded load of its RewardedAdLoader2 owner runs too long: it marks the owner timed
 * out and not loading, then retries through loadAd2 if retryIdList has entries, or passes adId on
 * to AdCenterManager.
 */
package ads;

import android.support.v4.media.session.StringAndAdHelper;

import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;

public final class AdmobRewardedTimeoutRunnable implements Runnable {
    public final RewardedAdLoader2 owner;

    public AdmobRewardedTimeoutRunnable(RewardedAdLoader2 owner) {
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
            AdCenterManager.getInstance().loadNextRewardedSpecificAdSecondary(this.owner.adId);
        } else {
            RewardedAdLoader2.loadAd2(owner);
        }
    }
}
