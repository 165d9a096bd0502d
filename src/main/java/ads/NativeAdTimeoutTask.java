/*
 * Timeout task for a NativeAdLoader: if the load has not finished, it marks the loader timed out,
 * then starts the second native id or, when none is set, asks AdCenterManager for the next native
 * ad with the loader's type, layout and callback, and finally sets the load state to FAILURE.
 */
package ads;

import android.text.TextUtils;

import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;
import app.internal.Logger;
import adstate.ErrorReporter;

public final class NativeAdTimeoutTask implements Runnable {
    public final NativeAdLoader loader;

    public NativeAdTimeoutTask(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (NativeAdLoader.isLoadFinish(loader)) {
            return;
        }
        NativeAdLoader.setTimeOut(loader, true);
        Logger.log("admob native timeout");
        ErrorReporter errorReporter = ErrorReporter.getInstance();
        loader.getNativeAdIdOne();
        errorReporter.getClass();
        // A null or empty second id counts as none.
        if (!TextUtils.isEmpty(NativeAdLoader.getNativeAdIdTwo(loader))) {
            loader.loadNativeAdTwo();
        } else {
            AdCenterManager.getInstance().loadNextNativeAd(loader.getType(), loader.getLayout(), loader.getCallback());
        }
        NativeAdLoader.setNativeAdLoadState(loader, AdConstants.NativeAdLoadState.FAILURE);
    }
}
