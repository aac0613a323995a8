/*
 * Hosts MTIndexFragment under a bar showing the current city, and forwards two kinds of broadcast
 * to it. A located address goes to the fragment as update 1 with the address text. A connectivity
 * change goes as update 2 with an empty string, but only when BaseEngine reports the device
 * online. Picking a city is a round trip through LocationActivity under request 97; afterwards, a
 * city whose dataSource is not 1 sends the user to MainActivity instead.
 */
package com.jalrorex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.engine.BaseEngine;
import com.jalrorex.app.fragment.MTIndexFragment;
import com.jalrorex.app.serivce.LocationService;

/**
 * The home screen of a group-buy city: MTIndexFragment under a bar with the city, search and
 * the user's own screen.
 */
public class MTIndexActivity extends BaseActivity implements View.OnClickListener {
	private MTIndexFragment fragment;
	private TextView tvCity;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LocationService.ACTION_REGEO_ADDRESS.equals(intent.getAction())) {
				// fragment is set in onCreate before the receiver is registered, so it is not null
				// here.
				fragment.update(1, intent.getStringExtra("address"));
			} else if (BaseEngine.isOnline(context)) {
				fragment.update(2, "");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mt_index);
		tvCity = (TextView) findViewById(R.id.tv2);
		tvCity.setOnClickListener(this);
		findViewById(R.id.iv_right).setOnClickListener(this);
		findViewById(R.id.iv_left).setOnClickListener(this);
		// With no current city, the label keeps its layout text.
		if (ZrpApplication.getCurrentCity() != null) {
			tvCity.setText(ZrpApplication.getCurrentCity().name);
		}
		fragment = new MTIndexFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_mt_index, fragment).commit();
		IntentFilter filter = new IntentFilter(LocationService.ACTION_REGEO_ADDRESS);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any result code, including a cancelled pick, as long as a current city is set.
		if (requestCode == 97 && ZrpApplication.getCurrentCity() != null) {
			// A city with dataSource 1 keeps this screen and only renews the label; any other
			// value replaces the screen with MainActivity.
			if (ZrpApplication.getCurrentCity().dataSource != 1) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				tvCity.setText(ZrpApplication.getCurrentCity().name);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv2:
			startActivityForResult(new Intent(this, LocationActivity.class), 97);
			break;
		case R.id.iv_right:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.iv_left:
			// This activity is not finished here, so it stays below MainActivity.
			startActivity(new Intent(this, MainActivity.class).setAction("com.jalrorex.app.ACTION_MT_MAIN"));
			break;
		}
	}
}
