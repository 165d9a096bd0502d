/*
 * Loads a banner AdView into a given LinearLayout and hands the placement to AdCenterManager's
 * loadNextNativeAd when loading fails. run builds a new AdView on the shared BannerAdManager and
 * attaches a listener. It then places the hidden view in the container, sizes it through
 * BannerAdManager.getAdSize and calls scheduleRefresh before starting the load. Each outcome sets
 * holder.isLoading to true: loaded, failed, a null request or a thrown exception. The loaded path
 * also reveals the view and passes the container to holder.listener.onAdReady.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.adcenter.AdCenterManager;

import app.internal.Logger;

public final class AdaptiveBannerLoadTask implements Runnable {
    public final Activity activity;
    public final LinearLayout container;
    public final BannerAdManager holder;

    public AdaptiveBannerLoadTask(BannerAdManager adaptiveBannerHolder, Activity activity, LinearLayout linearLayout) {
        this.holder = adaptiveBannerHolder;
        this.activity = activity;
        this.container = linearLayout;
    }

    @Override
    public void run() {
        Logger.log("AdaptiveBannersAd  loadBannerAd  start");
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Each run replaces holder.adView with a fresh view, and the callbacks below read
        // holder.adView when they fire rather than keeping this instance.
        holder.adView = new com.google.android.gms.ads.AdView(activity);
        holder.adView.setAdUnitId(holder.adUnitId);
        holder.adView.setAdListener(new AdListener() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A null container skips the hand-off, and isLoading and refreshPending stay
                // unchanged.
                if (container == null) {
                    return;
                }
                AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, container, holder.listener);
                Logger.log("AdaptiveBannersAd  loadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                holder.isLoading = true;

                // The early return only skips a redundant write, so refreshPending always ends
                // false after a failed load.
                if (!holder.refreshPending) {
                    return;
                }
                holder.refreshPending = false;
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.log("AdaptiveBannersAd  loadBannerAd  onAdLoaded");

                // An exception from setVisibility or onAdReady is caught and dropped, and the flag
                // updates after it are then skipped.
                try {
                    View view = holder.adView;
                    if (view != null) {
                        // The view was hidden until the ad loaded.
                        view.setVisibility(View.VISIBLE);
                    }
                    AdCenterManager.NativeAdCallback nativeAdCallback = holder.listener;
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onAdReady(container);
                    }
                    holder.isLoading = true;

                    if (!holder.refreshPending) {
                        return;
                    }
                    holder.refreshPending = false;
                } catch (Exception e) {
                }
            }
        });
        // Clearing the container first leaves the new AdView as its only child.
        container.removeAllViews();
        container.addView(holder.adView);
        AdSize adSize = BannerAdManager.getAdSize(holder);
        holder.adView.setAdSize(adSize);
        // GONE keeps an empty view from taking up space before the ad loads.
        holder.adView.setVisibility(View.GONE);
        AdRequest build = new AdRequest.Builder().build();
        // The refresh is scheduled before loadAd, so it is requested whatever the load's outcome.
        BannerAdManager.scheduleRefresh(holder);
        if (build == null) {
            Logger.log("AdaptiveBannersAd  loadBannerAd  adRequest is null");
            holder.isLoading = true;
            AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, container, holder.listener);
            return;
        }
        // An exception from loadAd takes the same fallback as a null request: it logs, sets
        // isLoading and calls loadNextNativeAd with the container and listener.
        try {
            holder.adView.loadAd(build);
        } catch (Exception e) {
            Logger.log("AdaptiveBannersAd  loadBannerAd  loadAd exception = " + e.getLocalizedMessage());
            holder.isLoading = true;
            AdCenterManager.getInstance().loadNextNativeAd(holder.placementName, container, holder.listener);
        }
    }
}
