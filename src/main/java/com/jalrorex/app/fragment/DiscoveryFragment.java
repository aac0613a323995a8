/*
 * Shows nearby stores and their coupons as a paged, pull-to-refresh list. init is run once by the
 * base handler: it sets up the adapter, shows the array cached in file "findcache", then calls
 * getData for currentPage. A page result arrives in switchMessage as message 121. It replaces the
 * list on page 1 or is appended to storesResult on later pages, and it is written to the cache.
 * updateUI flattens the stores into typed rows for DiscoveryAdapter, and expandsStores records
 * which stores show all their coupons. Refresh, load-more, a city change on resume, a parent
 * update of type 2 and a connectivity broadcast all call getData.
 */
package com.jalrorex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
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
import com.jalrorex.app.content.PostBodyDiscovery;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.UIStore;
import com.jalrorex.app.content.UIStoreCoupons;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class DiscoveryFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private final static int MSG_CLOSE_ADDR = 1001;
	private ImageView ivTypeCoupon;
	private ImageView ivTypeActivity;
	private XListView listView;
	private DiscoveryAdapter adapter;
	private TextView tvPosition;
	private ImageView ivClosePosition;
	private LinearLayout llPosition;
	/**
	 * Ids of stores whose full coupon list is shown; it is cleared whenever updateUI receives new
	 * data.
	 */
	private ArrayList<Integer> expandsStores;
	/**
	 * The full merged array currently shown, kept so later pages can be appended and expansions
	 * can be redrawn.
	 */
	private UIStoreCoupons[] storesResult;
	private View rl_mask;

	private boolean mIsNetOk = false; // 首先认为无网络

	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case MSG_CLOSE_ADDR:
			llPosition.setVisibility(View.GONE);
			break;
		default:
			break;
		// arg1 == 1 marks a result array in msg.obj; any other arg1 only hides the mask.
		case 121:
			if (msg.arg1 == 1) {
				try {
					listView.stopLoadMore();
					listView.stopRefresh();
					UIStoreCoupons[] tempList = (UIStoreCoupons[]) msg.obj;
					if (tempList != null && tempList.length > 0) {
						// Load-more stays enabled only for a full page. With pageSize 10, a page
						// of 10 keeps it on and a page of 7 turns it off.
						listView.setPullLoadEnable(tempList.length >= pageSize);
						if (currentPage == 1) {
							updateUI(tempList, true);
						} else {
							// Later pages are appended. For example, 10 old stores plus 10 new
							// ones give a 20-element array whose first 10 are the old ones.
							// updateUI gets false so expanded stores stay expanded.
							if (storesResult != null && storesResult.length > 0) {
								int oldLen = storesResult.length;
								UIStoreCoupons[] newList = new UIStoreCoupons[storesResult.length
										+ tempList.length];
								for (int i = 0; i < oldLen; i++) {
									newList[i] = storesResult[i];
								}
								for (int i = 0; i < tempList.length; i++) {
									newList[oldLen + i] = tempList[i];
								}
								updateUI(newList, false);
							} else
								updateUI(tempList, true);
						}
						// The cache gets only this page's array, not the merged list.
						if (msg.obj != null)
							writeCache(msg.obj, "findcache");
					} else {
						// An empty or null page disables load-more. On page 1 it also empties the
						// list through updateUI(null, true); on later pages the list is left as it
						// was.
						rl_mask.setVisibility(View.GONE);
						listView.setPullLoadEnable(false);
						if (currentPage == 1)
							updateUI(tempList, true);
					}
				} catch (Exception e) {
				}
			}
			// The mask is hidden after every 121 message, whatever its arg1 or content.
			rl_mask.setVisibility(View.GONE);
			break;
		}
	}

	private void writeCache(Object obj, String name) {
		try {
			// 打开文件输出流
			File file = new File(getActivity().getFilesDir(), name);
			// openFileOutput in MODE_PRIVATE replaces any earlier content of the file.
			if (file.exists() || file.createNewFile()) {
				FileOutputStream fos = getActivity().openFileOutput(name,
						Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				// 写入对象的状态并保存
				oos.writeObject(obj);
				oos.flush();
				oos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readCache(String name) {
		File file = new File(getActivity().getFilesDir(), name);
		if (file.exists()) {
			try {
				// 打开文件输入流
				FileInputStream fis = getActivity().openFileInput(name);
				ObjectInputStream ois = new ObjectInputStream(fis);
				Object obj = ois.readObject();
				// Cached data is shown as new data, so stored expansions are cleared.
				updateUI((UIStoreCoupons[]) obj, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void update(int type, String data) {
		// Type 1 shows the text in the position bar and posts MSG_CLOSE_ADDR after 5000 ms to hide
		// it. Type 2 reloads the current page. Any other type is ignored.
		if (type == 1) {
			tvPosition.setText(data);
			handler.sendEmptyMessageDelayed(MSG_CLOSE_ADDR, 5000);
		} else if (type == 2) {
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_type1:
			ivTypeCoupon.setSelected(true);
			ivTypeActivity.setSelected(false);
			getData();
			break;
		// Selecting the second type only changes the selection state; no request is made.
		case R.id.iv_type2:
			ivTypeCoupon.setSelected(false);
			ivTypeActivity.setSelected(true);
			break;
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// One is subtracted to map list positions to adapter rows; position 0 becomes -1, and the
		// range check ignores it.
		int pos = position - 1;
		switch (parent.getId()) {
		case R.id.listview:
			if (pos >= 0 && pos < adapter.getCount()) {
				// 根据type打开优惠券详情或展开门店
				ListData data = adapter.getItem(pos);
				if (data.type == 2) {
					Intent coupondetail = new Intent(getActivity(),
							CouponDetailActivity.class);
					coupondetail.putExtra("CouponId", data.coupon.id);
					this.startActivity(coupondetail);
				} else if (data.type == 3) {
					// Tapping a "more" row expands its store. The list is rebuilt from
					// storesResult with newdata false, so earlier expansions are kept.
					expandsStores.add(data.store.storeId);
					updateUI(storesResult, false);
				}
			}
			break;
		}
	}

	class NetBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager manager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkinfo = manager.getActiveNetworkInfo();
				// The fragment reloads only when an active network is both available and
				// connected.
				if (networkinfo != null && networkinfo.isAvailable() && networkinfo
						.isConnected()) { // 网络可用
					mIsNetOk = true;
					getData();
				}
			}
		}
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.bf_discovery;
	}

	@Override
	protected void findViews(View v) {
		rl_mask = v.findViewById(R.id.rl_mask);
		ivTypeCoupon = (ImageView) v.findViewById(R.id.iv_type1);
		ivTypeActivity = (ImageView) v.findViewById(R.id.iv_type2);
		listView = (XListView) v.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		llPosition = (LinearLayout) v.findViewById(R.id.ll_position);
		tvPosition = (TextView) v.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) v.findViewById(R.id.iv_closeposition);
	}

	@Override
	protected void bindListeners() {
		ivTypeCoupon.setOnClickListener(this);
		ivTypeActivity.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		ivClosePosition.setOnClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				// Refresh resets to page 1, so the result replaces the list. Load-more increments
				// the page first, so the result is appended.
				currentPage = 1;
				getData();
			}

			public void onLoadMore() {
				currentPage += 1;
				getData();
			}
		});
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void init() {
		ivTypeCoupon.setSelected(true);
		adapter = new DiscoveryAdapter(this.inflater);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		readCache("findcache");
		getData();
	}

	private void getData() {
		String url = "http://203.0.113.10/server/server/coupon/list";
		PostBodyDiscovery body = new PostBodyDiscovery();
		// Latitude and longitude are set only when a last location exists; otherwise the body
		// keeps its defaults.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		// Without a current city, the fragment shows a message and returns before lastCityId or
		// the page is used.
		if (ZrpApplication.getCurrentCity() == null) {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
			return;
		}
		// Recording the city lets onResume detect a later city change.
		lastCityId = ZrpApplication.getCurrentCity().id;
		body.cityId = lastCityId;
		body.pageNo = currentPage;
		body.pageSize = pageSize;
		GetDataUtils.getDiscovery(this.getActivity(), handler, url,
				new Gson().toJson(body));
	}

	/**
	 * Rebuilds adapter rows from stores. Each store with coupons gives a header (type 1) and its
	 * first coupon (type 2). A store in expandsStores then adds every remaining coupon as type 2;
	 * any other store adds one "more" row (type 3). For example, a store with 3 coupons gives
	 * header, coupon, more; once expanded it gives header and three coupons. A store with none or
	 * null coupons gives no rows.
	 */
	private void updateUI(UIStoreCoupons[] stores, boolean newdata) {
		if (expandsStores == null)
			expandsStores = new ArrayList<Integer>();
		if (newdata)
			expandsStores.clear();
		storesResult = stores;
		adapter.getData().clear();
		if (stores != null && stores.length > 0) {
			for (int i = 0; i < stores.length; i++) {
				if (stores[i].coupons != null && stores[i].coupons.length > 0) {
					adapter.getData().add(
							new ListData(1, stores[i].store, null));
					for (int j = 0; j < stores[i].coupons.length; j++) {
						if (j > 0) {
							if (expandsStores.contains(stores[i].store.storeId)) {
								adapter.getData().add(
										new ListData(2, stores[i].store,
												stores[i].coupons[j]));
							} else {
								adapter.getData().add(
										new ListData(3, stores[i].store, null));
								// The loop stops after the "more" row, so an unexpanded store adds
								// at most three rows.
								break;
							}
						} else
							adapter.getData().add(
									new ListData(2, stores[i].store,
											stores[i].coupons[j]));
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		rl_mask.setVisibility(View.GONE);
	}

	private int currentPage = 1;
	private int lastCityId = 0;

	@Override
	public void onResume() {
		super.onResume();
		if (ZrpApplication.getCurrentCity() != null) {
			// lastCityId starts at 0, so a city whose id differs from the last one requested
			// reloads from page 1.
			if (lastCityId != ZrpApplication.getCurrentCity().id) {
				currentPage = 1;
				getData();
			}
		}
	}

	class DiscoveryAdapter extends BaseAdapter {
		private ArrayList<ListData> data;
		private LayoutInflater inflater;

		public ArrayList<ListData> getData() {
			if (data == null)
				data = new ArrayList<ListData>();
			return data;
		}

		public DiscoveryAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public ListData getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			// A recycled view without a holder tag is inflated again, so the holder cast below
			// only sees tagged views.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.lv_item_coupon, null);
				holder = new HolderView();
				holder.llmore = convertView.findViewById(R.id.ll_more);
				holder.llTitle = convertView.findViewById(R.id.ll_title);
				holder.store = (TextView) convertView.findViewById(R.id.tv1);
				holder.distance = (TextView) convertView.findViewById(R.id.tv2);
				holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
				holder.photo = ((ImageView) convertView
						.findViewById(R.id.photo));
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ListData data = getItem(position);
			if (data.type == 1) {
				holder.llTitle.setVisibility(View.VISIBLE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);
				holder.photo.setImageURI(null);
				// Header row: the title shows the store and district names and the distance. The
				// icon is loaded only when a non-empty URL exists.
				holder.store.setText(String.format(Locale.getDefault(),
						"%s  [%s]", data.store.storeName, data.store.districtName));
				holder.distance.setText(ZrpApplication
						.formatDistance(data.store.distance));
				if (data.store.storeIconURL != null
						&& data.store.storeIconURL.length() > 0)
					ImageLoaderUtil.displayImage(
							"http://203.0.113.10/server"
									+ data.store.storeIconURL, holder.icon);
			} else if (data.type == 3) {
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.VISIBLE);
				holder.photo.setImageURI(null);
				holder.icon.setImageURI(null);
			} else if (data.type == 2) {
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
				holder.llmore.setVisibility(View.GONE);
				// Coupon row: the default image is set first. When an ad image exists, the photo
				// is sized to full width by half width (for example 720 by 360) and then loaded.
				holder.photo.setImageResource(R.drawable.default_shade);
				if (data.coupon.adImageURL != null
						&& data.coupon.adImageURL.length() > 0) {
					holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
					holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
							ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
					ImageLoaderUtil.displayImage(
							"http://203.0.113.10/server"
									+ data.coupon.adImageURL, holder.photo);
				}
			}
			return convertView;
		}
	}

	class ListData {
		public ListData(int itemType, UIStore store, StoreCoupon coupon) {
			// When store is null, both store and coupon stay null and only the type is set.
			if (store != null) {
				this.store = store;
				this.coupon = coupon;
			}
			type = itemType;
		}

		/**
		 * 1 for a store header, 2 for a coupon, 3 for a "more" row that expands the store.
		 */
		public int type;// 类型：门店、优惠券或更多

		public UIStore store;
		public StoreCoupon coupon;
	}

	class HolderView {
		public TextView store;// 门店
		public TextView distance;// 门店距离
		public ImageView photo;// 图片(优惠券)
		public ImageView icon;// 图标(门店)
		public View llmore;
		public View llTitle;
	}
}
