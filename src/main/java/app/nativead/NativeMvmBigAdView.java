/*
 * Renders a Google Mobile Ads native ad in a large layout with a scrolling headline, or caches the
 * ad when preloading. setNativeAdLoader registers a callback that, for each loaded ad, checks
 * aheadLoad and then either stores the ad through AdCenterManager or calls renderAd. renderAd
 * fills the headline, body, call to action and one media slot. Detaching from the window asks the
 * loader to clear its listener.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public final class NativeMvmBigAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Consumed by renderAd. Margins take effect only together with a positive height.
     */
    public int height, marginLeft, marginTop, marginRight, marginBottom;

    public NativeAdLoader nativeAdLoader;

    /**
     * When true, ads are cached instead of shown; false by default.
     */
    public boolean aheadLoad = false;


    public NativeMvmBigAdView(Context context) {
        super(context);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Exceptions from the loader during detach are caught so the view detaches normally.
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

    public void setNativeAdLoader(final NativeAdLoader nativeAdLoader) {
        try {
            // Assigned before registration so the detach hook clears this loader's listener. A
            // null loader throws on the next line, and the outer catch absorbs it.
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
     * A null ad returns immediately, leaving children and background untouched.
     */
    public final void renderAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Previous ad views are removed so each render shows a single ad.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this parent and attachToRoot false supplies XML layout params for the
        // fallback addView.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_mvm_big_ad, this, false);

        // Example: height 240, marginLeft 12 and marginBottom 4 give a full-width child 240 pixels
        // tall with those insets. Height 0 or below keeps the XML params and ignores the margins.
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

        MediaContent mediaContent = nativeAd.getMediaContent();
        ImageView imageView = adView.findViewById(R.id.image_view);
        MediaView mediaView = adView.findViewById(R.id.media_view);
        ImageView adChoiceView = adView.findViewById(R.id.ic_ad);

        // Exactly one media slot is registered: the MediaView when the content has video,
        // otherwise the ImageView. The unused slot is hidden.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // The first image with a non-null drawable is shown and the loop stops. Null images
            // and missing drawables are skipped.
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
        // Kept as a typed local so the marquee settings below can be applied after the headline is
        // registered.
        TextView headlineView = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));
        adView.setBodyView(adView.findViewById(R.id.body_view));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // MARQUEE ellipsizing animates only while the TextView is focused or selected, so focus is
        // requested right after the headline text is set.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.requestFocus();
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Runs after the asset views are registered and filled, so the SDK binds the complete set.
        adView.setNativeAd(nativeAd);

        // Only reached when an ad was rendered, so a null ad leaves the background unchanged.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

}
