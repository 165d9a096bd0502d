/*
 * Shows one Google Mobile Ads native ad inside this RelativeLayout by inflating the native_ad
 * layout and filling its media, icon, headline and call-to-action views from a NativeAd. A
 * separate ic_ad_mvm image is added beside the inflated ad, in this container rather than inside
 * the NativeAdView. The height and margin fields must be set before bindAd runs, because bindAd
 * reads them only when it adds the inflated view. setNativeAdLoader hooks a listener into the
 * loader, and that listener either caches each arriving ad through AdCenterManager or binds it
 * here, depending on aheadLoad. Detaching clears that listener.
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

public final class DefaultNativeAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Child height in pixels. Only a value above zero makes bindAd use it and the four margins;
     * otherwise the ad is added with default params and the margins have no effect.
     */
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * Stays null until setNativeAdLoader runs. It is kept so onDetachedFromWindow can remove the
     * listener installed on it.
     */
    public NativeAdLoader nativeAdLoader;
    /**
     * The listener checks this flag each time an ad arrives, so setting it after setNativeAdLoader
     * still changes where the next ad goes.
     */
    public boolean aheadLoad = false;

    public DefaultNativeAdView(Context context) {
        super(context);
    }

    /**
     * Replaces every child with a fresh ad UI. A null ad returns before anything is removed, so
     * any earlier ad stays visible. Calling it again shows only the newest ad.
     */
    public final void bindAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated with this view as parent but not attached, so the root params are
        // resolved for RelativeLayout and the addView below picks the size.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad, DefaultNativeAdView.this, false);
        // Example: height 240 and margins 8 give a full-width, 240-px-tall child inset 8 px on
        // every side.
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

        // show ic_ad_mvm
        ImageView imageAdMvm = new ImageView(getContext());
        imageAdMvm.setImageResource(R.mipmap.ic_ad_mvm);
        // The image is added after the ad view with default params, so RelativeLayout puts it at
        // the top-left and draws it over the ad. removeAllViews at the start of each bind removes
        // it again, so rebinding never stacks copies.
        addView(imageAdMvm);

        MediaContent mediaContent = nativeAd.getMediaContent();
        final ImageView imageView = adView.findViewById(R.id.image_view);
        final MediaView mediaView = adView.findViewById(R.id.media_view);
        final ImageView adIconView = adView.findViewById(R.id.ic_ad);
        // Video ads register the MediaView for the SDK to play and hide the ImageView; other ads
        // register the ImageView and hide the MediaView.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(GONE);
            List<NativeAd.Image> nativeAdImages = nativeAd.getImages();

            // Picks the first image that has a drawable, skipping null images and null drawables.
            // For [null, imageA with no drawable, imageB] it shows imageB. A null or empty list
            // leaves the layout's image in place.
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

        // Asset views are registered before setNativeAd below, the order the Google Mobile Ads SDK
        // expects.
        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        final TextView tvTitle = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(tvTitle);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));

        NativeAd.Image icon = nativeAd.getIcon();
        // The icon view is hidden when the ad has no icon or its icon has no drawable.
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
        // The repeat limit -1 makes the marquee loop forever. setSelected(true) starts it even
        // without focus, and one line with horizontal scrolling keeps a long headline on a single
        // scrolling row.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setHorizontallyScrolling(true);
        tvTitle.setLines(1);
        tvTitle.setMarqueeRepeatLimit(-1);
        tvTitle.setSelected(true);
        tvTitle.requestFocus();

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called once every asset view holds its content, so the ad is tied to filled views.
        adView.setNativeAd(nativeAd);

        // The white background also covers the margin area, because the margins are applied inside
        // this container.
        this.setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Removing the listener stops a late load from binding into a detached view. Any
            // loader exception is swallowed so detach still completes.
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
     * The value is in pixels for LayoutParams and is used only by the next bindAd.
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
     * Stores the loader and installs a listener tied to this view. A null adLoader makes the
     * listener call throw inside the try, leaving nativeAdLoader null and no listener set.
     */
    public void setNativeAdLoader(final NativeAdLoader adLoader) {
        try {
            this.nativeAdLoader = adLoader;
            adLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // true passes the ad to the shared cache, keyed by the loader's type and
                        // getNativeAdIdOne value, without displaying it; false binds it here at
                        // once. Errors on either path are swallowed.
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
