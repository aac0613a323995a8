/*
 * Adds each activity to BaseApplication's list on creation and removes it on destruction, keeping
 * that list in step with living activities.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalrorex.app.BaseApplication;

public class BaseActivity extends FragmentActivity {
	protected BaseApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.application = (BaseApplication) getApplication();
		this.application.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.application.removeActivity(this);
	}
}
