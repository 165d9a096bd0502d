/*
 * Shows one Google Mobile Ads native ad inside this RelativeLayout by inflating the app-open ad
 * layout and filling its media, icon, headline, body and call-to-action views from a NativeAd. The
 * height and margin fields must be set before bindAd runs, because bindAd reads them only when it
 * adds the inflated view. setNativeAdLoader registers a listener on the loader. When an ad
 * arrives, that listener either hands the ad to AdCenterManager's cache (aheadLoad true) or binds
 * it here at once. Detaching from the window clears the listener, so a late load no longer reaches
 * this view.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.adcenter.admob.NativeAdLoader;
import com.vt.lib.adcenter.AdCenterManager;

import app.internal.Logger;

import java.util.List;

import vpn.secure.vpnproxy.supervpn.R;

public final class AppOpenNativeAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Child height in pixels. bindAd applies it and the four margins only when it is above zero;
     * at zero or below, the ad is added with default params and the margins are ignored.
     */
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * Stays null until setNativeAdLoader runs. onDetachedFromWindow uses it to remove the listener
     * that setNativeAdLoader installed.
     */
    public NativeAdLoader nativeAdLoader;
    /**
     * The listener reads this flag when an ad arrives, not when the listener is registered, so
     * changing it after setNativeAdLoader still changes where the next ad goes.
     */
    public boolean aheadLoad = false;

    public AppOpenNativeAdView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the whole ad UI for one ad. A null ad returns before removeAllViews, so any earlier
     * ad stays on screen. Otherwise old children are dropped first, so repeated calls show only
     * the latest ad.
     */
    public final void bindAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated against this parent without attaching it, so its root params are
        // resolved for RelativeLayout while the addView below decides the final size.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_appopen_ad, AppOpenNativeAdView.this, false);
        // Example: height 300 with every margin 16 gives a full-width, 300-px-tall child inset 16
        // px on each side.
        if (height > 0) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.leftMargin = marginLeft;
            params.topMargin = marginTop;
            params.rightMargin = marginRight;
            params.bottomMargin = marginBottom;
            this.addView(adView, params);
        } else {
            this.addView(adView);
        }

        MediaContent mediaContent = nativeAd.getMediaContent();
        final ImageView imageView = adView.findViewById(R.id.image_view);
        final MediaView mediaView = adView.findViewById(R.id.media_view);
        final ImageView adIconView = adView.findViewById(R.id.ic_ad);
        // Video ads register the MediaView so the SDK can play them and hide the ImageView; other
        // ads register the ImageView and hide the MediaView.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(GONE);
            List<NativeAd.Image> nativeAdImages = nativeAd.getImages();

            // Shows the first image that has a drawable, skipping null entries. For [null, image
            // without drawable, imageB] the loop stops at imageB. A null or empty list leaves the
            // ImageView as the layout left it.
            if (nativeAdImages != null && nativeAdImages.size() > 0) {
                for (int i = 0; i < nativeAdImages.size(); i++) {
                    NativeAd.Image nativeAdImage = nativeAdImages.get(i);
                    if (nativeAdImage != null) {
                        Drawable drawable = nativeAdImage.getDrawable();
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                            break;
                        }
                    }
                }
            }
        }

        // All asset views are registered before setNativeAd below, which is the order the Google
        // Mobile Ads SDK expects.
        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        final TextView tvTitle = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(tvTitle);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));
        adView.setBodyView(adView.findViewById(R.id.body_view));

        NativeAd.Image icon = nativeAd.getIcon();
        // The icon view is hidden when the ad has no icon or its icon has no drawable, so an empty
        // slot is not shown.
        if (icon != null) {
            Drawable iconDrawable = icon.getDrawable();
            if (iconDrawable != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(iconDrawable);
            } else {
                adView.getIconView().setVisibility(GONE);
            }
        } else {
            adView.getIconView().setVisibility(GONE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A marquee scrolls only while the TextView is focused or selected, so focus is requested
        // right after.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.requestFocus();

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called last, once every registered view holds its content, so the ad is tied to fully
        // filled views.
        adView.setNativeAd(nativeAd);

        // The white background also fills the margin area around the child, because the margins
        // sit inside this container.
        this.setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Removing the listener stops a late load from calling bindAd on a detached view.
            // Loader exceptions are swallowed so detach still finishes.
            if (nativeAdLoader != null) {
                nativeAdLoader.clearNativeAdListener();
            }
        } catch (Exception ignored) {

        }
    }

    public void setAheadLoad(boolean aheadLoad) {
        this.aheadLoad = aheadLoad;
    }

    public void setCallback(Callback callback) {
    }

    /**
     * The value is in pixels, as LayoutParams expects, and takes effect only at the next bindAd.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Stores the loader and replaces its listener with one tied to this view. With a null adLoader
     * the listener call throws, the catch swallows it, and nativeAdLoader ends up null.
     */
    public void setNativeAdLoader(final NativeAdLoader adLoader) {
        try {
            this.nativeAdLoader = adLoader;
            adLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // true caches the ad under the loader's type and getNativeAdIdOne value
                        // instead of showing it; false binds it to this view immediately. Failures
                        // on either path are swallowed.
                        if (aheadLoad) {
                            Logger.log("admob native cache, save success");
                            AdCenterManager.getInstance().cacheNativeAd(adLoader.getType(), adLoader.getNativeAdIdOne(), nativeAd);
                        } else {
                            bindAd(nativeAd);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }
}
