/*
 * Shows one Google Mobile Ads native ad inside this RelativeLayout by inflating a template-style
 * layout and filling its media, icon, headline and call-to-action views from a NativeAd. No body
 * view is bound. bindAd reads the height and margin fields only when it adds the inflated view, so
 * they must be set first. setNativeAdLoader installs a listener that, depending on aheadLoad when
 * an ad arrives, caches the ad through AdCenterManager or binds it here. Detaching from the window
 * clears that listener.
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

public final class TemplateNativeAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Child height in pixels. Only a value above zero makes bindAd apply it with the four margins;
     * otherwise the ad uses default params and the margins are unused.
     */
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * Stays null until setNativeAdLoader runs. It is kept so the listener can be removed on
     * detach.
     */
    public NativeAdLoader nativeAdLoader;
    /**
     * The listener reads this flag per arriving ad, so it can be changed after the loader is set.
     */
    public boolean aheadLoad = false;

    public TemplateNativeAdView(Context context) {
        super(context);
    }

    /**
     * Rebuilds the ad UI from scratch, removing old children first. A null ad returns before
     * removal, so the earlier ad stays on screen.
     */
    public final void bindAd(final NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated with this parent for param resolution but not attached; the
        // addView below attaches it with the size chosen here.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_mvm_temp_ad, TemplateNativeAdView.this, false);
        // Example: height 200 with margins 10 yields a full-width, 200-px-tall child inset 10 px
        // on each side.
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
        // Video ads register the MediaView and hide the ImageView; other ads register the
        // ImageView and hide the MediaView.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(GONE);
            List<NativeAd.Image> nativeAdImages = nativeAd.getImages();

            // Shows the first image that has a drawable, skipping null entries. For [imageA
            // without a drawable, imageB] it shows imageB. A null or empty list leaves the image
            // as inflated.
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

        // The asset views are registered ahead of setNativeAd below, the order the Google Mobile
        // Ads SDK expects.
        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        final TextView tvTitle = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(tvTitle);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));

        NativeAd.Image icon = nativeAd.getIcon();
        // The icon view is hidden whenever the ad has no icon or no icon drawable.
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
        // The marquee needs focus or selection to scroll, so focus is requested right after.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.requestFocus();

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called last so the ad is tied to views that already show its content.
        adView.setNativeAd(nativeAd);

        // The white background also fills the margins, because they sit inside this container.
        this.setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Removing the listener keeps a late load from binding into a detached view.
            // Exceptions are swallowed so detach completes.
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
     * Pixels for LayoutParams; the value is read only at the next bindAd.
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
     * Stores the loader and swaps in a listener tied to this view. A null adLoader throws inside
     * the try, so nativeAdLoader is null and no listener is set.
     */
    public void setNativeAdLoader(final NativeAdLoader adLoader) {
        try {
            this.nativeAdLoader = adLoader;
            adLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // true caches the ad, keyed by the loader's type and getNativeAdIdOne
                        // value, without showing it; false shows it here immediately. Failures are
                        // swallowed.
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
