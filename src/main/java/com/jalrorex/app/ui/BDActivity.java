/*
 * Base screen that fixes the setup order: set the layout, findViews, bindListener, register for
 * LocationService's two broadcast actions, then init. Subclasses supply each step plus
 * switchMessage for handler messages and switchBroadcast for location broadcasts. The receiver is
 * unregistered in onDestroy.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalrorex.app.db.THandler;
import com.jalrorex.app.serivce.LocationService;

public abstract class BDActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
	/**
	 * 分页大小
	 */
	protected static final int pageSize = 10;
	protected THandler<Activity> handler = new THandler<Activity>(this) {
		@Override
		public void handleMessage(Message msg) {
			// Messages are passed to switchMessage only while get() still returns the activity,
			// and are dropped otherwise.
			if (get() != null) {
				switchMessage(msg);
			}
		};
	};

	protected BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			switchBroadcast(content, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewResource());
		findViews();
		bindListener();
		IntentFilter intent = new IntentFilter();
		intent.addAction(LocationService.ACTION_RECEIVED_LOCATION);
		intent.addAction(LocationService.ACTION_REGEO_ADDRESS);
		Log.i("AMapLocationGet", "BDActivity");
		// Registration comes before init, so requests a subclass starts in init can already see
		// location broadcasts.
		registerReceiver(receiver, intent);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	abstract protected int getContentViewResource();

	abstract protected void findViews();

	abstract protected void bindListener();

	abstract protected void init();

	abstract protected void switchMessage(Message msg);

	abstract protected void switchBroadcast(Context content, Intent intent);
}
