/*
 * Dialog-style activity asking the user whether to watch a rewarded ad. Its watch and cancel texts
 * are handled by RewardedWatchAdListener and RewardedCancelListener, each of which is given this
 * activity. The reward type comes from the launch intent, and back presses are ignored, so the
 * dialog is left through one of the two texts.
 */
package com.vt.lib.adcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.ads.click.RewardedCancelListener;
import app.ads.click.RewardedWatchAdListener;

import androidx.appcompat.app.AppCompatActivity;

import vpn.secure.vpnproxy.supervpn.R;

public class RewardedDialogActivity extends AppCompatActivity {
	public int rewardType = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_dialog);
		setTitle(null);

		// A missing "type" extra, as when the activity is launched without start, reads as 0.
		rewardType = getIntent().getIntExtra("type", 0);
		((TextView)findViewById(R.id.tv_watchad)).setOnClickListener(new RewardedWatchAdListener(this));
		((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new RewardedCancelListener(this));
	}

	@Override
	public final void onBackPressed() {
		//do nothing
	}

	/**
	 * Launches the dialog from the given activity and stores type under the same "type" key that
	 * onCreate reads.
	 */
	public static void start(Activity activity, int type) {
		Intent intent = new Intent(activity, RewardedDialogActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
