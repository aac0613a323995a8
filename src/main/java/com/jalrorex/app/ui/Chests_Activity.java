/*
 * Shows a gift message built from the "chests" extra. For a logged-in user whose login name has no
 * "@", it requests the user's integral, which arrives through the handler as message 132 and is
 * stored. Pressing the gift button after that closes every activity except MainActivity and
 * switches MainActivity to its FIND tab, starting one if none exists. The close button, and the
 * gift button before the integral arrives, just finish this screen.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.UIExchangeIntegral;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.engine.image.ListUtils;
import com.jalrorex.app.view.PowerImageView;

import java.util.ArrayList;

public class Chests_Activity extends BDActivity implements View.OnClickListener {
	private ImageView ivClose;
	private TextView tvMessage;
	private Button btnGift;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close_chest:
			finish();
			break;
		case R.id.btn_gift_chest:
			// Without a received integral the button behaves like close.
			if (integral != null) {
				try {
					application.finishAllActivityBut(MainActivity.class
							.getSimpleName());
					ArrayList<Activity> acts = application
							.findActivity(MainActivity.class.getSimpleName());
					// If a MainActivity survived, its tab is switched at once; otherwise a new one
					// is started.
					if (!ListUtils.isEmpty(acts)) {
						((MainActivity) acts.get(0))
								.setTabFragment(MainActivity.TabFragment.FIND);
					} else {
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
						// Switch tab once the freshly started MainActivity has registered itself
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Waits one second for the new MainActivity to add itself to
									// the application list; if it has not by then, the tab is not
									// switched.
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// The tab change touches the UI, so it is posted back to the main
								// thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ArrayList<Activity> acts = application
												.findActivity(MainActivity.class
														.getSimpleName());
										if (!ListUtils.isEmpty(acts)) {
											((MainActivity) acts.get(0))
													.setTabFragment(MainActivity.TabFragment.FIND);
										}
									}
								});
							}
						}).start();
					}
				} catch (Exception e) {
				}
			}
			// Reached on both paths, so this screen always closes after the button.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case 132:
			// Message 132 stores the integral only when arg1 is 1; any other message leaves it
			// unchanged.
			if (msg.arg1 == 1) {
				integral = (UIExchangeIntegral) msg.obj;
			}
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_chests;
	}

	private LinearLayout ll_bottom_btn;
	private Button chests_button_ok, chests_button_detail;
	private PowerImageView powerImageView_Before, powerImageView_After;

	@Override
	protected void findViews() {
		ivClose = (ImageView) findViewById(R.id.iv_close_chest);
		tvMessage = (TextView) findViewById(R.id.tv_describe_chest);
		btnGift = (Button) findViewById(R.id.btn_gift_chest);
	}

	@Override
	protected void bindListener() {
		ivClose.setOnClickListener(this);
		btnGift.setOnClickListener(this);
	}

	private String voucherString;
	private UIExchangeIntegral integral;
	private UserInfo userinfo;

	@Override
	@SuppressLint("NewApi")
	protected void init() {
		// Touches outside the window no longer close the screen; only the two buttons do.
		setFinishOnTouchOutside(false);
		voucherString = getIntent().getStringExtra("chests");
		if (null != voucherString) {
			String hava = getString(R.string.hava_a_x_gift);
			// The gift string from the intent is inserted into the localized template's format
			// slot.
			hava = String.format(hava, voucherString);
			tvMessage.setText(hava);
		}
		userinfo = ZrpApplication.getUserInfo();
		// No request is made without a user or login name, or when the login name contains "@", so
		// integral stays null and the gift button just closes.
		if (null != userinfo && null != userinfo.loginName
				&& !userinfo.loginName.contains("@")) {
			GetDataUtils
					.getMyIntegal(
							this,
							handler,
							"http://203.0.113.10/server/server/user/userIntegral");
		}
	}
}
