/*
 * Shows one Google Mobile Ads native ad inside this RelativeLayout by inflating a small custom
 * layout and filling its media, icon, headline, body and call-to-action views from a NativeAd. The
 * layout's close_view is hidden on every bind. Height and margins are fields that bindAd reads
 * only when it adds the inflated view, so they must be set before binding. setNativeAdLoader
 * installs a listener that either caches each loaded ad through AdCenterManager or binds it here,
 * chosen by aheadLoad at arrival time. onDetachedFromWindow removes that listener.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

public final class SmallNativeAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Child height in pixels. bindAd uses it and the four margins only when it is above zero;
     * otherwise the ad gets default params and the margins are ignored.
     */
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * Stays null until setNativeAdLoader runs. onDetachedFromWindow uses it to take off the
     * listener installed there.
     */
    public NativeAdLoader nativeAdLoader;
    /**
     * The listener reads this flag as each ad arrives, so changing it after setNativeAdLoader
     * affects the next load.
     */
    public boolean aheadLoad = false;

    public SmallNativeAdView(Context context) {
        super(context);
    }

    /**
     * Builds a fresh ad UI each call by removing the old children first. A null ad returns early
     * and leaves the previous ad on screen.
     */
    public final void bindAd(final NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated against this parent without attaching it, so its root params suit
        // RelativeLayout and addView below sets the final size.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_mvm_small_ad, SmallNativeAdView.this, false);
        // Example: height 120 with margins 12 gives a full-width, 120-px-tall child inset 12 px on
        // each side.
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

        View adLabel = adView.findViewById(R.id.close_view);
        // The view is looked up by its id and hidden on every bind.
        adLabel.setVisibility(GONE);

        MediaContent mediaContent = nativeAd.getMediaContent();
        final ImageView imageView = adView.findViewById(R.id.image_view);
        final MediaView mediaView = adView.findViewById(R.id.media_view);
        final ImageView adIconView = adView.findViewById(R.id.ic_ad);
        // Video ads register the MediaView for playback and hide the ImageView; other ads register
        // the ImageView and hide the MediaView.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(GONE);
            List<NativeAd.Image> nativeAdImages = nativeAd.getImages();

            // Uses the first image whose drawable is non-null and skips null entries. For [null,
            // imageA without a drawable, imageB] imageB is shown. A null or empty list leaves the
            // ImageView untouched.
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

        // Registering the asset views before setNativeAd below follows the order the Google Mobile
        // Ads SDK expects.
        adView.setIconView(adView.findViewById(R.id.app_icon_view));
        final TextView tvTitle = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(tvTitle);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));
        adView.setBodyView(adView.findViewById(R.id.body_view));

        NativeAd.Image icon = nativeAd.getIcon();
        // The icon view is hidden when there is no icon or the icon has no drawable.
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
        // A marquee scrolls only while the view is focused or selected, so focus is requested
        // next.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.requestFocus();

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called after every registered view has its content, so the ad is bound to filled views.
        adView.setNativeAd(nativeAd);

        // The white background also shows through the margins, because they are applied inside
        // this container.
        this.setBackgroundColor(getResources().getColor(R.color.white_color));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // Removing the listener stops a late load from calling bindAd on a detached view.
            // Exceptions are swallowed so detach finishes.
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
     * Pixels, as LayoutParams expects; the value takes effect only at the next bindAd.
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
     * Keeps the loader and replaces its listener with one tied to this view. A null adLoader
     * throws at setNativeAdListener, the catch swallows it, and nativeAdLoader stays null.
     */
    public void setNativeAdLoader(final NativeAdLoader adLoader) {
        try {
            this.nativeAdLoader = adLoader;
            adLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // true stores the ad in the shared cache under the loader's type and
                        // getNativeAdIdOne value without showing it; false binds it to this view
                        // right away. Errors on either path are swallowed.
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
