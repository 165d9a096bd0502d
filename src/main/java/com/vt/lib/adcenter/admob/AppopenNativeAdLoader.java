/*
 * Loads one AdMob native ad for the app-open slot from the unit id given to the constructor, and
 * reports it to a single registered AppopenNativeLoadCallback. loadNativeAd builds an AdLoader
 * with muted-start video and Facebook mediation extras. It wires in AppopenAdLoadedListener,
 * AppopenAdListener and a main-thread AppopenTimeoutTask, each given this loader. requestNativeAd
 * is the entry point: it hands over a cached ad at once or starts a load unless one is already
 * running. The static accessors at the end give outside code access to the cached ad, load state,
 * timeout and finished flags, and the callback.
 */
package com.vt.lib.adcenter.admob;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.internal.Logger;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.utils.AdConstants;

public class AppopenNativeAdLoader extends BaseAdLoader{
	private String nativeAdIdOne;
	/**
	 * Starts as DEFAULT, becomes LOADING at the start of each load, and becomes FAILURE here only
	 * when the builder cannot be created.
	 */
	private AdConstants.NativeAdLoadState nativeAdLoadState;
	private NativeAd nativeAd;
	private AppopenNativeLoadCallback mAppopenNativeLoadCallback;
	private int styleType = 0;
	private boolean isTimeOut = false;
	private boolean isLoadFinish = false;

	public AppopenNativeAdLoader(String nativeAdIdOne){
		this.nativeAdIdOne = nativeAdIdOne;
		nativeAdLoadState = AdConstants.NativeAdLoadState.DEFAULT;
	}

	/**
	 * Both flags are reset and the state is set to LOADING first, so a requestNativeAd call during
	 * the load will not start a second one. An existing cached ad is only logged, not cleared.
	 */
	public final void loadNativeAd(){
		isTimeOut = false;
		isLoadFinish = false;
		nativeAdLoadState = AdConstants.NativeAdLoadState.LOADING;
		if(nativeAd != null){
			Logger.log("admob native clearNativeAd");
		}

		Logger.log("admob native onAdLoaded loadNativeAdOne");
		AdLoader.Builder builder;
		try {
			builder = new AdLoader.Builder(AdCenterManager.getInstance().application, nativeAdIdOne);
		}catch (Exception e){
			nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
			if(mAppopenNativeLoadCallback != null) {
				mAppopenNativeLoadCallback.onLoadFailed();
			}
			isLoadFinish = true;
			if(isTimeOut){
				isTimeOut = false;
			}
			return;
		}

		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		builder.withNativeAdOptions(adOptions);
		builder.forNativeAd(new AppopenAdLoadedListener(this));
		AdListener adListener = new AppopenAdListener(this);
		builder.withAdListener(adListener);

		isTimeOut = false;
		// report a timeout if loading takes longer than the configured seconds
		Handler timeoutHandler = new Handler(Looper.getMainLooper());
		// The delay is lastLoadTime seconds in milliseconds. For example, 5 gives 5000 ms. The
		// long literal makes the product a long, so large values cannot overflow int.
		timeoutHandler.postDelayed(new AppopenTimeoutTask(this), AdCenterManager.getInstance().lastLoadTime*1000L);
		Logger.log("admob native start load nativeAdIdOne="+nativeAdIdOne);
		AdLoader adLoader = builder.build();
		// The shared Logger.adRequested flag is set before every request that is sent.
		Logger.adRequested = true;
		Bundle extras = Logger.getFacebookExtras();
		adLoader.loadAd(new AdRequest.Builder()
				.addNetworkExtrasBundle(FacebookAdapter.class, extras)
				.build());
	}

	public interface AppopenNativeLoadCallback {
		public void onNativeAdLoaded(NativeAd nativeAd);

		void onLoadFailed();
	}

	/**
	 * The given callback replaces any earlier one, so only the latest caller hears later results.
	 * A cached ad is delivered at once, and the base callback, if set, then gets onAdReady with
	 * getLayout. The cache is not cleared, so repeated calls get the same ad. With no cached ad, a
	 * load starts from any state except LOADING, such as DEFAULT or FAILURE. Exceptions are
	 * swallowed, such as a null callback when an ad is cached.
	 */
	public final void requestNativeAd(AppopenNativeLoadCallback callback) {
		try {
			this.mAppopenNativeLoadCallback = callback;
			if (nativeAd != null) {
				callback.onNativeAdLoaded(nativeAd);
				if(getCallback() != null){
					getCallback().onAdReady(getLayout());
				}
			} else {
				if(AdConstants.NativeAdLoadState.LOADING != nativeAdLoadState) {
					loadNativeAd();
				}
			}
		}catch (Exception e){}
	}

	public static NativeAd getNativeAd(AppopenNativeAdLoader appopenNativeAdLoader) {
		return appopenNativeAdLoader.nativeAd;
	}

	public static void setNativeAd(AppopenNativeAdLoader appopenNativeAdLoader, NativeAd nativeAd) {
		appopenNativeAdLoader.nativeAd = nativeAd;
	}

	public static String getNativeAdIdOne(AppopenNativeAdLoader appopenNativeAdLoader) {
		return appopenNativeAdLoader.nativeAdIdOne;
	}

	public static boolean isTimeOut(AppopenNativeAdLoader appopenNativeAdLoader) {
		return appopenNativeAdLoader.isTimeOut;
	}

	public static void setTimeOut(AppopenNativeAdLoader appopenNativeAdLoader, boolean isTimeOut) {
		appopenNativeAdLoader.isTimeOut = isTimeOut;
	}

	public static boolean isLoadFinish(AppopenNativeAdLoader appopenNativeAdLoader) {
		return appopenNativeAdLoader.isLoadFinish;
	}

	public static void finishLoad(AppopenNativeAdLoader appopenNativeAdLoader) {
		appopenNativeAdLoader.isLoadFinish = true;
	}

	public static AppopenNativeLoadCallback getLoadCallback(AppopenNativeAdLoader appopenNativeAdLoader) {
		return appopenNativeAdLoader.mAppopenNativeLoadCallback;
	}

	public static void setLoadState(AppopenNativeAdLoader appopenNativeAdLoader, AdConstants.NativeAdLoadState nativeAdLoadState) {
		appopenNativeAdLoader.nativeAdLoadState = nativeAdLoadState;
	}
}
