/*
 * Timeout for a RewardedManager load: unless isLoadFailed is already set, it flags isTimeOut,
 * clears isShowing, and then either loads the next of pendingAdIds through
 * RewardedManager.loadNextAd or hands off to AdCenterManager's next AdMob reward position.
 */
package ads;

import com.vt.lib.adcenter.AdCenterManager;

import collectionutil.ListUtils;

public final class RewardedTimeoutTask2 implements Runnable {

    public final RewardedManager loader;

    @Override
    public void run() {
        if (loader.isLoadFailed) {
            return;
        }
        loader.isTimeOut = true;
        loader.isShowing = false;
        android.support.v4.media.session.StringAndAdHelper.log("admob rewarded timeout");
        if (ListUtils.isEmpty(loader.pendingAdIds)) {
            AdCenterManager.getInstance().loadNextAdmobRewardAdPosition(loader.placementId);
        } else {
            RewardedManager.loadNextAd(loader);
        }
    }

    public RewardedTimeoutTask2(RewardedManager loader) {
        this.loader = loader;
    }
}
