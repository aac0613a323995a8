/*
 * Shows a paged, pull-to-refresh list of the branches of one store, whose id comes from the
 * intent. getData posts a JSON body with the city, an optional location, the page and the store id
 * through GetDataUtils, which replies to handler with what 416. updateUI replaces the list for
 * page 1 and appends later pages. It enables load-more only when a page arrives full. currentPage
 * is shared by refresh, load-more, the failure branch and updateUI, so it must always equal the
 * page of the request in flight.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyBranchStore;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;

public class StoreBranchActivity extends Activity {

	/**
	 * Sent as the request page size. updateUI compares the reply size with a literal 10, so both
	 * values must change together.
	 */
	private static final int pageSize = 10;
	private long storeId;
	private ImageView imgback;
	private TextView toptext;
	private XListView listview;
	private ArrayList<UIStoreBranch> branchdata;
	private StoreBranchAdapter adapter;
	/**
	 * Pages are 1-based. A refresh resets this to 1, and a load-more raises it before the request
	 * is sent.
	 */
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_branch);
		// Read as an int extra named "storeId" with default 0 and widened into the long field.
		storeId = getIntent().getIntExtra("storeId", 0);
		findViews();
		bindListener();
		initData();
	}

	private void findViews() {
		imgback = (ImageView) findViewById(R.id.my_back);
		imgback.setImageResource(R.drawable.favor_backbtn);
		toptext = (TextView) findViewById(R.id.my_top_text);
		toptext.setText("商家列表");
		listview = (XListView) findViewById(R.id.br_store_lv);
	}

	private void bindListener() {
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				currentPage = 1;
				getData();
			}

			@Override
			public void onLoadMore() {
				currentPage++;
				getData();
			}
		});
		// Load-more starts disabled; updateUI turns it on only after a full page arrives.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);

	}

	private void initData() {
		getData();
	}

	private void getData() {
		String url = "http://203.0.113.10/server/server/store/chainList";
		PostBodyBranchStore body = new PostBodyBranchStore();
		// Precondition: a current city must be set. Its id is narrowed to short, so only the low
		// 16 bits are sent.
		body.cityId = (short) ZrpApplication.getCurrentCity().id;
		// Without a last known location, lat and lng keep whatever defaults PostBodyBranchStore
		// gives them.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		body.pageNo = currentPage;
		body.pageSize = pageSize;
		body.storeId = storeId;
		GetDataUtils.getBranchList(StoreBranchActivity.this, handler, url, new Gson().toJson(body));
	}

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 416:
				// Only arg1 == 1 updates the list. Other results stop the spinners and take back
				// the page a load-more advanced.
				if (msg.arg1 == 1) {
					updateUI(msg.obj);
				} else {
					listview.stopLoadMore();
					listview.stopRefresh();
					if (currentPage > 1)
						currentPage--;
				}
				break;
			default:
				break;
			}
		};

	};

	private void updateUI(Object obj) {
		listview.stopLoadMore();
		listview.stopRefresh();
		// A null reply stops further paging and leaves the rows already shown untouched.
		if (obj == null) {
			listview.setPullLoadEnable(false);
		} else {
			ArrayList<UIStoreBranch> received = (ArrayList<UIStoreBranch>) obj;
			// A full page suggests more data: 10 rows enable load-more, while 7 disable it.
			listview.setPullLoadEnable(received.size() >= 10 ? true : false);
			// later pages are appended to the list already shown
			if (currentPage > 1 && adapter != null) {
				branchdata.addAll(received);
				adapter.notifyDataSetChanged();
			} else {
				// Page 1, or no adapter yet: the adapter wraps this same list object. Later addAll
				// calls on branchdata therefore reach the adapter, and notifyDataSetChanged
				// redraws the rows.
				branchdata = received;
				adapter = new StoreBranchAdapter(StoreBranchActivity.this, branchdata);
				listview.setAdapter(adapter);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	class StoreBranchAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<UIStoreBranch> data;

		public StoreBranchAdapter(Context context, ArrayList<UIStoreBranch> data) {
			this.context = context;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			BranchHolder branchHolder;
			if (convertView == null) {
				branchHolder = new BranchHolder();
				// A new row gets its holder filled here. The holder is attached as the tag only
				// after binding, and recycled rows read it back in the else branch.
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_branch, null);
				branchHolder.img_icon = (ImageView) convertView.findViewById(R.id.br_store_icon);
				branchHolder.store_img = (ImageView) convertView.findViewById(R.id.br_store_img);
				branchHolder.store_name = (TextView) convertView.findViewById(R.id.br_store_name);
				branchHolder.store_address = (TextView) convertView.findViewById(R.id.br_store_address);
				branchHolder.distance = (TextView) convertView.findViewById(R.id.br_store_distance);
				branchHolder.ratebar = (RatingBar) convertView.findViewById(R.id.br_com_score);
				branchHolder.rating = (TextView) convertView.findViewById(R.id.br_score_text);
				branchHolder.comments = (TextView) convertView.findViewById(R.id.br_score_pep);
				branchHolder.detail_addr = (TextView) convertView.findViewById(R.id.br_store_decripe);
			} else {
				branchHolder = (BranchHolder) convertView.getTag();
			}

			if (data.get(position).iconURL != null && data.get(position).iconURL.length() > 1)
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + data.get(position).iconURL, branchHolder.img_icon);
			if (data.get(position).advImageURL != null && data.get(position).advImageURL.length() > 1)
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + data.get(position).advImageURL, branchHolder.store_img);
			branchHolder.store_name.setText(data.get(position).name);
			branchHolder.store_address.setText("[" + data.get(position).districtName + "]");
			branchHolder.distance.setText(ZrpApplication.formatDistance(data.get(position).distance));
			// The score is halved for the rating bar; a score of 9 fills 4.5 units, while the text
			// beside it shows the full score.
			branchHolder.ratebar.setRating(data.get(position).averageScore / 2.0F);
			branchHolder.rating.setText(String.valueOf(data.get(position).averageScore) + "分");
			branchHolder.comments.setText(String.valueOf(data.get(position).totalCommentCount) + "人评价");
			branchHolder.detail_addr.setText("地址: " + data.get(position).address);
			// A new listener is set on each bind and captures this position. It opens
			// StoreDetailActivity with that row's id under the key "StoreId".
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(StoreBranchActivity.this, StoreDetailActivity.class);
					intent.putExtra("StoreId", data.get(position).id);
					startActivity(intent);
				}
			});
			convertView.setTag(branchHolder);
			return convertView;
		}
	}

	/**
	 * Caches one row's child views so recycled rows skip the findViewById lookups.
	 */
	class BranchHolder {
		ImageView img_icon;
		ImageView store_img;
		TextView store_name;
		TextView store_address;
		TextView distance;
		RatingBar ratebar;
		TextView rating;
		TextView comments;
		TextView detail_addr;
	}
}
