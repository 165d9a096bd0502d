/*
 * Loads one AppLovin MAX native ad by trying the configured ad unit IDs in order, one per attempt,
 * and falls back to AdCenterManager.loadNextNativeAd with the same type, layout and callback once
 * no IDs are left. The base-class layout, callback, type and placement should be set before
 * initNativeAd runs, because every attempt reads them. A successful load replaces the previous ad,
 * sizes the view, tells the callback and puts the view into the layout. A failed or throwing load
 * moves on to the next ID. The public isTimeOut and isLoadFinish flags are shared with the timeout
 * task posted for each attempt; a result that arrives while isTimeOut is true is thrown away.
 */
package com.vt.lib.adcenter.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.activity.LoggerHelper;

import adstate.ErrorReporter;

import collectionutil.ListUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.AdCenterManager;


import app.internal.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vpn.secure.vpnproxy.supervpn.R;

import ads2.NativeLoaderTimeoutTask;

public class ApplovinNativeAdLoader extends BaseAdLoader {
    /**
     * The full ID list from the constructor, kept unchanged so that reload can refill the queue.
     */
    private List<String> mIdList = new ArrayList<String>();
    /**
     * The IDs not yet tried in this round, taken from the front. For example, with ("a","b"), "a"
     * is tried first, a failure tries "b", and a second failure finds the list empty and hands off
     * to AdCenterManager.
     */
    public List<String> mLoadIdList = new ArrayList<String>();
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The last ad that was delivered, kept so it can be destroyed when a newer ad replaces it or
     * when clearNativeAd runs.
     */
    private MaxAd nativeAd;
    public String currentAdId;
    public Activity mActivity;
    /**
     * When this is true as a result arrives, the result is dropped and the flag is set back to
     * false, so the next attempt's result is accepted.
     */
    public boolean isTimeOut = false;
    /**
     * Set to true when an attempt ends by load, failure or a thrown loadAd, and reset at the start
     * of every attempt.
     */
    public boolean isLoadFinish = false;
    /**
     * This is optional; when it is null, the ad view keeps its own layout params.
     */
    private LocalNativeAdListener localNativeAdListener;

    public interface LocalNativeAdListener {
        /** Height of the container the ad view goes into. */
        int height();
    }

    public final void setLocalNativeAdListener(final LocalNativeAdListener localNativeAdListener) {
        this.localNativeAdListener = localNativeAdListener;
    }

    /**
     * The order of adIds is the order they are tried; with no IDs, initNativeAd goes straight to
     * the AdCenterManager fallback.
     */
    public ApplovinNativeAdLoader(final String... adIds) {
        mIdList.addAll(Arrays.asList(adIds));
        mLoadIdList.addAll(mIdList);
    }

    public final void initNativeAd(final Activity act) {
        isTimeOut = false;
        isLoadFinish = false;
        // With the queue empty, the request passes to the next network through AdCenterManager,
        // and this loader does nothing more.
        if (ListUtils.isEmpty(mLoadIdList)) {
            Logger.log("ApplovinNativeAdLoader initNativeAd mLoadIdList is null");
            AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
            return;
        }
        Logger.log("ApplovinNativeAdLoader initNativeAd ");
        mActivity = act;
        // The ID is removed before the activity check, so a finishing activity uses it up and
        // returns without loading or falling back.
        currentAdId = mLoadIdList.remove(0);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // If creating the loader throws, the attempt ends with no fallback.
        try {
            nativeAdLoader = new MaxNativeAdLoader(currentAdId, mActivity);
            // A placement is only applied when it is non-empty.
            if (!TextUtils.isEmpty(getPlacement())) {
                nativeAdLoader.setPlacement(getPlacement());
                Logger.log("ApplovinNativeAdLoader initNativeAd setPlacement = " + getPlacement());
            } else {
                Logger.log("ApplovinNativeAdLoader initNativeAd setPlacement is null");
            }
        } catch (Exception e) {
            Logger.log("ApplovinNativeAdLoader initNativeAd new error e = " + e.getLocalizedMessage());
            return;
        }
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdLoaded(final MaxNativeAdView mNativeAdView, final MaxAd ad) {
                // Reading the network name is wrapped in a try so that a failure there cannot stop
                // the ad from being delivered.
                try {
                    final String namee = ad.getNetworkName();
                    if (TextUtils.isEmpty(namee)) {
                        Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = null , id = " + currentAdId);
                    } else {
                        Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = " + namee + ", id = " + currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log("ApplovinNativeAdLoader onNativeAdLoaded isTimeOut = " + isTimeOut);
                isLoadFinish = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                // The earlier ad is destroyed before the reference is overwritten; otherwise it
                // would no longer be reachable for destroy.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                if (nativeAd != null) {
                    if (!TextUtils.isEmpty(nativeAd.getPlacement())) {
                        Logger.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getPlacement = " + nativeAd.getPlacement());
                    }
                    if (!TextUtils.isEmpty(nativeAd.getNetworkPlacement())) {
                        Logger.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getNetworkPlacement = " + nativeAd.getNetworkPlacement());
                    }
                }
                // The view gets the full width and the height from the listener. The callback is
                // told before the view is added, and exceptions in this step are caught so that
                // the view is still placed.
                try {
                    if (localNativeAdListener != null) {
                        final LocalNativeAdListener nativeAdListenerImpl = localNativeAdListener;
                        final RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nativeAdListenerImpl.height());
                        mNativeAdView.setLayoutParams(mLayoutParams);
                    }
                    if (getCallback() != null) {
                        getCallback().onAdReady(getLayout());
                    }
                } catch (Exception e) {
                }
                // Existing children are removed first, so the layout holds only the newest ad
                // view.
                if(getLayout() != null) {
                    getLayout().removeAllViews();
                    getLayout().addView(mNativeAdView);
                    // The background is set only while the activity is alive, because the
                    // resources come from it.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        getLayout().setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    }
                }
            }

            @Override
            public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Logger.log("ApplovinNativeAdLoader onNativeAdLoadFailed isTimeOut=" + isTimeOut + ",errorCode=" + error.getCode() + ",errorMsg=" + error.getMessage());
                isLoadFinish = true;
                if (isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoadFailed id=" + currentAdId + ",error = " + error.toString());
                ErrorReporter.getInstance();
                // Same failover rule as at the start: try the next queued ID, or hand off to
                // AdCenterManager when none remain.
                if (ListUtils.isEmpty(mLoadIdList)) {
                    AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                } else {
                    initNativeAd(mActivity);
                }
            }

            @Override
            public final void onNativeAdClicked(final MaxAd ad) {
            }
        });
        // The timeout task is posted to the main thread lastLoadTime seconds later, so a value of
        // 10 gives a 10000 ms delay.
        isTimeOut = false;
        // Schedule the load timeout check
        new Handler(Looper.getMainLooper()).postDelayed(new NativeLoaderTimeoutTask(this), AdCenterManager.getInstance().lastLoadTime * 1000L);
        // If loadAd throws, the attempt counts as finished and the next ID or the fallback is
        // tried at once.
        try {
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            isLoadFinish = true;
            if (ListUtils.isEmpty(mLoadIdList)) {
                AdCenterManager.getInstance().loadNextNativeAd(getType(), getLayout(), getCallback());
                return;
            }
            initNativeAd(mActivity);
        }
    }

    /**
     * This only acts once an ad has been delivered; the nativeAd reference itself is left as it
     * is.
     */
    public final void clearNativeAd() {
        if (nativeAdLoader != null && nativeAd != null) {
            LoggerHelper.appendAndLog(new StringBuilder("ApplovinNativeAdLoader clearNativeAd  adId = "), currentAdId);
            nativeAdLoader.destroy(nativeAd);
        }
    }

    /**
     * The queue is refilled from the full ID list, so loading starts again from the first ID.
     */
    public final void reload(final Activity act) {
        mLoadIdList.clear();
        if (!ListUtils.isEmpty(mIdList)) {
            mLoadIdList.addAll(mIdList);
        }
        initNativeAd(act);
    }
}
