/*
 * Chooses the first screen after launch. init compares the last version code stored in
 * ZrpApplication with the installed package's versionCode. If they are equal, it posts GO_HOME
 * after 3000 ms. Otherwise it hides the welcome image and posts GO_GUIDE at once. The handler then
 * starts the chosen activity and finishes the splash screen.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

public class SplashActivity extends BaseActivity {
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	private ImageView imgwelcom;
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		imgwelcom = (ImageView) findViewById(R.id.welcom);
		init();
	}

	@Override
	protected void onDestroy() {
		// Leaving during the delay must not open the home screen afterwards.
		mHandler.removeMessages(GO_HOME);
		super.onDestroy();
	}

	private void init() {
		int lastVersionCode = ZrpApplication.getLastVersionCode();
		// getVersionName returns -1 if the package lookup fails, so the home path is then taken
		// only when the stored value is also -1.
		if (lastVersionCode == getVersionName()) {
			// 正常进入应用
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			imgwelcom.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(GO_GUIDE);
		}
	}

	private void goHome() {
		Class clazz;
		// MTIndexActivity opens only when a city is set and its dataSource is 1. A null city or
		// any other dataSource opens MainActivity.
		if (ZrpApplication.getCurrentCity() == null) {
			clazz = MainActivity.class;
		} else if (ZrpApplication.getCurrentCity().dataSource == 1) {
			clazz = MTIndexActivity.class;
		} else {
			clazz = MainActivity.class;
		}
		Intent intent = new Intent(SplashActivity.this, clazz);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		finish();
	}

	private int getVersionName() {
		int versionCode = -1;
		try {

			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packInfo.versionCode;

		} catch (Exception e) {
		}
		// Returns the package versionCode, or -1 if the lookup threw.
		return versionCode;
	}
}
