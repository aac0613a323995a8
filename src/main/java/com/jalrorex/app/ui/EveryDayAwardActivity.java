/*
 * Runs a daily draw screen. On creation it asks the server whether the user may draw in the
 * current city. Tapping any of the three boxes shakes it and, one second later through the shared
 * handler, asks for the draw. Replies arrive on that handler, which disables all three boxes and
 * either shows a text or passes the result to disAward to fill the prize panel. The isCanDrow flag
 * links the check and the draw: it is set only by a check reply with no payload, and nothing here
 * resets it.
 */
package com.jalrorex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.EveryDayDrowNeam;
import com.jalrorex.app.engine.GetDataUtils;

/**
 * 每日抽奖
 */
public class EveryDayAwardActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_box1, iv_box2, iv_box3, iv_history, iv_award_close;
	private ImageView iv_award;
	private Animation shake;
	/**
	 * Set to true only by NetBrocast; initData reads it.
	 */
	private boolean mIsNetOk = false;
	private RelativeLayout rl_award;
	private TextView tv_evd_title, tv_drow_title;
	private ImageView iv_everyday_title, ivback;
	private TextView tv1;
	private EveryDayDrowNeam drowData;
	/**
	 * Starts false and is only ever set to true, by a 521 reply with arg1 1 and a null obj;
	 * requestData reads it to decide whether to send the draw request.
	 */
	private boolean isCanDrow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_drow);
		findViews();
		setListener();
		initData();
	}

	private void findViews() {
		ivback = (ImageView) findViewById(R.id.iv_left);
		iv_everyday_title = (ImageView) findViewById(R.id.iv_everyday_title);

		iv_box1 = (ImageView) findViewById(R.id.iv_box1);
		iv_box2 = (ImageView) findViewById(R.id.iv_box2);
		iv_box3 = (ImageView) findViewById(R.id.iv_box3);
		iv_history = (ImageView) findViewById(R.id.iv_history);

		iv_award_close = (ImageView) findViewById(R.id.iv_award_close);
		iv_award = (ImageView) findViewById(R.id.iv_award);

		rl_award = (RelativeLayout) findViewById(R.id.rl_award);
		tv_evd_title = (TextView) findViewById(R.id.tv_evd_title);
		tv_drow_title = (TextView) findViewById(R.id.tv_drow_title);
		tv1 = (TextView) findViewById(R.id.tv1);
		// Alpha 0 makes the title image invisible while it keeps its place in the layout.
		iv_everyday_title.setAlpha(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setListener() {
		ivback.setOnClickListener(this);
		iv_box1.setOnClickListener(this);
		iv_box2.setOnClickListener(this);
		iv_box3.setOnClickListener(this);
		iv_history.setOnClickListener(this);
		iv_award_close.setOnClickListener(this);
	}

	private void initData() {
		// The prize panel stays hidden until disAward shows it, or after the close icon hides it
		// again.
		rl_award.setVisibility(View.GONE);
		tv_drow_title.setText("请选择宝箱");
		tv1.setText("每日抽奖");
		// 抽奖之前判断是否可以抽奖 弹出宝箱
		canDrowAward();
		if (mIsNetOk) {
			// 每日抽奖
			canDrowAward();
		}
	}

	/**
	 * 点击抽奖
	 */
	private void requestData() {
		// The check reply arrives later on the handler, so the flag tested below reflects a check
		// answered earlier, not the one sent on this line.
		canDrowAward();
		if (isCanDrow) {
			// Without a current city no URL can be built, so only a toast is shown and nothing is
			// sent.
			if (ZrpApplication.getCurrentCity() == null) {
				ZrpApplication.showToast(R.string.pmt_not_select_city);
			} else {
				// The path ends with the current city's id, e.g. a city with id 7 gives
				// .../drawLucky/7.
				String url = "http://203.0.113.10/server"
						+ "/server/user/drawLucky/"
						+ ZrpApplication.getCurrentCity().id;
				GetDataUtils.getEveryDayAward(this, handler, url);
			}
		}
	}

	/**
	 * 判断用户是否可以抽奖
	 */
	private void canDrowAward() {
		if (ZrpApplication.getCurrentCity() == null) {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
		} else {
			String url = "http://203.0.113.10/server"
					+ "/server/user/todayIsDraw/"
					+ ZrpApplication.getCurrentCity().id;
			GetDataUtils.getIsCanDrow(this, handler, url);
		}
	}

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 可以抽 奖
			case 521:
				// Only arg1 1 is handled. A non-null obj greys out and disables the boxes and puts
				// its text in place of the prompt, while a null obj marks drawing as allowed.
				if (msg.arg1 == 1) {
					if (msg.obj != null) {
						iv_box1.setImageResource(R.drawable.nmgv1un);
						iv_box1.setEnabled(false);
						iv_box2.setImageResource(R.drawable.nmgv2un);
						iv_box2.setEnabled(false);
						iv_box3.setImageResource(R.drawable.nmgv3un);
						iv_box3.setEnabled(false);
						tv_drow_title.setText(msg.obj.toString());
					} else {
						isCanDrow = true;
					}
				}
				break;

			// 抽奖结果
			case 522:
				if (msg.arg1 == 1) {
					if (msg.obj != null) {
						// The boxes are disabled before the result is shown, so no further box tap
						// can start another request.
						drowData = (EveryDayDrowNeam) msg.obj;
						iv_box1.setImageResource(R.drawable.nmgv1un);
						iv_box1.setEnabled(false);
						iv_box2.setImageResource(R.drawable.nmgv2un);
						iv_box2.setEnabled(false);
						iv_box3.setImageResource(R.drawable.nmgv3un);
						iv_box3.setEnabled(false);
						disAward(drowData);
					}
				}
				break;
			case 524:
				// Sent by onClick one second after a box starts shaking, so the draw request
				// follows the animation.
				requestData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 展示中奖结果
	 */
	private void disAward(EveryDayDrowNeam drowData2) {
		// When hasDarw is false only the jackpotContent text is shown and the panel stays hidden.
		if (drowData2.hasDarw) {
			rl_award.setVisibility(View.VISIBLE);
			tv_evd_title.setText(drowData2.jackpotContent);
			tv_drow_title.setText("今天已抽过，请明天再来试试手气吧！");
			if (drowData2.isWin) { // 中奖
				// Type 1 uses a bundled image. Type 2 loads couponImg, appended to the server
				// base, through the application's image cache. Any other type leaves the previous
				// image in place.
				if (drowData2.type == 1) { // 笨
					iv_award.setImageResource(R.drawable.everyday_ben);
				} else if (drowData2.type == 2) {
					ZrpApplication.ImageCache.get("http://203.0.113.10/server"
							+ drowData2.couponImg, iv_award);
				}
			} else {
				iv_award.setImageResource(R.drawable.everyday_drownull);
			}
		} else {
			tv_drow_title.setText(drowData2.jackpotContent);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_box1:
		case R.id.iv_box2:
		case R.id.iv_box3:
			// All three boxes share this branch, and each tap queues its own delayed 524 message,
			// so two quick taps lead to two requests.
			shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			findViewById(v.getId()).startAnimation(shake);
			handler.sendEmptyMessageDelayed(524, 1000);
			break;
		// 查看历史中奖记录
		case R.id.iv_history:
			Intent intent = new Intent(this, EveryDay_Award_History.class);
			startActivity(intent);
			break;
		// 关闭
		case R.id.iv_award_close:
			rl_award.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * Sets mIsNetOk and requests a draw only when the active network is both available and
	 * connected; other actions are ignored.
	 */
	class NetBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netinfo = cm.getActiveNetworkInfo();
				if (netinfo != null && netinfo.isAvailable()) {
					if (netinfo.isConnected()) {
						mIsNetOk = true;
						requestData();
					}
				}
			}
		}
	}
}
