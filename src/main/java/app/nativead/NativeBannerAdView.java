/*
 * Shows a Google Mobile Ads native ad as a compact banner inside this RelativeLayout, or hands the
 * ad to a shared cache instead. Callers set size, margins and the preload flag, then pass a
 * loader. The loader's callback caches each loaded ad through AdCenterManager when aheadLoad is
 * true at the moment the ad arrives; otherwise it calls renderAd. Detaching from the window asks
 * the loader to clear its listener, so later loads stop reaching this view.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vt.lib.adcenter.AdCenterManager;
import com.vt.lib.adcenter.admob.NativeAdLoader;

import app.internal.Logger;

import java.util.List;

import vpn.secure.vpnproxy.supervpn.R;

public final class NativeBannerAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Read only by renderAd. A height above zero gives the ad view full width, this fixed height
     * and the four margins; at zero or below, all five values are ignored.
     */
    public int height, marginLeft, marginTop, marginRight, marginBottom;

    public NativeAdLoader nativeAdLoader;

    /**
     * Defaults to false, so a loaded ad is drawn here unless preloading was requested.
     */
    public boolean aheadLoad = false;


    public NativeBannerAdView(Context context) {
        super(context);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.clearNativeAdListener();
            }
        } catch (Exception ignored) {

        }
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setAheadLoad(boolean aheadLoad) {
        this.aheadLoad = aheadLoad;
    }

    public void setCallback(Callback callback) {
    }

    /**
     * The field is set before the callback is registered, so onDetachedFromWindow clears this same
     * loader's listener. A null loader leaves the field null, and the failed registration is
     * caught.
     */
    public void setNativeAdLoader(final NativeAdLoader nativeAdLoader) {
        try {
            this.nativeAdLoader = nativeAdLoader;

            nativeAdLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        if (aheadLoad) {
                            // Preloading: keep the ad in the cache instead of showing it now
                            Logger.log("admob native cache, save success");
                            AdCenterManager.getInstance().cacheNativeAd(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne(), nativeAd);
                        } else {
                            renderAd(nativeAd);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * A null ad returns at once, leaving the current children and background as they were.
     */
    public final void renderAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Each render replaces the previous ad view instead of adding a second one.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating against this parent without attaching gives the child layout params from the
        // XML root; the branch below chooses how the child is added.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_banner_ad, this, false);

        // Example: height 180, marginLeft 8 and marginRight 8 give a full-width child 180 pixels
        // tall, inset 8 on each side. Height 0 keeps the inflated params and drops the margins.
        if (height > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            layoutParams.rightMargin = marginRight;
            layoutParams.bottomMargin = marginBottom;
            addView(adView, layoutParams);
        } else {
            addView(adView);
        }

        View closeView = adView.findViewById(R.id.close_view);
        closeView.setVisibility(GONE);

        MediaContent mediaContent = nativeAd.getMediaContent();
        ImageView imageView = adView.findViewById(R.id.image_view);
        MediaView mediaView = adView.findViewById(R.id.media_view);
        ImageView adChoiceView = adView.findViewById(R.id.ic_ad);

        // Only one media slot is registered and shown: the MediaView for video ads, otherwise the
        // ImageView, with the other slot hidden.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // Shows the first image that has a drawable. For [null, image without drawable, image
            // with drawable] the third is used; if none qualifies, the ImageView keeps its layout
            // content.
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    NativeAd.Image image = images.get(i);

                    if (image != null) {
                        Drawable drawable = image.getDrawable();

                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                            break;
                        }
                    }
                }
            }
        }

        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        adView.setHeadlineView(adView.findViewById(R.id.headline_view));
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));

        // The icon slot is hidden when the ad has no icon or the icon lacks a drawable.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            Drawable image = icon.getDrawable();
            if (image != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(image);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Binding comes after every asset view is registered and filled, so the SDK sees the full
        // set of views for this ad.
        adView.setNativeAd(nativeAd);

        // Applied only after a successful render, so an empty container keeps its earlier
        // background.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

}
