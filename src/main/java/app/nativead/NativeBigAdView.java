/*
 * Shows a Google Mobile Ads native ad in a large layout with headline, body, icon, call to action
 * and one media slot, or caches the ad for later. After the size, margins and aheadLoad are set,
 * setNativeAdLoader registers a callback. On each load, the callback either stores the ad through
 * AdCenterManager or builds the view tree in renderAd. The flag is read when the ad arrives.
 * Detaching from the window asks the loader to clear its listener.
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

public final class NativeBigAdView extends RelativeLayout {

    public interface Callback {

    }

    /**
     * Only renderAd reads these. Margins apply only when height is positive; otherwise the
     * inflated view keeps its own layout params.
     */
    public int height, marginLeft, marginTop, marginRight, marginBottom;

    public NativeAdLoader nativeAdLoader;

    /**
     * False by default, so ads render on arrival unless preloading is switched on.
     */
    public boolean aheadLoad = false;


    public NativeBigAdView(Context context) {
        super(context);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Failures while clearing the listener are caught, so detaching never throws because of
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
            // Stored first so the detach hook can reach the same loader. If the loader is null,
            // the listener call throws and the outer catch ends the method with the field null.
            this.nativeAdLoader = nativeAdLoader;

            nativeAdLoader.setNativeAdListener(new NativeAdLoader.NativeAdCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    try {
                        // Checked per loaded ad, so changing aheadLoad after the loader is set
                        // still changes where the next ad goes.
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
     * Does nothing for a null ad, so earlier content and background remain.
     */
    public final void renderAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        // Old children are removed so repeated renders leave exactly one ad view.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this as parent but not attached, so the XML root yields RelativeLayout
        // params for the fallback branch.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_custom_big_ad, this, false);

        // Example: height 400 with marginTop 16 gives a full-width child 400 pixels tall, placed
        // 16 pixels down. A height of 0 uses the inflated params and ignores every margin.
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

        // Video content registers the MediaView and hides the image; otherwise the ImageView is
        // registered and the MediaView hidden.
        if (mediaContent.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // Takes the first entry whose drawable is non-null and stops. Null entries and entries
            // without a drawable are skipped, and an empty or null list sets no image.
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
        // Unlike the banner layout, this layout also registers a body view, which receives the
        // ad's body text below.
        adView.setBodyView(adView.findViewById(R.id.body_view));

        // Without an icon or its drawable, the icon view is set to GONE rather than left empty.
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
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called only after all asset views are registered and filled, so the SDK binds the
        // complete set.
        adView.setNativeAd(nativeAd);

        // Set only on the success path, so a null ad never changes the background.
        setBackgroundColor(getResources().getColor(R.color.white_color));
    }

}
