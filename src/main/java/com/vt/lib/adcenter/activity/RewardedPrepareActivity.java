/*
 * Activity shown before a rewarded ad. On creation it starts a RewardedPrepareTimer countdown and
 * wires its cancel text to RewardedPrepareCancelListener, and both of these are given this
 * activity. The reward type comes from the launch intent, countdownTimer and cancelView are public
 * fields, and back presses are ignored.
 */
package com.vt.lib.adcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.ads.click.RewardedPrepareCancelListener;
import app.ads.click.RewardedPrepareTimer;

import androidx.appcompat.app.AppCompatActivity;

import vpn.secure.vpnproxy.supervpn.R;

public class RewardedPrepareActivity extends AppCompatActivity {
	public int rewardType = 0;

	public CountDownTimer countdownTimer;
	public TextView cancelView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_prepare);

		// A missing "type" extra reads as 0.
		rewardType = getIntent().getIntExtra("type", 0);
		cancelView = findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new RewardedPrepareCancelListener(this));

		// The countdown starts as soon as the screen is created, before any user action.
		countdownTimer = new RewardedPrepareTimer(this);
		countdownTimer.start();
	}

	@Override
	public final void onBackPressed() {
		//do nothing
	}

	/**
	 * Launches this screen from the given activity with type stored under the "type" key that
	 * onCreate reads.
	 */
	public static void start2(Activity activity,int type) {
		Intent intent = new Intent(activity, RewardedPrepareActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
