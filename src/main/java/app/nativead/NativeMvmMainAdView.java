/*
 * Renders a Google Mobile Ads native ad in a main-screen layout with an icon, a scrolling
 * headline, body and call to action, or caches the ad when preloading. Callers set size, margins
 * and aheadLoad, then pass a loader. Its callback checks aheadLoad per ad: true stores the ad
 * through AdCenterManager, false calls renderAd. Detaching from the window asks the loader to
 * clear its listener, so ads loaded afterwards no longer reach this view.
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

public final class NativeMvmMainAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Read by renderAd only. A positive height fixes the child's height and applies all four
     * margins; otherwise the margins are ignored.
     */
    public int height, marginLeft, marginTop, marginRight, marginBottom;

    public NativeAdLoader nativeAdLoader;

    /**
     * False by default, meaning loaded ads are drawn immediately.
     */
    public boolean aheadLoad = false;


    public NativeMvmMainAdView(Context context) {
        super(context);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Any exception from clearing the listener is caught so detaching cannot fail because of
        // the loader.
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
            // Stored before registration so the detach hook clears this loader's listener. A null
            // loader makes the registration throw, and the outer catch swallows it.
            this.nativeAdLoader = nativeAdLoader;

            nativeAdLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // Evaluated when the ad arrives, so the current flag decides between
                        // caching and rendering.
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
     * Returns without changes for a null ad, so existing content stays in place.
     */
    public final void renderAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Removing old children first means a second render replaces the ad instead of stacking
        // views.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this parent but not attached, so the XML root provides RelativeLayout
        // params for the fallback branch.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_mvm_main_ad, this, false);

        // Example: height 320 with marginRight 10 gives a full-width child 320 pixels tall, ending
        // 10 pixels from the right edge. Height 0 keeps the inflated params and no margin is
        // applied.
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

        // Video ads use the MediaView and hide the image. Other ads use the ImageView and hide the
        // MediaView, so only one media slot shows.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // Walks the list until it finds an image with a drawable. For [image without drawable,
            // image with drawable], the second is shown; a null or empty list sets nothing.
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
        // Held as a TextView local so the marquee can be configured after the text is set.
        TextView headlineView = adView.findViewById(R.id.headline_view);
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(adView.findViewById(R.id.call_to_action_view));
        adView.setBodyView(adView.findViewById(R.id.body_view));

        // A missing icon or a missing drawable hides the icon view instead of leaving a blank
        // slot.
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
        // MARQUEE ellipsizing scrolls only while the TextView has focus or is selected, hence the
        // focus request immediately after.
        headlineView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headlineView.requestFocus();
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Bound after all asset views are registered and filled, so the SDK receives the whole
        // set.
        adView.setNativeAd(nativeAd);

        // The background changes only when an ad actually renders.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

}
