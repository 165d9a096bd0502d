/*
 * Fires after an ApplovinNativeAdLoader delay. If isLoadFinish is still false, it sets isTimeOut.
 * It then either retries through initNativeAd on the loader's activity or, with no ids left, gives
 * the type, layout and callback to AdCenterManager for the next native ad.
 */
package ads2;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader;

import app.internal.Logger;
import adstate.ErrorReporter;
import collectionutil.ListUtils;

public final class NativeLoaderTimeoutTask implements Runnable {
    public final ApplovinNativeAdLoader loader;
    public NativeLoaderTimeoutTask(ApplovinNativeAdLoader loader) {
        this.loader = loader;
    }
    @Override
    public void run() {
        if (loader.isLoadFinish) {
            return;
        }
        loader.isTimeOut = true;
        Logger.systemLogE("ApplovinNativeAdLoader timeout");

        ErrorReporter.getInstance();
        String currentAdId = loader.currentAdId;
        // An empty id list means this loader has nothing left to try, so the slot's chain moves
        // on.
        if (ListUtils.isEmpty(loader.mLoadIdList)) {
            AdCenterManager.getInstance().loadNextNativeAd(loader.getType(), loader.getLayout(), loader.getCallback());
        } else {
            loader.initNativeAd(loader.mActivity);
        }
    }
}
