/*
 * Loads a Facebook native ad by trying a list of placement ids one at a time, in order, and
 * renders the first one that loads into a container. loadNextAd takes the next id from
 * mLoadIdList, posts a TimeoutTask on the main looper and starts the request. Its listener either
 * moves on to the next id or, once the ids run out, passes control to
 * AdCenterManager.loadNextNativeAd. The isTimeOut and isLoadFinish flags are shared between the
 * listener callbacks and the timeout path.
 */
package com.vt.lib.adcenter.facebook;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.LoggerHelper;

import adstate.ErrorReporter;

import collectionutil.ListUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.vt.lib.adcenter.base.BaseAdLoader;
import com.vt.lib.adcenter.AdCenterManager;

import app.nativead.FacebookAdContainer;

import app.internal.Logger;

import timeout.TimeoutTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vpn.secure.vpnproxy.supervpn.R;

public class FacebookNativeAdLoader extends BaseAdLoader {
    private LocalNativeAdListener localNativeAdListener;

    private NativeAd mFacebookNative;
    private List<String> mIdList = new ArrayList<>();
    public List<String> mLoadIdList = new ArrayList<>();
    private String currentAdId;

    public boolean isTimeOut = false;
    public boolean isLoadFinish = false;

    /**
     * Inflates the ad layout, binds the text and click targets, and adds the layout to the
     * container given by localNativeAdListener. It then notifies the callback. The callback still
     * fires when no listener has been set, but the layout is then not added anywhere.
     */
    public static void renderNativeAd(FacebookNativeAdLoader adLoader, NativeAd nativeAd) {
        // Add the Ad view into the ad container.
        nativeAd.unregisterView();
        // Passing the parent with attachToRoot false gives the layout its parent's params without
        // attaching it.
        RelativeLayout nativeAdLayout = (RelativeLayout) LayoutInflater.from(AdCenterManager.getInstance().application).inflate(R.layout.facebook_common_ad_item, adLoader.getLayout(), false);

        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // INVISIBLE keeps the button's space in the layout, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);

        // Register the title, CTA button and media view to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        if (adLoader.localNativeAdListener != null) {
            FacebookAdContainer container = adLoader.localNativeAdListener.container();
            // A positive height pins the ad to that height. For example, 300 gives MATCH_PARENT
            // width by 300 px. Otherwise the container's default params are used.
            if (container.height > 0) {
                container.addView(nativeAdLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, container.height));
            } else {
                container.addView(nativeAdLayout);
            }
        }
        if (adLoader.getCallback() != null) {
            adLoader.getCallback().onAdReady(adLoader.getLayout());
        }
    }

    /**
     * Ids are kept in the order given, and duplicates stay in. mLoadIdList is the queue that
     * loading consumes, while mIdList keeps the full set.
     */
    public FacebookNativeAdLoader(String... ids) {
        mIdList.addAll(Arrays.asList(ids));
        mLoadIdList.addAll(mIdList);
    }

    /**
     * The null check makes repeated calls do nothing.
     */
    public final void clearNativeAd() {
        if (mFacebookNative != null) {
            Logger.log("facebook native clearNativeAd");
            mFacebookNative.destroy();
            mFacebookNative = null;
        }
    }

    public final void setLocalNativeAdListener(LocalNativeAdListener container) {
        localNativeAdListener = container;
    }

    /**
     * With no ids left this returns without any callback, so the caller is not told of the
     * failure.
     */
    public final void loadNextAd() {
        this.isTimeOut = false;
        this.isLoadFinish = false;
        if(ListUtils.isEmpty(mLoadIdList)) {
            return;
        }
        // Takes ids from the front. With ids ("a", "b"), "a" is tried first and "b" only after "a"
        // fails.
        currentAdId = mLoadIdList.remove(0);
        mFacebookNative = new NativeAd(AdCenterManager.getInstance().application.getApplicationContext(), currentAdId);
        final FacebookNativeAdLoader adLoader = this;
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("facebook native onAdFailedToLoad isTimeOut=" + isTimeOut + ",nativeErrorCode=" + adError.getErrorMessage());
                FacebookNativeAdLoader.this.isLoadFinish = true;
                // If the timeout has already fired, this late result is dropped and the flag is
                // reset.
                if(isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                ErrorReporter.getInstance().reportNativeAdError("FacebookNativeViewGetter", adLoader.getType(), currentAdId, String.valueOf(adError.getErrorCode()));
                // Once this loader's ids are used up, the request goes back to AdCenterManager
                // with the same type, layout and callback.
                if(ListUtils.isEmpty(mLoadIdList)) {
                    AdCenterManager.getInstance().loadNextNativeAd(adLoader.getType(), adLoader.getLayout(), adLoader.getCallback());
                } else {
                    loadNextAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log("facebook native onAdLoaded isTimeOut=" + isTimeOut + ",currentAdId=" + currentAdId);
                FacebookNativeAdLoader.this.isLoadFinish = true;
                // A load that arrives after the timeout is not rendered.
                if(isTimeOut) {
                    isTimeOut = false;
                    return;
                }
                renderNativeAd(adLoader, mFacebookNative);
                // An empty error code marks a successful load for this id.
                ErrorReporter.getInstance().reportNativeAdError("FacebookNativeViewGetter", adLoader.getType(), currentAdId, "");
            }

            @Override
            public void onAdClicked(Ad ad) {
                ErrorReporter.getInstance().reportNativeAdClick("FacebookNativeViewGetter", adLoader.getType(), currentAdId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        isTimeOut = false;
        // Give up on this ad id once the configured timeout has passed.
        new Handler(Looper.getMainLooper()).postDelayed(new TimeoutTask(FacebookNativeAdLoader.this), AdCenterManager.getInstance().lastLoadTime * 1000);
        LoggerHelper.appendAndLog(new StringBuilder("facebook native start load currentAdId="), currentAdId);
        mFacebookNative.loadAd(mFacebookNative.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * container() is called again on each render, so it may return a different container each
     * time.
     */
    public interface LocalNativeAdListener {
        /** The container the ad layout goes into. */
        FacebookAdContainer container();
    }
}
