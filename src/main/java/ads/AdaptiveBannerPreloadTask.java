/*
 * Prepares a banner AdView ahead of time on the shared BannerAdManager without placing it in any
 * layout. run follows the same steps as AdaptiveBannerLoadTask: new AdView, unit id, listener,
 * size from BannerAdManager.getAdSize, scheduleRefresh, then loadAd. Unlike that task, a
 * successful load neither shows the view nor calls a listener. A failed load passes a null
 * container and listener to loadNextNativeAd, while the null-request and exception paths pass
 * holder.bannerContainer.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.vt.lib.adcenter.AdCenterManager;

import app.internal.Logger;

public final class AdaptiveBannerPreloadTask implements Runnable {
    public final Activity activity;
    public final BannerAdManager holder;

    public AdaptiveBannerPreloadTask(BannerAdManager adaptiveBannerHolder, Activity activity) {
        this.holder = adaptiveBannerHolder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.log("AdaptiveBannersAd  loadAheadBannerAd  start");
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        BannerAdManager adaptiveBannerHolder = this.holder;
        adaptiveBannerHolder.adView = new com.google.android.gms.ads.AdView(activity);
        adaptiveBannerHolder.adView.setAdUnitId(holder.adUnitId);
        // Both callbacks set isLoading to true and leave refreshPending false; only the failure
        // path also calls loadNextNativeAd.
        adaptiveBannerHolder.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, null, null);
                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                BannerAdManager adaptiveBannerHolder2 = holder;
                adaptiveBannerHolder2.isLoading = true;

                if (!adaptiveBannerHolder2.refreshPending) {
                    return;
                }
                adaptiveBannerHolder2.refreshPending = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("AdaptiveBannersAd  loadAheadBannerAd  onAdLoaded");

                BannerAdManager adaptiveBannerHolder2 = holder;
                adaptiveBannerHolder2.isLoading = true;

                if (!adaptiveBannerHolder2.refreshPending) {
                    return;
                }
                adaptiveBannerHolder2.refreshPending = false;
            }
        });
        AdSize adSize = BannerAdManager.getAdSize(holder);
        // A null size ends run after the listener is attached but before a request is built, so
        // scheduleRefresh is not called and the unloaded view stays on holder.adView.
        if (activity == null || adSize == null) {
            return;
        }
        adaptiveBannerHolder.adView.setAdSize(adSize);
        AdRequest build = new com.google.android.gms.ads.AdRequest.Builder().build();
        // scheduleRefresh runs before loadAd, so the refresh is requested even when the load then
        // fails.
        BannerAdManager.scheduleRefresh(holder);
        if (build == null) {
            Logger.log("AdaptiveBannersAd  loadAheadBannerAd  adRequest is null");
            holder.isLoading = true;
            AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, holder.bannerContainer, null);
            return;
        }
        try {
            holder.adView.loadAd(build);
        } catch (Exception e) {
            Logger.log("AdaptiveBannersAd  loadAheadBannerAd  loadAd exception = " + e.getLocalizedMessage());
            holder.isLoading = true;
            AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, holder.bannerContainer, null);
        }
    }
}
