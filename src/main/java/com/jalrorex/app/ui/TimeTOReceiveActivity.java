/*
 * Shows a timed coupon campaign: a countdown to its end and the list of offered coupons, each with
 * its claimed count and a button to claim it. All results come back through one Handler.
 * requestData loads the coupon list (message 519), which then asks for the claimed counts (520),
 * and only after that is a new adapter built. A claim answers with 209; on success a dialog offers
 * the coupon code screen and the list is reloaded. The countdown reposts message 518 every second
 * until actTime reaches 0, when the screen closes.
 */
package com.jalrorex.app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.ReveiveEntity;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.TimeReceiveSurplus;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;

public class TimeTOReceiveActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvTitle;
	private ImageView ivBack;
	private TextView textview;
	/**
	 * Seconds left in the campaign, read from the "SurplusTime" extra and lowered by one on each
	 * 518 message.
	 */
	private int actTime;
	/**
	 * Id of the coupon last passed to drowCoupon. The success branch of 209 forwards it together
	 * with the returned coupon number.
	 */
	private int couponId;
	private int actId;

	private Intent intent;
	private String couponNo;

	private XListView listview;
	private ReceiveDataAdapter adapater;
	/**
	 * Replaced on each 519 response. Row clicks and claim buttons index it by list position.
	 */
	private ArrayList<ReveiveEntity> receiveData;
	/**
	 * Claimed counts keyed by coupon id, matched against rows in getView. It stays null until the
	 * first 520 response.
	 */
	private ArrayList<TimeReceiveSurplus> timeReceiveSurplus;

	private int dataIndex;
	private StoreCoupon storeCoupon;

	/**
	 * Set to true only by NetBrocast, once an active connection is reported.
	 */
	private boolean mIsNetOk = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the main thread, so these view updates run there.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 已领取券数
			case 520:
				// arg1 of 1 marks success; on failure the list is not rebuilt. A null payload
				// keeps the earlier counts but still rebuilds the adapter.
				if (msg.arg1 == 1) {
					if (msg.obj != null) {
						timeReceiveSurplus = (ArrayList<TimeReceiveSurplus>) msg.obj;
					}
					updataUIMesage();
				}
				break;

			// 限时领取列表
			case 519:
				// The new list is not shown yet. The adapter is rebuilt only after the counts
				// arrive, so both appear together. A failed or null response leaves the old list
				// on screen.
				if (msg.arg1 == 1) {
					if (msg.obj != null) {
						receiveData = (ArrayList<ReveiveEntity>) msg.obj;

						// 接下去查询相应的已抢券数
						requestDataForSurplus();
					}
				}
				break;

			// 领取优惠券结果
			case 209:
				// arg1 of -1 marks a failed claim. Each of the three codes checked shows the
				// server's message, and any other code shows nothing.
				if (msg.arg1 == -1) {
					if (msg.arg2 == 50100) {
						showPopupDialog(msg.obj.toString());
					} else if (msg.arg2 == 50103) {

						showPopupDialog(msg.obj.toString());
					} else if (msg.arg2 == 50104) {
						showPopupDialog(msg.obj.toString());
					}
				} else {
					// On success msg.obj is expected to be a StoreCoupon. couponId was set by
					// drowCoupon before the request was sent.
					storeCoupon = (StoreCoupon) msg.obj;
					couponNo = storeCoupon.couponNo;
					intent = new Intent(TimeTOReceiveActivity.this, Coupon2DCodeActivity.class);
					intent.putExtra("CouponNo", couponNo);
					intent.putExtra("CouponId", couponId);

					final AlertDialog.Builder builder = new AlertDialog.Builder(TimeTOReceiveActivity.this);
					builder.setTitle("");
					builder.setMessage("您已成功领取优惠券!到商家完成优惠券验证后，即可兑换礼品！");
					builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
							startActivity(intent);
						}
					});
					builder.setNegativeButton("暂不查看", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.create().show();
					// Reloads the list so the claimed counts include this claim.
					requestData();
				}
				break;
			// 倒计时每秒一次
			case 518:
				// Each tick subtracts one second, and disSurplusTime then posts the next tick.
				actTime = actTime - 1;
				disSurplusTime();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_to_receive);
		// A missing extra defaults to 0. With actTime at 0, the first disSurplusTime call closes
		// the screen.
		actId = getIntent().getIntExtra("ActId", 0);
		actTime = getIntent().getIntExtra("SurplusTime", 0);
		findViews();
		bindListener();
		initData();
	}

	private void requestData() {
		String absUrl = "http://203.0.113.1/server/server//coupon/list/" + actId;
		GetDataUtils.getTimeReceives(TimeTOReceiveActivity.this, handler, absUrl);
	}

	// 从前面的列表数据中获取相应的已领取券数
	private void requestDataForSurplus() {
		// Appends the ids in list order, separated by commas. For example, ids 7, 9 and 12 make
		// the path end in drawCountList/7,9,12.
		String drowUrl = "http://203.0.113.1/server/server/coupon/drawCountList/";

		for (int i = 0; i < receiveData.size(); i++) {
			if (i == 0) {
				drowUrl += Integer.toString(receiveData.get(i).id);
			} else {
				drowUrl += ("," + Integer.toString(receiveData.get(i).id));
			}
		}
		GetDataUtils.getTimeReceivesSurplue(TimeTOReceiveActivity.this, handler, drowUrl);
	}

	private void drowCoupon(int cId) {
		// Stored before the request so the 209 handler can put it into the detail intent.
		couponId = cId;
		String absUrl = "http://203.0.113.1/server/server/coupon/draw/" + cId;
		GetDataUtils.drawCoupon(TimeTOReceiveActivity.this, handler, absUrl);
	}

	private void showPopupDialog(String code) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage(code);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * mIsNetOk starts as false, so on creation this sends a single list request.
	 */
	private void initData() {
		requestData();
		if (mIsNetOk) {
			requestData();
		}
	}

	private void bindListener() {
		ivBack.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表有一个头部，位置减一
				dataIndex = position - 1;
				Intent coupondetail = new Intent(TimeTOReceiveActivity.this, CouponDetailActivity.class);
				coupondetail.putExtra("CouponId", receiveData.get(dataIndex).id);
				startActivity(coupondetail);
			}
		});

		// Both pull-to-refresh and load-more reload the whole list. Load-more is disabled just
		// below, so only refresh triggers a reload.
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				requestData();
			}

			@Override
			public void onLoadMore() {
				requestData();
			}
		});
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);

		// Starts the countdown by showing the current time and scheduling the first 518 tick.
		disSurplusTime();

	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv1);
		tvTitle.setText(R.string.time_to_receive);

		ivBack = (ImageView) findViewById(R.id.iv_left);
		listview = (XListView) findViewById(R.id.reward_listview);
		textview = (TextView) findViewById(R.id.tv_end_time);
	}

	class NetBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only to connectivity changes, and requests the list again once a network is
			// connected.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

				if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {// 判断是否连接上网络.
					mIsNetOk = true;
					requestData();
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the pending tick so the countdown stops posting after the activity is gone.
		handler.removeMessages(518);
		super.onDestroy();
	}

	// 显示结束时间
	private void disSurplusTime() {
		// Example: actTime 3725 gives 01时02分05秒, since 3725/3600 = 1, 3725%3600 = 125 and 125/60 =
		// 2, and 3725%60 = 5.
		int hour = actTime / 3600;
		int min = actTime % 3600 / 60;
		int sec = actTime % 60;
		String showTime = String.format("%02d", hour) + "时" + String.format("%02d", min) + "分"
				+ String.format("%02d", sec) + "秒";
		textview.setText(showTime);
		// Reaching exactly 0 closes the screen and stops rescheduling.
		if (actTime == 0) {
			this.finish();
		} else {
			handler.sendEmptyMessageDelayed(518, 1000);
		}
	}

	private void updataUIMesage() {
		try {
			// A fresh adapter is made for each load instead of updating the old one. stopLoadMore
			// and stopRefresh end the pull indicator that started the load.
			adapater = new ReceiveDataAdapter(TimeTOReceiveActivity.this, receiveData);
			listview.setAdapter(adapater);
			listview.stopLoadMore();
			listview.stopRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ReceiveDataAdapter extends BaseAdapter {
		private ArrayList<ReveiveEntity> data;
		private Context context;

		public ReceiveDataAdapter(Context context, ArrayList<ReveiveEntity> data) {
			this.context = context;
			this.data = data;
		}

		public void setData(ArrayList<ReveiveEntity> data) {
			this.data = data;
		}

		private int getId(int position) {
			return data.get(position).id;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder viewholder;
			// Recycled rows reuse their holder from the tag. The text fields below are overwritten
			// on every bind, but the image is replaced only when the row has a URL.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.recrive_list_item, null);
				viewholder = new ViewHolder();
				viewholder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
				viewholder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
				viewholder.tv_receive_des = (TextView) convertView.findViewById(R.id.tv_receive_des);
				viewholder.tv_surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
				viewholder.tv_rush = (TextView) convertView.findViewById(R.id.tv_rush);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.tv_store_name.setText(data.get(position).storeName);
			viewholder.tv_receive_des.setText(data.get(position).name);
			if (data.get(position).imgUrl != null && data.get(position).imgUrl.length() > 0)
				ImageLoaderUtil.displayImage("http://203.0.113.1/server" + data.get(position).imgUrl, viewholder.iv_img);

			// Searches the counts for this row's id. A match shows "已领 N 张" and stops the search;
			// otherwise the row shows 0.
			if (timeReceiveSurplus != null) {
				for (int i = 0; i < timeReceiveSurplus.size(); i++) {
					if (timeReceiveSurplus.get(i).id == data.get(position).id) {
						viewholder.tv_surplus.setText("已领 " + timeReceiveSurplus.get(i).count + " 张");
						break;
					} else {
						viewholder.tv_surplus.setText("已领  0 张");
					}

				}
			} else {
				viewholder.tv_surplus.setText("已领  0 张");
			}
			// The claim listener is set again on each bind so that it captures this row's
			// position. It reads receiveData, not the adapter's own list.
			viewholder.tv_rush.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					drowCoupon(receiveData.get(position).id);
				}
			});

			return convertView;
		}
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_store_name;
		TextView tv_receive_des;
		TextView tv_surplus;
		TextView tv_rush;
	}

}
