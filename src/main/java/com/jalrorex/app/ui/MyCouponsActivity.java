/*
 * Shows the user's coupons in two switchable lists: stores that hold unused coupons, and a history
 * of used or expired coupons grouped by store. Each tab click or pull gesture calls getUnuseCoupon
 * or getHisCoupon, which set curType and start a request for the current page. switchMessage
 * handles what 122 (unused) and 123 (history), appends later pages onto the stored array and
 * rebuilds the adapter through updateUI. Both adapters draw their rows through getItemView, which
 * picks the row layout from curType. Row clicks either toast a store alert, open a store's coupon
 * list, or open store details.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.PostBodyfavorexcersice;
import com.jalrorex.app.content.UIUserHistoryCoupon;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.view.XListView;

import java.util.Locale;

/**
 * Acts as the row view factory for both BDAdapter instances, which is why getItemView has to
 * branch on the list type.
 */
public class MyCouponsActivity extends BDActivity implements BDAdapter.GetViewListener {
	private ImageView ivBack;
	private TextView tvTitle;

	private View llPosition;
	private TextView tvPosition;
	private View ivClosePosition;

	private ImageView ivType1;
	private ImageView ivType2;

	private XListView listUnuse;
	private BDAdapter<StoreData> adapterUnuse;
	private MStore[] unuseData;
	/**
	 * 1-based page of the unused list: reset to 1 on refresh, raised on load-more, and stepped
	 * back when a request fails.
	 */
	private int currentUnusePage = 1;

	private XListView listHis;
	private BDAdapter<HisData> adapterHis;
	/**
	 * All history pages loaded so far, in order; later pages are appended to it and the whole
	 * adapter is rebuilt from it.
	 */
	private UIUserHistoryCoupon[] historyData;
	private int currentHisPage = 1;

	/**
	 * Each fetch method sets this before it sends its request, and getItemView reads it.
	 */
	private int curType;// 0:unknown;1:unuse;2:history

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_mycoupons;
	}

	@Override
	protected void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv1);
		tvTitle.setText(R.string.txt_title_mycoupon);

		ivBack = (ImageView) findViewById(R.id.iv_left);

		llPosition = findViewById(R.id.ll_position);
		tvPosition = (TextView) findViewById(R.id.tv_position);
		ivClosePosition = findViewById(R.id.iv_closeposition);
		llPosition = findViewById(R.id.ll_position);

		ivType1 = (ImageView) findViewById(R.id.iv_type1);
		ivType2 = (ImageView) findViewById(R.id.iv_type2);

		listUnuse = (XListView) findViewById(R.id.listUnuse);
		listHis = (XListView) findViewById(R.id.listHis);

		// A zero cache color hint is transparent, so scrolling does not paint a solid color over
		// the layout background.
		listUnuse.setCacheColorHint(0);
		listHis.setCacheColorHint(0);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);

		ivClosePosition.setOnClickListener(this);
		ivType1.setOnClickListener(this);
		ivType2.setOnClickListener(this);

		listUnuse.setOnItemClickListener(this);
		listHis.setOnItemClickListener(this);

		listUnuse.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				currentUnusePage = 1;
				getUnuseCoupon();
			}

			@Override
			public void onLoadMore() {
				currentUnusePage++;
				getUnuseCoupon();
			}
		});
		// Load-more starts off and is switched on in switchMessage only after a page arrives with
		// ten or more items.
		listUnuse.setPullLoadEnable(false);
		listUnuse.setPullRefreshEnable(true);

		listHis.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				currentHisPage = 1;
				getHisCoupon();
			}

			@Override
			public void onLoadMore() {
				currentHisPage++;
				getHisCoupon();
			}
		});
		listHis.setPullLoadEnable(false);
		listHis.setPullRefreshEnable(true);
	}

	@Override
	protected void init() {
		// The unused tab starts selected before any click, so the buttons look right even if no
		// initial load happens.
		ivType1.setSelected(true);
		adapterUnuse = new BDAdapter<StoreData>(this);
		listUnuse.setAdapter(adapterUnuse);
		adapterHis = new BDAdapter<HisData>(this);
		listHis.setAdapter(adapterHis);

		// A Type of 0 or a missing extra opens the unused tab, and 1 opens history. performClick
		// goes through onClick, so selection, visibility and the first request stay in one place.
		// Any other value leaves both lists empty until a tab is tapped.
		int initType = getIntent().getIntExtra("Type", 0);
		if (0 == initType) {
			ivType1.performClick();
		} else if (1 == initType) {
			ivType2.performClick();
		}
	}

	private String toastString = "";
	private String toastFlag = "0";// storeStatus for which only the store alert is shown

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.iv_type1:
			ivType1.setSelected(true);
			ivType2.setSelected(false);
			listUnuse.setVisibility(View.VISIBLE);
			listHis.setVisibility(View.GONE);
			getUnuseCoupon();
			break;
		case R.id.iv_type2:
			ivType1.setSelected(false);
			ivType2.setSelected(true);
			listUnuse.setVisibility(View.GONE);
			listHis.setVisibility(View.VISIBLE);
			getHisCoupon();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifted down by one so the first data row maps to adapter index 0; the bounds checks
		// below drop clicks that land outside the adapter, such as at -1.
		position--;
		switch (parent.getId()) {
		case R.id.listUnuse:
			if (position < 0 || position >= adapterUnuse.getCount())
				return;

			// A store whose storeStatus equals toastFlag only shows its storeAlert text; any other
			// store opens its coupon list.
			if (adapterUnuse.getItem(position).store.storeStatus != null
					&& adapterUnuse.getItem(position).store.storeStatus.equals(toastFlag)) {
				toastString = adapterUnuse.getItem(position).store.storeAlert;
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(MyCouponsActivity.this.getApplicationContext(), toastString, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// Passes the store's id and name to the coupon list screen under the keys StoreId
				// and StoreName.
				Intent clist = new Intent(this, MyCouponListActivity.class);
				clist.putExtra("StoreId", adapterUnuse.getItem(position).store.storeId);
				clist.putExtra("StoreName", adapterUnuse.getItem(position).store.storeName);
				startActivity(clist);
			}
			break;
		case R.id.listHis:
			if (position < 0 || position >= adapterHis.getCount())
				return;

			// Only the trailing type-3 row of each store group navigates; title and coupon rows
			// ignore clicks.
			if (adapterHis.getItem(position).type == 3) {
				Intent storedetail = new Intent(this, StoreDetailActivity.class);
				storedetail.putExtra("StoreId", adapterHis.getItem(position).storeId);
				startActivity(storedetail);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case 122:
			// An arg1 of 1 marks a successful reply whose obj is the page array; any other value
			// is treated as a failure.
			if (msg.arg1 == 1) {
				// Both spinners are stopped whether the reply answered a refresh or a load-more.
				listUnuse.stopLoadMore();
				listUnuse.stopRefresh();
				MStore[] tempList = (MStore[]) msg.obj;
				if (tempList == null || tempList.length <= 0) {
					listUnuse.setPullLoadEnable(false);
					// An empty first page leaves no unused coupon to show.
					if (this.currentUnusePage == 1) {
						adapterUnuse.getData().clear();
						adapterUnuse.notifyDataSetChanged();
						unuseData = tempList;
					}
				} else {
					// A full page of ten means more may follow; for example, a page of seven turns
					// load-more off.
					listUnuse.setPullLoadEnable(tempList.length >= 10);

					// Page 1 replaces the list; later pages are appended to what is stored.
					if (this.currentUnusePage == 1) {
						updateUI(tempList);
						unuseData = tempList;
					} else {
						if (unuseData != null && unuseData.length > 0) {
							int oldLen = unuseData.length;
							// Concatenates the old and new arrays, so 10 stored plus 10 new gives
							// 20 entries, then updateUI rebuilds the adapter from all of them.
							MStore[] newList = new MStore[unuseData.length
									+ tempList.length];
							for (int i = 0; i < oldLen; i++) {
								newList[i] = unuseData[i];
							}
							for (int i = 0; i < tempList.length; i++) {
								newList[oldLen + i] = tempList[i];
							}
							updateUI(newList);
							unuseData = newList;
						} else {
							updateUI(tempList);
							unuseData = tempList;
						}
					}
				}
			} else {
				listUnuse.stopLoadMore();
				listUnuse.stopRefresh();
				// Undoes the increment from onLoadMore so the next attempt asks for the same page
				// again; the counter never drops below 1.
				if (currentUnusePage > 1)
					currentUnusePage--;
			}
			break;
		case 123:
			if (msg.arg1 == 1) {
				updateUI((UIUserHistoryCoupon[]) msg.obj);
				listHis.stopLoadMore();
				listHis.stopRefresh();
				UIUserHistoryCoupon[] tempList = (UIUserHistoryCoupon[]) msg.obj;
				// Unlike the unused case, an empty history page leaves the rows already shown in
				// place.
				if (tempList == null || tempList.length <= 0) {
					listHis.setPullLoadEnable(false);
				} else {
					listHis.setPullLoadEnable(tempList.length >= 10);

					if (this.currentHisPage == 1) {
						updateUI(tempList);
						historyData = tempList;
					} else {
						if (historyData != null && historyData.length > 0) {
							int oldLen = historyData.length;
							UIUserHistoryCoupon[] newList = new UIUserHistoryCoupon[historyData.length
									+ tempList.length];
							for (int i = 0; i < oldLen; i++) {
								newList[i] = historyData[i];
							}
							for (int i = 0; i < tempList.length; i++) {
								newList[oldLen + i] = tempList[i];
							}
							updateUI(newList);
							historyData = newList;
						} else {
							updateUI(tempList);
							historyData = tempList;
						}
					}
				}
			} else {
				listHis.stopLoadMore();
				listHis.stopRefresh();
				if (currentHisPage > 1)
					currentHisPage--;
			}
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		// Only the reverse-geocode address broadcast is handled; it fills the position banner
		// text.
		if (intent != null)
			if ("LocationGet.ACTION_REGEO_ADDRESS".equals(intent.getAction())) {
				tvPosition.setText(intent.getStringExtra("address"));
			}
	}

	private static final String url = "http://203.0.113.10/server/server/";

	private void getUnuseCoupon() {
		// Set before the request so rows drawn afterwards use the unused-store layout.
		curType = 1;

		String url2 = url + "user/coupon/notUsed";
		PostBodyfavorexcersice postBody = new PostBodyfavorexcersice();
		// Coordinates are sent only when a last location is known; otherwise lat and lng keep
		// their default values.
		if (ZrpApplication.getLastLocation() != null) {
			postBody.lat = ZrpApplication.getLastLocation().getLatitude();
			postBody.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		// pageNo is 1-based and pageSize is fixed at 10, matching the ten-item threshold in
		// switchMessage.
		postBody.pageNo = currentUnusePage;
		postBody.pageSize = 10;
		Gson gs = new Gson();
		String jsonbody = gs.toJson(postBody);
		GetDataUtils.getMyCouponUnused(this, handler, url2, jsonbody);
	}

	private void getHisCoupon() {
		curType = 2;

		// Page and size go in the path rather than in a body; page 2 yields
		// user/coupon/history/2/10.
		String url2 = url + String.format(Locale.getDefault(), "user/coupon/history/%d/%d", currentHisPage, 10);
		GetDataUtils.getMyCouponHistory(this, handler, url2);
	}

	/**
	 * Null or empty arrays return without touching the adapter, which is why switchMessage clears
	 * an empty first page itself. Otherwise every store is wrapped in StoreData and the adapter
	 * list is rebuilt from scratch.
	 */
	private void updateUI(MStore[] arr) {
		try {
			if (arr == null || arr.length == 0)
				return;

			adapterUnuse.getData().clear();
			for (int i = 0; i < arr.length; i++) {
				StoreData item = new StoreData(arr[i]);
				adapterUnuse.getData().add(item);
			}
			adapterUnuse.notifyDataSetChanged();
		} catch (Exception ex) {

		}
	}

	/**
	 * Flattens stores into rows: a type-1 title, one type-2 row per coupon, then a type-3 row
	 * carrying the store id. Two stores with 3 and 1 coupons give 5 + 3 = 8 rows; stores whose
	 * userCoupon is null add no rows.
	 */
	private void updateUI(UIUserHistoryCoupon[] arr) {
		try {
			if (arr == null || arr.length == 0)
				return;

			adapterHis.getData().clear();
			UIUserHistoryCoupon store;
			for (int i = 0; i < arr.length; i++) {
				store = arr[i];
				if (store.userCoupon != null) {
					adapterHis.getData().add(new HisData(store.store.name));
					for (int j = 0; j < store.userCoupon.length; j++) {
						adapterHis.getData().add(new HisData(store.userCoupon[j]));
					}
					adapterHis.getData().add(new HisData(store.store.id));
				}
			}
			adapterHis.notifyDataSetChanged();
		} catch (Exception ex) {

		}
	}

	/**
	 * Wraps an MStore so the unused adapter holds one object per row.
	 */
	class StoreData {
		public MStore store;

		public StoreData(MStore store) {
			this.store = store;
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// curType reflects the most recent fetch, so it decides which layout every row gets.
		if (this.curType == 1) {
			return getItemView1(position, convertView, parent);
		} else {
			return getItemView2(position, convertView, parent);
		}
	}

	/**
	 * Caches the child views of an unused-store row so they are looked up only once per inflated
	 * view.
	 */
	class HolderView {
		public TextView count;
		public TextView store;
		public TextView distance;

		public ImageView icon, photo;
	}

	private View getItemView1(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A view without a tag is inflated fresh; otherwise the cached holder is reused. Every
		// field is therefore set below, so no values from the recycled row stay behind.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater().inflate(R.layout.lv_item_mycoupon, null);
			holder = new HolderView();
			holder.count = (TextView) convertView.findViewById(R.id.tv_couponcount);
			holder.store = (TextView) convertView.findViewById(R.id.tv1);
			holder.distance = (TextView) convertView.findViewById(R.id.tv2);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		StoreData storedata = adapterUnuse.getItem(position);
		// Shows the store and its district in the form name  [district].
		holder.store.setText(String.format(Locale.getDefault(), "%s  [%s]",
				storedata.store.storeName,storedata.store.districtName));

		holder.distance.setText(ZrpApplication.formatDistance(storedata.store.distance));
		// pmt_total_coupons is a format string that takes userDrawCount.
		holder.count.setText(String.format(Locale.getDefault(),
				getString(R.string.pmt_total_coupons),
				storedata.store.userDrawCount));

		if (storedata.store.storeIconURL != null
				&& storedata.store.storeIconURL.length() > 0) {
			ImageLoaderUtil.displayImage("http://203.0.113.10/server" + storedata.store.storeIconURL, holder.icon);

		} else {
			// Clearing the icon stops a recycled row from showing the previous store's image.
			holder.icon.setImageDrawable(null);
		}
		if (storedata.store.storeAdvImageURL != null
				&& storedata.store.storeAdvImageURL.length() > 0) {
			holder.photo.setVisibility(View.VISIBLE);
			holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
			// The banner spans the screen width at half that height; a width of 1080 gives 1080 by
			// 540.
			holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
					ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
			ImageLoaderUtil.displayImage("http://203.0.113.10/server" + storedata.store.storeAdvImageURL,holder.photo);
		} else {
			holder.photo.setVisibility(View.GONE);
		}

		return convertView;
	}

	class HisData {
		public int type;// 1:store; 2:coupon; 3:store info;
		public UIUserHistoryCoupon.MyCoupon coupon;
		public String storeName;
		public int storeId;

		public HisData(String storename) {
			type = 1;
			storeName = storename;
		}

		public HisData(UIUserHistoryCoupon.MyCoupon coupon) {
			type = 2;
			this.coupon = coupon;
		}

		public HisData(int storeid) {
			type = 3;
			storeId = storeid;
		}
	}

	/**
	 * Holds the three panels of a history row; only one of them is visible for each row type.
	 */
	class HolderView2 {
		public View llTitle, llCoupon, llMore;
		public TextView name;// title
		public TextView limitedtime;// panel
		public TextView state;// panel
		public TextView gottime;// panel
		public TextView consumetime;// panel
		public TextView couponcode;// panel
	}

	private View getItemView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater().inflate(R.layout.lv_item_myhiscoupon, null);
			holder = new HolderView2();
			holder.llTitle = convertView.findViewById(R.id.ll_title);
			holder.llCoupon = convertView.findViewById(R.id.ll_coupon);
			holder.llMore = convertView.findViewById(R.id.ll_more);
			holder.name = (TextView) convertView.findViewById(R.id.tv1);
			holder.limitedtime = (TextView) convertView.findViewById(R.id.tv2);
			holder.state = (TextView) convertView.findViewById(R.id.tv3);
			holder.gottime = (TextView) convertView.findViewById(R.id.tv4);
			holder.consumetime = (TextView) convertView.findViewById(R.id.tv5);
			holder.couponcode = (TextView) convertView.findViewById(R.id.tv6);
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}

		MyCouponsActivity.HisData data = adapterHis.getItem(position);
		// Shows exactly one panel per row type, so recycled views never mix panels.
		if (data.type == 1) {
			holder.llTitle.setVisibility(View.VISIBLE);
			holder.llCoupon.setVisibility(View.GONE);
			holder.llMore.setVisibility(View.GONE);
			holder.name.setText(data.storeName);
		} else if (data.type == 2) {
			holder.llTitle.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.VISIBLE);
			holder.llMore.setVisibility(View.GONE);
			holder.limitedtime.setText(data.coupon.couponEndTime);
			// A status of -1 reads as overdue; every other status reads as used.
			holder.state.setText(data.coupon.status == -1 ? R.string.pmt_coupon_overdue
					: R.string.pmt_coupon_used);
			holder.gottime.setText(data.coupon.couponDrawTime);
			holder.consumetime.setText(data.coupon.couponUsedTime);
			holder.couponcode.setText(MyStringUtils
					.convertString(data.coupon.couponNo));
		} else {
			holder.llTitle.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.GONE);
			holder.llMore.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
