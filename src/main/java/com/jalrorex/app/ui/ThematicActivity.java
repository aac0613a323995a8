/*
 * Shows a theme activity as a header ad image over a paged list of stores, each with a coupon or
 * promotion offer. getData sends a detail request and a list-page request through GetDataUtils,
 * and the replies come back to switchMessage through the handler. Message 106 fills the header and
 * keeps the activity for sharing; message 107 adds a page to DiscoveryAdapter. Pull-to-refresh
 * resets currentPage to 1 and load-more increments it before calling getData, and that page number
 * decides whether a reply replaces the list or extends it. Sharing opens ShareActivity, and when
 * it returns RESULT_OK the share is reported to the server.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyThematic;
import com.jalrorex.app.content.UIStoreThematic;
import com.jalrorex.app.content.UIThemeActivity;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.DensityUtil;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;
import java.util.Locale;

public class ThematicActivity extends BDActivity {
	private ImageView ivBack;
	private ImageView ivShare;
	private TextView tvTilte;
	private XListView listView;
	private DiscoveryAdapter adapter;
	private View listHeader;
	private int currentPage = 1;
	private int thematicId;
	/**
	 * Set by the detail reply; shareThematic does nothing until then.
	 */
	private UIThemeActivity thematic;

	private ImageView ivAd;
	/**
	 * Request code that onActivityResult matches to recognise the return from ShareActivity.
	 */
	private static final int MSG_REQUEST_CODE_SHARED = 991;

	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case 107:
			// arg1 1 marks a successful reply; any other value leaves the list and its loading
			// indicators untouched.
			if (msg.arg1 == 1) {
				listView.stopLoadMore();
				listView.stopRefresh();
				@SuppressWarnings("unchecked")
				ArrayList<UIStoreThematic> tempList = (ArrayList<UIStoreThematic>) msg.obj;
				if (tempList != null && tempList.size() > 0) {
					// Requests ask for 10 items, so a shorter page is taken as the last one: 7
					// items turns load-more off, while 10 keeps it on. An empty or null page also
					// turns it off without clearing what is shown.
					if (tempList.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					updateUI(tempList, currentPage == 1);
				} else {
					listView.setPullLoadEnable(false);
				}
			}
			break;
		case 106:
			if (msg.arg1 == 1) {
				// This local shadows the field; updateHeader is what stores it.
				UIThemeActivity thematic = (UIThemeActivity) msg.obj;
				updateHeader(thematic);
			}
			break;
		case 210:
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context arg0, Intent arg1) {

	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_thematic;
	}

	@Override
	protected void findViews() {
		ivBack = (ImageView) findViewById(R.id.iv_left);
		ivShare = (ImageView) findViewById(R.id.iv_right);
		tvTilte = (TextView) findViewById(R.id.tv1);
		listView = (XListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		listHeader = getLayoutInflater().inflate(R.layout.lv_hd_store, null);
		listView.addHeaderView(listHeader);
		ivAd = (ImageView) listHeader.findViewById(R.id.iv_ad);
		ivShare.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		listView.setXListViewListener(new XListView.IXListViewListener() {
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
		// Load-more stays off until a full first page arrives in switchMessage.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void init() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The list takes the full screen width and the screen height less 50 dp, as converted by
		// DensityUtil.
		listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				outMetrics.widthPixels, outMetrics.heightPixels
				- DensityUtil.dip2px(this, 50)));
		// A missing "ThematicId" gives -1, and any id not above 0 closes the screen.
		thematicId = getIntent().getIntExtra("ThematicId", -1);
		if (thematicId <= 0) {
			finish();
		}
		tvTilte.setText(R.string.txt_title_thematic);
		adapter = new DiscoveryAdapter(getLayoutInflater());
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_right:
			shareThematic();
			break;
		}

	}

	/**
	 * Each call requests both the detail and the current list page, so every refresh or load-more
	 * also reloads the header.
	 */
	private void getData() {
		if (thematicId >= 0) {
			String url = "http://203.0.113.10/server/server/themeActivity/detail/" + thematicId;
			GetDataUtils.getThematics(this, handler, url);

			url = "http://203.0.113.10/server/server/themeActivity/store/list";
			PostBodyThematic body = new PostBodyThematic();
			// Without a known last location, lat and lng keep the body's defaults.
			if (ZrpApplication.getLastLocation() != null) {
				body.lat = ZrpApplication.getLastLocation().getLatitude();
				body.lng = ZrpApplication.getLastLocation().getLongitude();
			}
			body.activityId = thematicId;
			body.pageNo = currentPage;
			body.pageSize = 10;
			GetDataUtils.getThematicList(this, handler, url, new Gson().toJson(body));
		}
	}

	private void shareThematic() {
		if (thematic != null) {
			Intent intent = new Intent(this, ShareActivity.class);
			Bundle data = new Bundle();
			// The share link carries thematicId as a query parameter on the server base prefix,
			// and the share text is the activity's name.
			String url = String.format(Locale.getDefault(),
					"%s/touch/themeActivities.html?themeActivityId=%d", "http://203.0.113.10/server", thematicId);
			String content = String.format(Locale.getDefault(), "%s", thematic.name);
			data.putString("url", url);
			data.putString("content", content);
			intent.putExtras(data);
			startActivityForResult(intent, MSG_REQUEST_CODE_SHARED);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MSG_REQUEST_CODE_SHARED) {
			if (resultCode == Activity.RESULT_OK) {
				String url = "http://203.0.113.10/server/server/share/themeActivity/" + thematicId;
				GetDataUtils.shareThematic(this, handler, url);
			}
		}
	}

	private void updateHeader(UIThemeActivity thematic) {
		this.thematic = thematic;
		ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
		// Height follows a 1080:675 ratio of sWidth; for example, with sWidth 720 it is
		// 720*675/1080 = 450 px.
		ivAd.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth,
				ZrpApplication.sWidth * 675 / 1080));
		ImageLoaderUtil.displayImage("http://203.0.113.10/server"
				+ this.thematic.adImageURL, ivAd);
	}

	private void updateUI(ArrayList<UIStoreThematic> stores, boolean newData) {
		try {
			if (newData) {
				// Clearing only for page 1 makes a refresh replace the list, while later pages
				// append to it.
				adapter.getData().clear();
			}
			adapter.getData().addAll(stores);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes two rows sit before the first adapter item, one of them being listHeader.
		// Subtracting 2 turns a list position into an adapter index, and the bounds check drops
		// taps on those rows.
		position -= 2;
		if (position >= 0 && position < adapter.getCount()) {
			UIStoreThematic temp = adapter.getItem(position);
			// A coupon takes precedence over a promotion; an item with neither does nothing.
			if (temp.coupon != null) {
				Intent intent = new Intent(this, CouponDetailActivity.class);
				intent.putExtra("CouponId", temp.coupon.id);
				startActivity(intent);
			} else if (temp.sales != null) {
				Intent intent = new Intent(this, PromotionDetailActivity.class);
				intent.putExtra("PromotionId", temp.sales.id);
				startActivity(intent);
			}
		}
	}

	class DiscoveryAdapter extends BaseAdapter {
		private ArrayList<UIStoreThematic> data;
		private LayoutInflater inflater;

		public DiscoveryAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public ArrayList<UIStoreThematic> getData() {
			// Created on first use, so getCount is 0 and updateUI can add to it before any data
			// has arrived.
			if (data == null) {
				data = new ArrayList<UIStoreThematic>();
			}
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public UIStoreThematic getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup 
				parent) {
			HolderView holder = null;
			// A row with no HolderView tag is inflated fresh; otherwise its cached children are
			// reused.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.lv_item_coupon, null);
				holder = new HolderView();
				holder.llmore = convertView.findViewById(R.id.ll_more);
				holder.llTitle = convertView.findViewById(R.id.ll_title);
				holder.store = (TextView) convertView.findViewById(R.id.tv1);
				holder.distance = (TextView) convertView.findViewById(R.id.tv2);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.photo = (ImageView) convertView.findViewById(R.id.photo);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			UIStoreThematic thematic = getItem(position);
			// Visibility is reset on every bind because a recycled row may still have its photo
			// hidden from an earlier item.
			holder.llTitle.setVisibility(View.VISIBLE);
			holder.photo.setVisibility(View.VISIBLE);
			holder.llmore.setVisibility(View.GONE);
			holder.store.setText(String.format(Locale.getDefault(), "%s  [%s]",
					thematic.store.storeName, thematic.store.districtName));
			holder.distance.setText(ZrpApplication.formatDistance(thematic.store.distance));
			if (thematic.store.storeIconURL != null && thematic.store.storeIconURL.length() > 0) {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + thematic.store.storeIconURL,
						holder.icon);
			} else {
				// Clearing the icon keeps a recycled row from showing the previous store's icon.
				holder.icon.setImageDrawable(null);
			}
			// The coupon image is preferred over the promotion image. The photo is sWidth wide and
			// half that high, for example 1080 by 540 px, and it is hidden when neither image
			// exists.
			if (thematic.coupon != null && thematic.coupon.adImageURL != null && thematic.coupon.adImageURL.length() > 0) {
				holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + thematic.coupon.adImageURL,
						holder.photo);
			} else if (thematic.sales != null && thematic.sales.adImageURL != null && thematic.sales.adImageURL.length() > 0) {
				holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + thematic.sales.adImageURL,
						holder.photo);
			} else {
				holder.photo.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's child views in the row's tag, so getView can skip repeated lookups.
	 */
	class HolderView {
		public View llTitle;
		public View llmore;
		public TextView store;
		public TextView distance;
		public ImageView icon;
		public ImageView photo;

	}
}
