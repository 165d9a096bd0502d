/*
 * Listens to a native ad request run by a NativeAdLoader and records the outcome on it through
 * static setters. Success sets the SUCCESS state. Failure sets FAILURE and, unless the timeout
 * already fired, falls back to the loader's second id; when there is none, it asks AdCenterManager
 * for the next native ad with the loader's type, layout and callback. The failure path also marks
 * the load finished and clears the timeout flag.
 */
package ads;

import android.text.TextUtils;

import adstate.ErrorReporter;
import app.internal.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

public final class NativeAdListener2 extends AdListener {
    public final NativeAdLoader nativeLoader;

    public NativeAdListener2(NativeAdLoader nativeLoader) {
        this.nativeLoader = nativeLoader;
    }

    @Override
    public void onAdLoaded() {
        NativeAdLoader.setNativeAdLoadState(this.nativeLoader, AdConstants.NativeAdLoadState.SUCCESS);
        ErrorReporter.getInstance();
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdLoader.setNativeAdLoadState(this.nativeLoader, AdConstants.NativeAdLoadState.FAILURE);
        // The fallback is skipped when the timeout already fired, since the timeout has started it.
        if (NativeAdLoader.isTimeOut(this.nativeLoader)) {
            // Fallback already started by the timeout.
        } else if (!TextUtils.isEmpty(NativeAdLoader.getNativeAdIdTwo(this.nativeLoader))) {
            this.nativeLoader.loadNativeAdTwo();
        } else {
            AdCenterManager.getInstance().loadNextNativeAd(this.nativeLoader.getType(), this.nativeLoader.getLayout(), this.nativeLoader.getCallback());
        }
        Logger.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = " + null + " , id=" + this.nativeLoader.getNativeAdIdOne() + ",error = " + loadAdError.toString());
        Logger.log("admob native onAdFailedToLoad isTimeOut=" + NativeAdLoader.isTimeOut(this.nativeLoader) + ",loadAdError=" + loadAdError.toString());
        // setLoadFinish runs after the fallback has started, and a timeout flag is cleared here so
        // it does not carry into the next request.
        NativeAdLoader.setLoadFinish(this.nativeLoader);
        if (NativeAdLoader.isTimeOut(this.nativeLoader)) {
            NativeAdLoader.setTimeOut(this.nativeLoader, false);
            return;
        }
        ErrorReporter.getInstance();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        ErrorReporter.getInstance();
    }
}
