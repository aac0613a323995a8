/*
 * Shows the signed-in user's message list, lets the user clear every message, and opens a
 * different screen for each tapped message. requestData and cleardata hand the handler to
 * GetDataUtils, and results come back as Message objects: what 401 carries the fetched list, and
 * what 400 can trigger another clear request. The msgdata list is shared by reference with the
 * adapter, so the click handler and the clear dialog both work on what is on screen. mIsNetOk
 * starts false and is set true only by NetBrocast, which also fetches the list again.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.MyMsgEntity;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 消息类
 */
public class MyMessagesActivity extends BaseActivity implements View.OnClickListener {
	private ImageView btn_back;
	private XListView listview;
	private MyMessageAdapter adapater;
	/**
	 * Replaced on every successful fetch and handed to a new adapter as the same list, so removing
	 * items here changes what the adapter shows.
	 */
	private ArrayList<MyMsgEntity> msgdata;
	private ImageView btn_clear;
	private TextView textview;
	/**
	 * Gates the retry in the handler and the fetch in initData; nothing in this class sets it back
	 * to false.
	 */
	private boolean mIsNetOk = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessages);
		// The fetch can start before the views exist because the handler delivers its reply on the
		// main thread, and that happens only after onCreate has returned and listview has been
		// set.
		requestData();
		findViews();
		bindListener();
		initData();
	}
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400:
				// clearing failed: retry while the network is available
				if (msg.arg1!=1) {
					if (mIsNetOk) {
						cleardata();
					}
				}
				break;
			case 401:
				// Only arg1 equal to 1 counts as a successful list reply; any other 401 reply
				// leaves the current list and the refresh indicator as they are.
				if (msg.arg1==1) {
					updataUIMesage(msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each reply swaps in a new list and a new adapter rather than updating the old one, then ends
	 * both pull indicators so the list stops showing progress.
	 */
	private void updataUIMesage(Object obj) {
		if (obj != null) {
			try {
				msgdata = (ArrayList<MyMsgEntity>) obj;
				adapater = new MyMessageAdapter(MyMessagesActivity.this, msgdata);
				listview.setAdapter(adapater);
				listview.stopLoadMore();
				listview.stopRefresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void findViews() {
		btn_back = (ImageView) findViewById(R.id.my_back);
		btn_clear = (ImageView) findViewById(R.id.mymsg_clear);
		listview = (XListView) findViewById(R.id.mymsg_listview);
		textview = (TextView) findViewById(R.id.my_top_text);
		textview.setText("我的消息");
		// The clear button is forced visible whatever the layout sets, so the clear action is
		// always offered here.
		if (btn_clear.getVisibility() == View.GONE) {
			btn_clear.setVisibility(View.VISIBLE);
		}
	}

	private void bindListener() {
		btn_back.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// the list has a header row, so data starts at position 1
				int dataindex = arg2 - 1;
				// For example, a tap on position 1 maps to index 0, while the header at position 0
				// maps to -1 and is ignored.
				if (dataindex < 0 || dataindex >= msgdata.size())
					return;
				// A message with no URL opens the coupon list with Type 0. Its linkURL is then
				// null, so the rest of the handler does nothing.
				if (msgdata.get(dataindex).messageURL == null) {
					Intent activity = new Intent(getApplicationContext(), MyCouponsActivity.class);
					activity.putExtra("Type", 0);
					startActivity(activity);
				}
				String linkURL = msgdata.get(dataindex).messageURL;
				if (linkURL != null && linkURL.length() > 0) {

					// Type 0 and type 1 messages go on to the routing below, with type 1 leaving
					// early when target is -1. Every other type returns without opening anything.
					switch (msgdata.get(dataindex).type) {
					case 0:
						break;
					case 1:
						if (msgdata.get(dataindex).target == -1) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putParcelable("msgentity", msgdata.get(dataindex));
							intent.putExtras(bundle);
							intent.setClass(MyMessagesActivity.this,MyMessageDetailActivity.class);
							startActivity(intent);
							return;
						}
						break;
					default:
						return;
					}
					// Routing order: target -1 opens the detail screen. A URL holding "=" but not
					// "userId" is parsed as a key=value pair. Anything else falls back to the
					// detail screen.
					if (msgdata.get(dataindex).target == -1) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putParcelable("msgentity", msgdata.get(dataindex));
						intent.putExtras(bundle);
						intent.setClass(MyMessagesActivity.this,MyMessageDetailActivity.class);
						startActivity(intent);
					} else if (linkURL.contains("=") && !linkURL.contains("userId")) {
						String key = null;
						String vaule = null;
						// Only the text before the first comma is used. For example,
						// "storeId=12,x" gives key "storeId" and value "12", and both branches
						// parse it the same way.
						String[] str = linkURL.split(",");
						if (str.length > 1) {
							String[] str2 = str[0].split("=");
							key = str2[0];
							vaule = str2[1];
							Log.i("msglog111", "notificationclick11" + key + "-----xyz-----" + vaule);
						} else {
							String[] str4 = str[0].split("=");

							key = str4[0];
							vaule = str4[1];
							Log.i("msglog111", "notificationclick" + key + "-----xyz------" + vaule);
						}

						boolean isNum = false;
						// The value must be one or more digits, which is why the Integer.parseInt
						// calls below get a numeric string. "12" passes, while "12a" or "" skips
						// all navigation.
						if (key != null && vaule.matches("\\d{1,}")) {
							isNum = true;
						}
						if (isNum) {

							// The key must also pass MyStringUtils.isContainsArray before any
							// branch runs. An accepted key with no branch below opens nothing.
							if (MyStringUtils.isContainsArray(key, false)) {
								if (key.equals("promotionId")) {
									Intent promotion = new Intent(getApplicationContext(), PromotionDetailActivity.class);
									promotion.putExtra("PromotionId", Integer.parseInt(vaule));
									startActivity(promotion);
								} else if (key.equals("storeId")) {
									Intent store = new Intent(getApplicationContext(), StoreDetailActivity.class);
									store.putExtra("StoreId", Integer.parseInt(vaule));
									startActivity(store);
								} else if (key.equals("couponId")) {
									Intent coupon = new Intent(getApplicationContext(), CouponDetailActivity.class);
									coupon.putExtra("CouponId", Integer.parseInt(vaule));
									startActivity(coupon);
								} else if (key.equals("activityId")) {
									Intent activity = new Intent(getApplicationContext(), ThematicActivity.class);
									activity.putExtra("ThematicId", Integer.parseInt(vaule));
									startActivity(activity);
								} else if (key.equals("couponNo")) {
									Intent activity = new Intent(getApplicationContext(), MyCouponsActivity.class);
									activity.putExtra("Type", 1);
									startActivity(activity);
								} else if (key.equals("exchangeItemNo")) {
									Intent activity = new Intent(getApplicationContext(), MyVoucherActivity.class);
									activity.putExtra("Type", 1);
									startActivity(activity);
								} else if (key.equals("userStoreId")) {
									Intent activity = new Intent(getApplicationContext(), MyCouponListActivity.class);
									activity.putExtra("StoreId", Integer.parseInt(vaule));
									startActivity(activity);
								} else if (key.equals("exchangeStoreId")) {
									Intent activity = new Intent(getApplicationContext(), MyVoucherListActivity.class);
									activity.putExtra("StoreId", Integer.parseInt(vaule));
									activity.putExtra("StoreName", " ");
									startActivity(activity);
								} else if (key.equals("couponStoreId")) {
									Intent activity = new Intent(getApplicationContext(), MyCouponListActivity.class);
									activity.putExtra("StoreId", Integer.parseInt(vaule));
									activity.putExtra("StoreName", " ");
									startActivity(activity);
								}
							}
						}

					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putParcelable("msgentity", msgdata.get(dataindex));
						intent.putExtras(bundle);
						intent.setClass(MyMessagesActivity.this,MyMessageDetailActivity.class);
						startActivity(intent);
					}

				}
			}
		});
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
		// Load-more is disabled, so only pull-to-refresh fires; both callbacks fetch the whole
		// list again rather than a further page.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
	}

	private void initData() {
		btn_back.setImageResource(R.drawable.favor_backbtn);
		if (mIsNetOk) {
			requestData();
		}
		
	}
	
	/**
	 * 功能：请求数据
	 */
	private void requestData() {
		String absUrl = "http://203.0.113.10/server/server//user/message/list";
		GetDataUtils.getMineMsgcontent(MyMessagesActivity.this, handler, absUrl);
	}

	/**
	 * 功能：清空数据
	 */
	private void cleardata() {
		String absUrl = "http://203.0.113.10/server/server//user/message/clean";
		GetDataUtils.clearMesage(MyMessagesActivity.this, handler, absUrl);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0, which is Activity.RESULT_CANCELED, from any started screen closes
		// this one too; other codes are ignored.
		switch (resultCode) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			finish();
			break;
		case R.id.mymsg_clear:
			showDialog();
			break;
		default:
			break;
		}
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除消息");
		builder.setMessage("你确定要删除所有消息吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The server clear is requested and the local list is emptied right away, without
				// waiting for the reply.
				cleardata();
				if (msgdata != null) {
					if (msgdata.size() > 0) {
						// The removal goes through the iterator so the list can change while it is
						// being walked. Null entries are skipped and stay in the list.
						Iterator<MyMsgEntity> it = msgdata.iterator();
						while (it.hasNext()) {
							MyMsgEntity entity = it.next();
							if (entity != null) {
								it.remove();
							}
						}
					}
					if (adapater != null) {
						adapater.notifyDataSetChanged();
					}
				}

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Reads directly from the list it was given, so getCount and getView reflect any later change
	 * made to that same list.
	 */
	class MyMessageAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<MyMsgEntity> data;

		public MyMessageAdapter(Context context, ArrayList<MyMsgEntity> data) {

			this.context = context;
			this.data = data;
		}

		public void setData(ArrayList<MyMsgEntity> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids are not stable when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// Rows are inflated once and then reused; the ViewHolder stored in the tag avoids
			// repeated findViewById calls when a recycled row is rebound.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.my_item_mymessage, null);
				viewholder = new ViewHolder();
				viewholder.bottom = convertView.findViewById(R.id.msg_item_bottom);
				viewholder.time = (TextView) convertView.findViewById(R.id.mymsg_item_time);
				viewholder.content = (TextView) convertView.findViewById(R.id.mymsg_item_shorttitle);
				viewholder.title = (TextView) convertView.findViewById(R.id.mymsg_item_title);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.title.setText(data.get(position).title);
			viewholder.content.setText(data.get(position).shortTitle);
			viewholder.time.setText(data.get(position).createdTime);
			return convertView;

		}

	}

	class ViewHolder {
		TextView content, time, title;
		View bottom;
	}

	/**
	 * Reacts only to the connectivity-change action and ignores every other broadcast.
	 */
	class NetBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				// Both available and connected are required before the flag is set and the list is
				// fetched again.
				if (networkInfo != null && networkInfo.isAvailable()) {
					if (networkInfo.isConnected()) {
						mIsNetOk = true;
						/**网络可用*/
						requestData();
					}
				}
			}
			
		}
	
	}
}
