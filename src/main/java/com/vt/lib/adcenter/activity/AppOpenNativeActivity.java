/*
 * Full-screen activity that shows the shared native ad held by AdCenterManager, with the app icon
 * and name from the manager's adConfig and a close control handled by AppOpenCloseListener. The
 * view class that renders the ad is chosen from the manager's loadBatchSize, and the finished view
 * is appended to adLayout. Destroying the screen clears the manager's appOpenActivityStarted flag,
 * and back presses are ignored, so the close control is the way out.
 */
package com.vt.lib.adcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.click.AppOpenCloseListener;
import app.nativead.AppOpenNativeAdView;
import app.nativead.NativeBigAdView;
import app.nativead.NativeMvmMainAdView;

import androidx.appcompat.app.AppCompatActivity;

import com.vt.lib.adcenter.AdCenterManager;

import vpn.secure.vpnproxy.supervpn.R;

public class AppOpenNativeActivity extends AppCompatActivity {
	public static final int DEFAULT_TYPE = 0;
	public LinearLayout adLayout;
	public TextView testAdView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appopen_native);

		adLayout = findViewById(R.id.ad_layout);
		testAdView = findViewById(R.id.tv_testad);
		// The test-ad label shows only while the manager's isLoading flag is set; INVISIBLE still
		// keeps its space in the layout.
		if(AdCenterManager.getInstance().isLoading) {
			testAdView.setVisibility(View.VISIBLE);
		} else {
			testAdView.setVisibility(View.INVISIBLE);
		}
		((RelativeLayout)findViewById(R.id.rl_close)).setOnClickListener(new AppOpenCloseListener(this));
		((ImageView)findViewById(R.id.iv_logo)).setBackgroundResource(AdCenterManager.getInstance().adConfig.iconRes);
		((ImageView)findViewById(R.id.iv_bottom_logo)).setImageResource(0);
		((TextView)findViewById(R.id.tv_name)).setText(AdCenterManager.getInstance().adConfig.appName);
		ImageView ivBg = findViewById(R.id.iv_bottom_bg);
		// pick the native ad view style by the configured size
		RelativeLayout nativeAdView;
		// Example: loadBatchSize 3 uses NativeMvmMainAdView with renderAd, 7 uses
		// AppOpenNativeAdView with bindAd, and any other value, such as 0, falls back to
		// NativeBigAdView. Each is built with the application context, not this activity.
		if(AdCenterManager.getInstance().loadBatchSize == 3) {
			NativeMvmMainAdView nativeMvmMainAdView = new NativeMvmMainAdView(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAdView = nativeMvmMainAdView;
			nativeMvmMainAdView.renderAd(AdCenterManager.getInstance().nativeAd);
		} else if(AdCenterManager.getInstance().loadBatchSize == 7) {
			AppOpenNativeAdView appOpenNativeAdView = new AppOpenNativeAdView(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAdView = appOpenNativeAdView;
			appOpenNativeAdView.bindAd(AdCenterManager.getInstance().nativeAd);
		}else{
			NativeBigAdView nativeMainAdView = new NativeBigAdView(AdCenterManager.getInstance().application.getApplicationContext());
			nativeAdView = nativeMainAdView;
			nativeMainAdView.renderAd(AdCenterManager.getInstance().nativeAd);
		}
		adLayout.addView(nativeAdView);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Runs on every destruction of this screen, however it was closed.
		AdCenterManager.getInstance().appOpenActivityStarted = false;
	}

	@Override
	public final void onBackPressed() {
		// back press is ignored on this screen
	}

}
