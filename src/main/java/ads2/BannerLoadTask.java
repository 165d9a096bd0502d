/*
 * Loads an AppLovin MAX banner straight into a given container. run creates the view with the
 * BannerAd itself as its listener and adds it hidden to the container in place of any earlier
 * children. It then starts the banner's timeout and asks the view to load. If starting the load
 * throws, the banner is marked finished and AdCenterManager loads a native ad into the same
 * container instead, reporting through the banner's listener.
 */
package ads2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.adcenter.AdCenterManager;

import app.internal.Logger;
import vpn.secure.vpnproxy.supervpn.R;

public final class BannerLoadTask implements Runnable {

    public final BannerAd banner;
    public final Activity context;
    public final LinearLayout bannerContainer;

    public BannerLoadTask(BannerAd bannerAd, Activity context, LinearLayout bannerContainer) {
        banner = bannerAd;
        this.context = context;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void run() {
        Logger.log("ApplovinBannersAd  loadBannerAd  start");
        if (context == null) {
            return;
        }

        banner.adView = new MaxAdView(banner.adUnitId, context);
        // Passing the banner as listener means its own callbacks receive the load result and
        // decide what to show.
        banner.adView.setListener(banner);

        int height = context.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
        banner.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The view stays hidden while it loads, and this task never makes it visible.
        banner.adView.setVisibility(View.GONE);
        // removeAllViews drops whatever the container showed before, so exactly one banner view is
        // inside it after this call.
        bannerContainer.removeAllViews();
        bannerContainer.addView(banner.adView);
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
            banner.loaded = true;
            if (bannerContainer == null) {
                return;
            }
            AdCenterManager.getInstance().loadNextNativeAd(banner.slotId, bannerContainer, banner.listener);
        }
    }
}
