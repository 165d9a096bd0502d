package timeout;

import app.internal.Logger;
import collectionutil.ListUtils;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader;

/**
 * Load timeout of a Meta native load: unless the load already finished, the loader is marked
 * timed out (its late answer is then dropped) and the waterfall goes on, as on a load error.
 */
public final class TimeoutTask implements Runnable {
    public final FacebookNativeAdLoader loader;

    public TimeoutTask(FacebookNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The load answered first, so this timeout has nothing to cut short.
        if (loader.isLoadFinish) {
            return;
        }
        loader.isTimeOut = true;
        Logger.log("facebook native timeout");
        // When the loader has no further ids of its own, the ad center moves on to the next source
        // instead.
        if (ListUtils.isEmpty(loader.mLoadIdList)) {
            AdCenterManager.getInstance().loadNextNativeAd(loader.getType(), loader.getLayout(), loader.getCallback());
        } else {
            loader.loadNextAd();
        }
    }
}
