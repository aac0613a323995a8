/*
 * Shows a paged list of past draw results. requestData builds a URL from the page counter and a
 * page size of 10, and the handler's reply either replaces the list or appends to it before a new
 * adapter is set on the XListView. Pull to refresh resets the page to 1, loading more raises it,
 * and a failed reply lowers it again so the next load asks for the same page. Each row shows the
 * draw time and either a bundled image or a coupon image loaded by URL.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.EveryDayListItem;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;

public class EveryDay_Award_History extends BaseActivity implements
		View.OnClickListener {

	private ImageView ivBack;
	private boolean mIsNetOk = false;
	private ArrayList<EveryDayListItem> listData;
	private TextView tv1;
	/**
	 * 1-based page counter shared by requestData and the handler; onRefresh, onLoadMore and failed
	 * replies change it.
	 */
	private int page = 1;
	private XListView listview;
	private HistoryDataAdapter adapater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_award);
		findViews();
		bindListener();
		initData();
		// mIsNetOk is still false at this point, so this call is what loads the first page.
		requestData();
	}

	private void initData() {
		tv1.setText("中奖记录");
		if (mIsNetOk) {
			requestData();
		}
	}

	private void findViews() {
		tv1 = (TextView) findViewById(R.id.tv1);
		ivBack = (ImageView) findViewById(R.id.iv_left);
		listview = (XListView) findViewById(R.id.reward_history_listview);
	}

	private void updataUIMessage() {
		try {
			// A new adapter is built on every successful reply, so the whole list is redrawn from
			// listData. Stopping both load-more and refresh ends whichever gesture started the
			// request. Any exception is printed and dropped.
			adapater = new HistoryDataAdapter(this, listData);
			listview.setAdapter(adapater);
			listview.stopLoadMore();
			listview.stopRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindListener() {
		ivBack.setOnClickListener(this);
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				requestData();
			}

			@Override
			public void onLoadMore() {
				// The page goes up before the request; if the reply fails, the handler moves it
				// back down.
				page++;
				requestData();
			}
		});
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
	}

	private void requestData() {
		// The path asks for the page counter's page, 10 items a page.
		String url = "http://203.0.113.10/server" + "/server/user/luckyList/"
				+ page + "/" + 10;
		GetDataUtils.getEveryDayAwardHistory(this, handler, url);
	}

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 523:
				if (msg.arg1 == 1) {
					if (msg.obj != null) {
						ArrayList<EveryDayListItem> data = (ArrayList<EveryDayListItem>) msg.obj;
						// Page 1 replaces the list, so a refresh drops the old rows; a later page
						// arriving when no list exists yet also becomes the list.
						if (page == 1 || listData == null) {
							listData = data;
						} else {
							// Appending to the list set by an earlier reply.
							for (int i = 0; i < data.size(); i++) {
								listData.add(data.get(i));
							}
						}
						updataUIMessage();
					}
				} else {
					// For any arg1 other than 1 the spinners stop and the page steps back, never
					// below 1. For example, a failed load of page 3 leaves page at 2, so the next
					// load-more asks for page 3 again.
					listview.stopLoadMore();
					listview.stopRefresh();
					if (page > 1)
						page--;
				}
				break;
			}
		}
	};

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

	class ViewHolder {
		TextView tv_history_date;
		ImageView im_history_img;
	}

	/**
	 * Reads rows from the list passed to it; setData swaps that list without telling the view to
	 * redraw.
	 */
	class HistoryDataAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<EveryDayListItem> data;

		public HistoryDataAdapter(Context context,
				ArrayList<EveryDayListItem> data) {
			this.context = context;
			this.data = data;
		}

		public void setData(ArrayList<EveryDayListItem> data) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// Rows are inflated only when no recycled view is given; the ViewHolder stored as the
			// tag spares the findViewById lookups on reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.everyday_award_item, null);
				viewholder = new ViewHolder();
				viewholder.im_history_img = (ImageView) convertView
						.findViewById(R.id.im_history_img);
				viewholder.tv_history_date = (TextView) convertView
						.findViewById(R.id.tv_history_date);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.tv_history_date.setText(data.get(position).drawTime);
			// Type 1 shows the bundled image; every other type loads couponImg appended to the
			// server base, e.g. a couponImg of /a.png becomes the base followed by /a.png.
			if(data.get(position).type == 1){
				viewholder.im_history_img.setImageResource(R.drawable.everyday_ben);
			}else{
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"+data.get(position).couponImg, viewholder.im_history_img);
			}
			return convertView;
		}

	}

	/**
	 * Same check as on the draw screen: only an available, connected network sets mIsNetOk and
	 * reloads the current page.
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
