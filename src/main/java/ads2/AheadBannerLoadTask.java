/*
 * Builds an AppLovin MAX banner view for a BannerAd without attaching it to any layout, so the ad
 * can load before it is placed. run creates the MaxAdView and installs a listener that marks the
 * banner as loaded on both success and failure. It then sizes the view, starts the banner's
 * timeout through BannerAd.startTimeout and only then asks the view to load. The listener and the
 * timeout share the banner's loaded and timedOut flags to decide which of them requests the
 * fallback native ad for the banner's slot.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;

import app.internal.Logger;
import vpn.secure.vpnproxy.supervpn.R;

public final class AheadBannerLoadTask implements Runnable {
    public final BannerAd banner;
    public final Activity context;

    public AheadBannerLoadTask(BannerAd bannerAd, Activity context) {
        banner = bannerAd;
        this.context = context;
    }

    @Override
    public void run() {

        Logger.log("ApplovinBannersAd  loadAheadBannerAd  start");
        // With no activity, no view is created and no timeout is started, so the banner's fields
        // keep whatever values they had.
        if (context == null) {
            return;
        }

        // The new view replaces any earlier one in banner.adView, and the banner keeps the only
        // reference because this task never adds it to a layout.
        banner.adView = new MaxAdView(banner.adUnitId, context);
        banner.adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                String networkName = ad.getNetworkName();
                Logger.log(TextUtils.isEmpty(networkName) ? "ApplovinBannersAd adapter onAdLoaded getNetworkName = null , id = " + banner.adUnitId : "ApplovinBannersAd adapter onAdLoaded getNetworkName = " + networkName + ", id = " + banner.adUnitId);
                Logger.log("ApplovinBannersAd  loadAheadBannerAd  onAdLoaded");
                // loaded is set here and in the failure path alike, so it means the request has
                // finished, not that it succeeded.
                banner.loaded = true;
                // A success that arrives after the timeout keeps the ad and only resets timedOut,
                // so the flag starts clear for the next request.
                if (banner.timedOut) {
                    banner.timedOut = false;
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("ApplovinBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage() + ",isTimeOut=" + banner.timedOut);
                Logger.log("ApplovinBannersAd adapter onAdLoadFailed id=" + banner.adUnitId + ",error = " + error.toString());

                // The fallback native ad is requested with no container and no listener, so it is
                // only prepared for later use; after a timeout BannerTimeoutTask has requested it.
                if (!banner.timedOut) {
                    AdCenterManager.getInstance().loadNextNativeAd(banner.slotId, null, null);
                }
                // Failure also counts as finished, whether or not the fallback was requested
                // above.
                banner.loaded = true;
                if (banner.timedOut) {
                    banner.timedOut = false;
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        // The height is a dimension resource already converted to pixels, and the width fills the
        // parent.
        int height = context.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
        banner.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The timeout is started before loadAd, so it is still pending when loadAd throws in the
        // block below.
        BannerAd.startTimeout(banner);

        try {
            if (!TextUtils.isEmpty(banner.placement)) {
                banner.adView.setPlacement(banner.placement);
                Logger.log("ApplovinBannersAd loadBannerAd setPlacement = " + banner.placement);
            } else {
                Logger.log("ApplovinBannersAd loadBannerAd setPlacement is null");
            }

            banner.adView.loadAd();
        } catch (Exception e) {
            // If setting the placement or starting the load throws, the banner is marked finished
            // and the fallback native ad is requested at once, while the timeout started above is
            // still pending.
            Logger.log("ApplovinBannersAd loadAheadBannerAd loaded exception = " + e.getLocalizedMessage());

            banner.loaded = true;
            AdCenterManager.getInstance().loadNextNativeAd(banner.slotId, null, null);
        }
    }
}
