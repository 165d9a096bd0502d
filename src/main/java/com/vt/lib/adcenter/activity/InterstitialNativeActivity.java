/*
 * Full-screen activity that renders one of three cached AdMob native ads from AdCenterManager into
 * a BaseAdContainer, chosen by the "type" intent extra. The ad's layout is inflated into the
 * container, its media, icon, headline, body and call-to-action views are registered and filled,
 * and the ad is then bound to the view. The container is appended to adLayout. A close control is
 * handled by InterstitialCloseListener, and back presses are ignored.
 */
package com.vt.lib.adcenter.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.click.InterstitialCloseListener;
import app.nativead.BaseAdContainer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.vt.lib.adcenter.AdCenterManager;

import java.util.List;

import vpn.secure.vpnproxy.supervpn.R;

public class InterstitialNativeActivity extends AppCompatActivity {
	public static final int DEFAULT_TYPE = 0;
	public LinearLayout adLayout;
	public int adType;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interstitial_native);

		// A missing extra reads as 4, so the screen falls back to nativeAd2.
		adType = getIntent().getIntExtra("type", 4);
		adLayout = findViewById(R.id.ad_layout);
		((LinearLayout)findViewById(R.id.rl_close)).setOnClickListener(new InterstitialCloseListener(this));
		BaseAdContainer baseAdContainer;
		NativeAd nativeAd;
		// Mapping: type 4 uses nativeAd2, 5 uses nativeAd3 and 6 uses nativeAd4.
		if(adType == 4) {
			baseAdContainer = new BaseAdContainer(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAd = AdCenterManager.getInstance().nativeAd2;
		} else if(adType == 5) {
			baseAdContainer = new BaseAdContainer(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAd = AdCenterManager.getInstance().nativeAd3;
		} else if(adType == 6) {
			baseAdContainer = new BaseAdContainer(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAd = AdCenterManager.getInstance().nativeAd4;
		} else {
			// Any other type, such as 0, leaves adLayout empty, although the close listener is
			// already attached.
			return;
		}
		// When the selected ad is null, the empty container is still added to adLayout below.
		if(nativeAd != null) {
			baseAdContainer.removeAllViews();
			// The view is inflated with attachToRoot false so that it can be added below with the
			// container's own size and margins.
			NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(baseAdContainer.getContext()).inflate(R.layout.native_interstitial_ad, baseAdContainer, false);
			// A positive container height gives full width at that height plus the container's
			// four margins. Otherwise the view is added with default parameters.
			if(baseAdContainer.height > 0) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, baseAdContainer.height);
				params.leftMargin = baseAdContainer.marginLeft;
				params.topMargin = baseAdContainer.marginTop;
				params.rightMargin = baseAdContainer.marginRight;
				params.bottomMargin = baseAdContainer.marginBottom;
				baseAdContainer.addView(nativeAdView, params);
			} else {
				baseAdContainer.addView(nativeAdView);
			}
			MediaContent mediaContent = nativeAd.getMediaContent();
			ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.image_view);
			MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.media_view);
			// For video, the MediaView is registered and the image hidden. Otherwise the ImageView
			// is registered, the MediaView is hidden, and the loop shows the first image with a
			// drawable. For example, with [null, image without drawable, image with drawable], the
			// third is used. If there is none, the image view stays empty.
			if(mediaContent.hasVideoContent()) {
				nativeAdView.setMediaView(mediaView);
				imageView.setVisibility(android.view.View.GONE);
			} else {
				nativeAdView.setImageView(imageView);
				mediaView.setVisibility(android.view.View.GONE);
				// show the first image that has a drawable
				List<NativeAd.Image> images = nativeAd.getImages();
				if(images != null && images.size() > 0) {
					for(int i = 0; i < images.size(); i++) {
						NativeAd.Image image = images.get(i);
						if(image != null) {
							Drawable drawable = image.getDrawable();
							if(drawable != null) {
								imageView.setImageDrawable(drawable);
								break;
							}
						}
					}
				}
			}
			// Asset views are registered before setNativeAd so the SDK can link them to the ad.
			nativeAdView.setIconView(nativeAdView.findViewById(R.id.app_icon_view));
			nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.headline_view));
			nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.call_to_action_view));
			nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body_view));
			NativeAd.Image icon = nativeAd.getIcon();
			Drawable iconDrawable;
			// The icon view is hidden when the ad has no icon or the icon has no drawable.
			if(icon != null && (iconDrawable = icon.getDrawable()) != null) {
				((ImageView) nativeAdView.getIconView()).setImageDrawable(iconDrawable);
			} else {
				nativeAdView.getIconView().setVisibility(android.view.View.GONE);
			}
			((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
			((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
			((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
			// Binding comes last, after every asset view is registered and filled.
			nativeAdView.setNativeAd(nativeAd);
			baseAdContainer.setBackgroundColor(baseAdContainer.getResources().getColor(R.color.white_color));
		}
		adLayout.addView(baseAdContainer);
	}
	@Override
	public final void onBackPressed() {
		// nothing to do
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
