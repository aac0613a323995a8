/*
 * Shows guide pages in a ViewPager. Only the last page's start button acts: it stores the
 * installed version code and opens the home screen for the current city, then closes the guide.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on a first start or after an upgrade. Its start button records the version,
 * so the guide is not shown again, and opens the home screen.
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		List<View> pages = new ArrayList<View>();
		for (int layout : new int[]{R.layout.what_new_one, R.layout.what_new_two, R.layout.what_new_four}) {
			pages.add(getLayoutInflater().inflate(layout, null));
		}
		// Only the last page's start view is wired, so the user has to swipe to the end to leave.
		pages.get(pages.size() - 1).findViewById(R.id.iv_start).setOnClickListener(this);
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(new ViewPagerAdapter(pages));
	}

	@Override
	public void onClick(View v) {
		try {
			// If the version code cannot be read, nothing is stored, but the home screen still
			// opens.
			ZrpApplication.setLastVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A current city with dataSource 1 opens MTIndexActivity. Any other value, or no city,
		// opens MainActivity.
		boolean groupBuy = ZrpApplication.getCurrentCity() != null && ZrpApplication.getCurrentCity().dataSource == 1;
		startActivity(new Intent(this, groupBuy ? MTIndexActivity.class : MainActivity.class));
		finish();
	}
}
