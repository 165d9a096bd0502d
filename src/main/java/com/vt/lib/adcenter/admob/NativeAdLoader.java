/*
 * Loads AdMob native ads for one ad unit, with a second unit as fallback, and hands the result to
 * a registered NativeAdCallback and the base loader's ready callback. loadNativeAdOne arms a
 * main-thread timeout and wires the listeners, which reach this loader's private state through the
 * static accessors at the bottom. loadNativeAdTwo runs without a timeout and uses inline
 * listeners. deliverNativeAd serves a cached ad or starts a new load.
 */
package com.vt.lib.adcenter.admob;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

import adstate.ErrorReporter;

import app.internal.Logger;

import ads.NativeAdListener2;
import ads.NativeAdTimeoutTask;

public class NativeAdLoader extends BaseAdLoader {
    private NativeAdCallback nativeAdListener;
    /**
     * Starts as DEFAULT at construction, becomes LOADING when loadNativeAdOne starts, then SUCCESS
     * or FAILURE from the listeners. deliverNativeAd starts a load in any state except LOADING.
     */
    private AdConstants.NativeAdLoadState nativeAdLoadState;
    private int styleType = 0;
    private String nativeAdIdOne, nativeAdIdTwo;
    private NativeAd nativeAd;
    /**
     * Both flags are reset at the start of each first-ID load. The loaded listener marks the load
     * finished and, if it finds isTimeOut set, clears it and skips its callbacks.
     */
    private boolean isTimeOut = false;
    private boolean isLoadFinish = false;

    public final void setNativeAdListener(NativeAdCallback nativeAdCallback) {
        this.nativeAdListener = nativeAdCallback;
    }

    public final void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public final void clearNativeAdListener() {
        this.nativeAdListener = null;
    }

    public final void clearNativeAd() {
        if (nativeAd != null) {
            Logger.log("admob native clearNativeAd");
        }
    }

    /**
     * Starts a request for nativeAdIdOne after resetting the flags and setting LOADING. If the
     * AdLoader.Builder cannot be created, it falls back to nativeAdIdTwo when that is non-empty.
     * Otherwise it asks AdCenterManager to load the next native ad with this loader's type, layout
     * and callback.
     */
    public final void loadNativeAdOne() {
        isTimeOut = false;
        isLoadFinish = false;
        nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
        clearNativeAd();
        Logger.log("admob native onAdLoaded loadNativeAdOne");
        AdLoader.Builder builder;
        try {
            builder = new AdLoader.Builder(AdCenterManager.getInstance().application, nativeAdIdOne);
        } catch (Exception e) {
            nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
            if (!TextUtils.isEmpty(nativeAdIdTwo)) {
                loadNativeAdTwo();
            } else {
                AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            }
            // The failure path marks the load finished and leaves isTimeOut false; no timeout has
            // been posted on this path.
            isLoadFinish = true;
            if (isTimeOut) {
                isTimeOut = false;
            }
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.forNativeAd(new com.vt.lib.adcenter.admob.NativeAdLoadedListener(this));
        builder.withAdListener(new NativeAdListener2(this));

        isTimeOut = false;
        // Timeout is configured in seconds
        new Handler(Looper.getMainLooper()).postDelayed(new NativeAdTimeoutTask(this), AdCenterManager.getInstance().lastLoadTime * 1000L);

        Logger.log("admob native start load nativeAdIdOne=" + nativeAdIdOne);

        AdLoader adLoader = builder.build();
        Logger.nativeAdRequested = true;

        // The extras bundle is attached for the Facebook mediation adapter, keyed by its class.
        Bundle extras = Logger.getFacebookExtras();
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras).build());
    }

    /**
     * Requests nativeAdIdTwo with the same muted-video options, but with no timeout and without
     * touching the finished or timeout flags. Its inline listener keeps only the first ad, passes
     * it to nativeAdListener and then the ready callback, and swallows any exception they throw.
     * Failure and success set nativeAdLoadState.
     */
    public final void loadNativeAdTwo() {
        Logger.log("admob native onAdLoaded loadNativeAdTwo");
        AdLoader.Builder builder = new AdLoader.Builder(AdCenterManager.getInstance().application, nativeAdIdTwo);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (NativeAdLoader.this.nativeAd != null)
                    return;

                NativeAdLoader.this.nativeAd = nativeAd;

                try {
                    if (NativeAdLoader.this.nativeAdListener != null) {
                        NativeAdLoader.this.nativeAdListener.onNativeAdLoaded(NativeAdLoader.this.nativeAd);
                    }
                    if (NativeAdLoader.this.getCallback() != null) {
                        NativeAdLoader.this.getCallback().onAdReady(NativeAdLoader.this.getLayout());
                    }
                } catch (Exception e) {
                }
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    ErrorReporter.getInstance();
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
                try {
                    ErrorReporter.getInstance();
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded() {
                nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
                try {
                    ErrorReporter.getInstance();
                } catch (Exception e) {
                }
            }
        });

        AdLoader adLoader = builder.build();
        Logger.nativeAdRequested = true;

        Bundle extras = Logger.getFacebookExtras();
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras).build());
    }

    public final String getNativeAdIdOne() {
        return nativeAdIdOne;
    }

    public final int getStyleType() {
        return styleType;
    }

    /**
     * Serves a consumer that has set a NativeAdCallback; without one it does nothing. A cached ad
     * goes to the callback, then onAdReady receives the layout. With no ad, a fresh loader in
     * DEFAULT or one left in FAILURE triggers loadNativeAdOne, while LOADING waits for the
     * listener to deliver. Exceptions are swallowed.
     */
    public final void deliverNativeAd() {
        try {
            if (nativeAdListener != null) {
                if (nativeAd != null) {
                    nativeAdListener.onNativeAdLoaded(nativeAd);
                    if (getCallback() != null) {
                        getCallback().onAdReady(getLayout());
                    }
                }else{
                    if (nativeAdLoadState != AdConstants.NativeAdLoadState.LOADING){
                        loadNativeAdOne();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the first ad unit ID is set here. The state starts as DEFAULT, so the first
     * deliverNativeAd call after a callback is set triggers a load.
     */
    public NativeAdLoader(String nativeAdIdOne) {
        this.nativeAdIdOne = nativeAdIdOne;
        this.nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
    }

    /**
     * These static accessors let the listener classes in this package read and write the private
     * fields. setLoadFinish only ever sets the flag to true; loadNativeAdOne resets it.
     */
    public static NativeAd getNativeAd(NativeAdLoader loader) {
        return loader.nativeAd;
    }

    public static void setNativeAd(NativeAdLoader loader, NativeAd nativeAd) {
        loader.nativeAd = nativeAd;
    }

    public static String nativeAdIdOneOf(NativeAdLoader loader) {
        return loader.nativeAdIdOne;
    }

    public static boolean isTimeOut(NativeAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void setTimeOut(NativeAdLoader loader, boolean isTimeOut) {
        loader.isTimeOut = isTimeOut;
    }

    public static boolean isLoadFinish(NativeAdLoader loader) {
        return loader.isLoadFinish;
    }

    public static void setLoadFinish(NativeAdLoader loader) {
        loader.isLoadFinish = true;
    }

    public static NativeAdCallback getNativeAdListener(NativeAdLoader loader) {
        return loader.nativeAdListener;
    }

    public static void setNativeAdLoadState(NativeAdLoader loader, AdConstants.NativeAdLoadState nativeAdLoadState) {
        loader.nativeAdLoadState = nativeAdLoadState;
    }

    public static String getNativeAdIdTwo(NativeAdLoader loader) {
        return loader.nativeAdIdTwo;
    }

    /**
     * Receives the loaded ad from either request or from deliverNativeAd. It is called before
     * onAdReady on the base callback whenever both are set.
     */
    public interface NativeAdCallback {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
