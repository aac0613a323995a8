/*
 * Shows a paged list of nearby stores with their promotions and coupons, filtered by category,
 * district and sort order chosen from a two-level dropdown. Requests go out through GetDataUtils
 * with the fragment's handler, and replies come back to switchMessage, which merges pages, saves
 * replies to private files and rebuilds the flat row list in updateUI. Filter state lives in the
 * cur* ids, in curClickView (the header tab whose options are showing) and in curClickTopIndex
 * (the open first-level row); getData copies the ids into the request body and closes the
 * dropdown. init fills the list from the cached reply and then requests filters and the first
 * page. A city change seen in onResume, a DataObserver notification or a restored network
 * connection triggers a reload.
 */
package com.jalrorex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.District;
import com.jalrorex.app.content.PostBodyNearby;
import com.jalrorex.app.content.StoreCouponAndSales;
import com.jalrorex.app.content.UIStore;
import com.jalrorex.app.content.UIStorePromotions;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.ui.PromotionDetailActivity;
import com.jalrorex.app.ui.StoreDetailActivity;
import com.jalrorex.app.utils.DataObserver;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Handles item clicks for all three lists, and as a java.util.Observer it reruns init on every
 * notification.
 */
public class NearbyFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, Observer {
	/**
	 * 网络是否可用
	 */
	private boolean mIsNetOk = false;

	private View rl_mask, llSelect;
	private TextView tvClass, tvDistrict, tvOrder;
	private ListView listType1, listType2;
	private XListView listView;
	private LinearLayout llPosition;
	private TextView tvPosition;
	private ImageView ivClosePosition;

	private NearbyAdapter adapter;
	private TypeAdapter adapterType1;
	private TypeAdapter adapterType2;

	private Category[] categories;
	private District[] districts;

	/**
	 * Filter ids sent with each list request; 0 means no filter at that level, matching the "all"
	 * rows, whose id is 0.
	 */
	public int curTopClassId, curSubClassId, curTopDistrictId, curSubDistrictId;
	// 记录展开的多少商家
	private ArrayList<Integer> expandsStores;
	/**
	 * Every store loaded so far across pages; later pages are appended here, and updateUI rebuilds
	 * the rows from it when a store is expanded.
	 */
	private UIStorePromotions[] storesResult;

	/**
	 * Posted 5 seconds after an address arrives, to hide the position bar.
	 */
	private static final int MSG_CLOSE_ADDR = 1001;

	private int curOrderId;
	/**
	 * curClickView holds the view id of the open header tab; curClickTopIndex is the adapter
	 * position of the expanded first-level row, or 0 when none is expanded.
	 */
	private int curClickView, curClickTopIndex;
	/**
	 * City id of the last request; it stays 0 until getData runs with a city, so startup is never
	 * mistaken for a city change.
	 */
	private int lastCityId = 0;

	/**
	 * 1-based page number; it is incremented before a load-more and rolled back when that request
	 * fails.
	 */
	private int currentPage = 1;

	@Override
	protected void switchMessage(Message msg) {
		// arg1 of 1 is treated as success; 112 carries a Category array, 113 a District array and
		// 111 a page of UIStorePromotions, each in msg.obj.
		switch (msg.what) {
		case 112:
			if (msg.arg1 == 1) {
				try {
					updateCategory((Category[]) msg.obj);
				} catch (Exception e) {
				}
			}
			break;
		case 113:
			if (msg.arg1 == 1) {
				try {
					updateDistrict((District[]) msg.obj);
					// A successful district reply is cached so that a later failed request can
					// fall back to it; categories get no such fallback here.
					if (msg.obj != null) {
						// 写入到缓存
						writeCache(msg.obj, "neardistcache");
					}
				} catch (Exception e) {
				}
			} else {
				// 从缓存中取数据
				District[] district = (District[]) readCacheCommen("neardistcache");
				if (district != null) {
					updateDistrict(district);
				}
			}
			break;
		case 111:
			if (msg.arg1 == 1) {
				try {
					// Both indicators are stopped because either a refresh or a load-more could
					// have sent this request.
					listView.stopLoadMore();
					listView.stopRefresh();
					UIStorePromotions[] tempList = (UIStorePromotions[]) msg.obj;
					if (null != tempList && tempList.length > 0) {
						// 不足10条数据，禁止加载更多
						listView.setPullLoadEnable((tempList.length >= 10) ? true
								: false);
						// Page 1 replaces the list and clears the expanded stores; later pages are
						// appended to storesResult.
						if (1 == currentPage) {
							updateUI(tempList, true);
						} else {
							if (null != storesResult && storesResult.length > 0) {
								// 将当前List取出放到临时List
								UIStorePromotions[] tempStore = null;
								int tempLen = 0;
								tempLen = storesResult.length;
								tempStore = new UIStorePromotions[tempLen];

								for (int i = 0; i < tempLen; i++) {
									tempStore[i] = storesResult[i];
								}

								// 缓存
								storesResult = new UIStorePromotions[tempLen
										+ tempList.length];

								// 合并数据
								for (int i = 0; i < tempLen; i++) {
									storesResult[i] = tempStore[i];
								}
								for (int i = 0; i < tempList.length; i++) {
									storesResult[tempLen + i] = tempList[i];
								}
								// Passing false keeps stores that were already expanded open after
								// the append.
								updateUI(storesResult, false);
							} else {
								updateUI(tempList, true);
							}
						}
					} else {
						// An empty or null page turns load-more off, but the list is only cleared
						// on page 1, so an empty later page leaves the shown rows alone.
						rl_mask.setVisibility(View.GONE);
						listView.setPullLoadEnable(false);
						if (1 == currentPage) {
							updateUI(tempList, true);
						}
					}
					// 写入到缓存
					if (msg.obj != null) {
						this.writeCache(msg.obj, "nearcache");
					}
				} catch (Exception e) {
				}
			} else {
				listView.stopLoadMore();
				listView.stopRefresh();
				// A failed load-more undoes the page increment, so the next attempt asks for the
				// same page again.
				if (currentPage > 1) {
					currentPage--;
				}
			}
			// The loading mask is hidden after every store-list reply, whether it succeeded or
			// failed.
			if (rl_mask != null) {
				rl_mask.setVisibility(View.GONE);
			}
			break;
		case MSG_CLOSE_ADDR:
			llPosition.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 写入缓存
	 * 
	 * @param obj
	 */
	private void writeCache(Object obj, String fileName) {
		// Any failure is printed and otherwise ignored; a missing cache only means there is
		// nothing to fall back on.
		try {

			File file = new File(getActivity().getFilesDir(), fileName);
			// The object replaces the file in the app's files directory, which is made first.
			if (file.exists() || file.createNewFile()) {
				FileOutputStream fos = getActivity().openFileOutput(fileName,
						Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(obj);
				oos.flush();
				oos.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从缓存中读取
	 */
	private void readCache(String fileName) {
		// Used here for the store-list cache: the stored object is cast to UIStorePromotions[] and
		// shown as fresh data. A missing file leaves the list as it is.
		File file = new File(getActivity().getFilesDir(), fileName);
		if (file.exists()) {
			try {
				FileInputStream fis = getActivity().openFileInput(fileName);
				ObjectInputStream ois = new ObjectInputStream(fis);
				Object readObject = ois.readObject();
				updateUI((UIStorePromotions[]) readObject, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the stored object without casting, or null when the file is missing or cannot be
	 * read.
	 */
	private Object readCacheCommen(String fileName) {
		File file = new File(getActivity().getFilesDir(), fileName);
		if (file.exists()) {
			try {
				FileInputStream fis = getActivity().openFileInput(fileName);
				ObjectInputStream ois = new ObjectInputStream(fis);
				return ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered until onDestroy, so DataObserver notifications reach update, and through it
		// init, for the whole life of the fragment.
		DataObserver.getInstance().addObserver(this);
	}

	@Override
	public void update(int what, String address) {
		if (1 == what) {
			tvPosition.setText(address);
			handler.sendEmptyMessageDelayed(MSG_CLOSE_ADDR, 5 * 1000);
		} else {
			if (2 == what) {
				currentPage = 1;
				getData();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.tv_type1:
		case R.id.tv_type2:
		case R.id.tv_type3:
			// Tapping the tab that is already open closes the dropdown; tapping any other tab
			// switches the dropdown to that tab's options.
			if (v.getId() == curClickView && llSelect.getVisibility() == View.VISIBLE) {
				resetTopTypes();
				llSelect.setVisibility(View.GONE);
			} else {
				// Reset first because showSubTypeData returns early when the index equals
				// curClickTopIndex, which would leave the second list empty when it is reopened.
				curClickTopIndex = 0;
				resetTopTypes();
				v.setSelected(true);
				((TextView) v).setTextColor(this.getResources().getColor(R.color.bg_red));
				
				llSelect.setVisibility(View.VISIBLE);
				showTopTypeData(v.getId());
			}
			break;
		case R.id.ll_select:
			// A tap on the dropdown backdrop drops the second level and closes the menu.
			if (curClickTopIndex != 0) {
				curClickTopIndex = 0;
				adapterType2.getData().clear();
				adapterType2.notifyDataSetChanged();
			}
			resetTopTypes();
			llSelect.setVisibility(View.GONE);
			break;
		}
	}
	
	private void resetTopTypes() {
		tvClass.setSelected(false);
		tvDistrict.setSelected(false);
		tvOrder.setSelected(false);
		// getResources needs the fragment attached to its activity, so the colours are reset only
		// then; the selected flags are always cleared.
		if (isAdded()) {
			tvClass.setTextColor(this.getResources().getColor(R.color.title_text_lightgray));
			tvDistrict.setTextColor(this.getResources().getColor(R.color.title_text_lightgray));
			tvOrder.setTextColor(this.getResources().getColor(R.color.title_text_lightgray));
			
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.listview:
			// The list counts one row ahead of the adapter, so position 0 and any position past
			// the adapter's rows are ignored.
			int realPosition=position-1;
			if(realPosition>=0&&realPosition<adapter.getCount()){
				ListData item = adapter.getItem(realPosition);
				// Type 2 opens a promotion (sale.type 1) or coupon (sale.type 2) detail, type 4
				// opens the store, type 3 expands the store, and type 1 title rows do nothing.
				if (item.type == 2) {
					if (item.sale != null) {
						if (item.sale.type == 1) {
							Intent promotion = new Intent(getActivity(),PromotionDetailActivity.class);
							promotion.putExtra("PromotionId", item.sale.id);
							startActivity(promotion);
						} else if (item.sale.type == 2) {
							Intent coupondetail = new Intent(getActivity(),CouponDetailActivity.class);
							coupondetail.putExtra("CouponId", item.sale.id);
							startActivity(coupondetail);
						}
					}  
				} else if (item.type == 4) {
					Intent storeDetail = new Intent(getActivity(),StoreDetailActivity.class);
					storeDetail.putExtra("StoreId", item.store.storeId);
					startActivity(storeDetail);
				} else if (item.type == 3) {
					// 更多活动点击
					expandsStores.add(item.store.storeId);
					updateUI(storesResult, false);
				}
			}
			break;
		case R.id.listType1:
			afterClickedTopTypes(position);
			break;
		// The adapter is refreshed so that the highlight moves to the tapped row.
		case R.id.listType2:
			afterClickedSubTypes(position);
			adapterType2.notifyDataSetChanged();
			break;
		}

	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.bf_nearby;
	}

	@Override
	protected void findViews(View v) {
		rl_mask = v.findViewById(R.id.rl_mask);

		llSelect = v.findViewById(R.id.ll_select);
		tvClass = (TextView) v.findViewById(R.id.tv_type1);
		tvDistrict = (TextView) v.findViewById(R.id.tv_type2);
		tvOrder = (TextView) v.findViewById(R.id.tv_type3);
		listType1 = (ListView) v.findViewById(R.id.listType1);
		// A cache colour hint of 0 keeps the list from painting a solid colour behind its rows
		// while scrolling.
		listType1.setCacheColorHint(0);
		listType2 = (ListView) v.findViewById(R.id.listType2);
		listType2.setCacheColorHint(0);

		listView = (XListView) v.findViewById(R.id.listview);
		listView.setCacheColorHint(0);

		llPosition = (LinearLayout) v.findViewById(R.id.ll_position);
		tvPosition = (TextView) v.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) v.findViewById(R.id.iv_closeposition);
	}

	@Override
	protected void bindListeners() {
		tvClass.setOnClickListener(this);
		tvDistrict.setOnClickListener(this);
		tvOrder.setOnClickListener(this);
		llSelect.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		listType1.setOnItemClickListener(this);
		listType2.setOnItemClickListener(this);
		
		// Both gestures go through getData: a refresh restarts at page 1, and load-more asks for
		// the next page.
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
		// Load-more stays off until a reply shows a full page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void init() {
		// The three adapters are replaced on each call, including every DataObserver notification.
		adapter = new NearbyAdapter(inflater);
		listView.setAdapter(adapter);
		adapterType1 = new TypeAdapter(inflater, true);
		listType1.setAdapter(adapterType1);
		adapterType2 = new TypeAdapter(inflater, false);
		listType2.setAdapter(adapterType2);
		// Fills the list from the last saved reply, if a cache file exists.
		this.readCache("nearcache");

		curOrderId = 1;
		// Arguments can preselect a top category, whose id then goes into every request until the
		// filter changes.
		if (getArguments() != null) {
			curTopClassId = getArguments().getInt("TopClassId", 0);
			tvClass.setText(getArguments().getString("TopClassName"));
		}

		// 获取分类和片区
		if (ZrpApplication.getCurrentCity() != null) {
			String urlLocal = "http://203.0.113.10/server/server/store/category/list/"
					+ ZrpApplication.getCurrentCity().id;
			GetDataUtils.getCategory(getActivity(), handler, urlLocal);

			urlLocal = "http://203.0.113.10/server/server/store/district/list/"
					+ ZrpApplication.getCurrentCity().id;
			GetDataUtils.getDistrict(getActivity(), handler, urlLocal);
		}

		// lastCityId is nonzero only after an earlier getData, so this runs when init is called
		// again after the city changed; it requests the filters again and resets the tab titles
		// and colours.
		if ((ZrpApplication.getCurrentCity() != null) && 0 != lastCityId
				&& lastCityId != ZrpApplication.getCurrentCity().id) {
			// 获取分类和片区
			String urlLocal = "http://203.0.113.10/server/server/store/category/list/"
					+ ZrpApplication
							.getCurrentCity().id;
			GetDataUtils.getCategory(getActivity(), handler, urlLocal);

			urlLocal = "http://203.0.113.10/server/server/store/district/list/"
					+ ZrpApplication.getCurrentCity().id;
			GetDataUtils.getDistrict(getActivity(), handler, urlLocal);

			tvClass.setText(R.string.txt_menu_class);
			tvDistrict.setText(R.string.txt_menu_district);
			tvOrder.setText(R.string.txt_menu_order);
			resetTopTypes();
		}

		adapter.notifyDataSetChanged();

		getData();
	}

	/**
	 * Holds the flat ListData rows built by updateUI; every row uses one layout, and the row's
	 * type decides which parts are visible.
	 */
	class NearbyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<ListData> data;

		public NearbyAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		/**
		 * Created lazily, so getCount works before the first updateUI.
		 */
		public ArrayList<ListData> getData() {
			if (data == null) {
				data = new ArrayList<ListData>();
			}
			return data;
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
			// A recycled view without a holder tag is inflated afresh.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.lv_item_coupon, null);
				holder = new HolderView();
				holder.llmore = convertView.findViewById(R.id.ll_more);
				holder.llMoreTxt = (TextView) convertView
						.findViewById(R.id.ll_more_txt);
				holder.llMoreTxt.setText(R.string.txt_store_more_activity);
				holder.imgArrow = (ImageView) convertView
						.findViewById(R.id.img_arrow);
				holder.imgArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.category_arrowdown));
				holder.llTitle = convertView.findViewById(R.id.ll_title);
				holder.store = (TextView) convertView.findViewById(R.id.tv1);
				holder.distance = (TextView) convertView.findViewById(R.id.tv2);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.photo = (ImageView) convertView.findViewById(R.id.photo);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ListData item = getItem(position);
			// Every branch sets all three visibilities and clears images, because recycled views
			// keep the previous row's state.
			if (item.type == 1) {
				holder.llTitle.setVisibility(View.VISIBLE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);
				holder.photo.setImageURI(null);

				// Shows the store name followed by its district in brackets, for example "Name
				// [District]"; the icon loads only when a path is present.
				holder.store.setText(String.format(Locale.getDefault(),
						"%s  [%s]", item.store.storeName,
						item.store.districtName));
				holder.distance.setText(ZrpApplication
						.formatDistance(item.store.distance));
				if (null != item.store.storeIconURL
						&& item.store.storeIconURL.length() > 0) {
					ImageLoaderUtil
							.displayImage(
									"http://203.0.113.10/server"
											+ item.store.storeIconURL,
									holder.icon);
				}
			} else if (item.type == 3) {
				// 更多活动
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.VISIBLE);
				holder.photo.setImageURI(null);
				holder.icon.setImageURI(null);
			} else if (item.type == 4) {
				// 更多商家
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.VISIBLE);
				holder.photo.setImageURI(null);
				holder.icon.setImageURI(null);
			} else if (item.type == 2) {
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
				holder.llmore.setVisibility(View.GONE);

				// The placeholder goes in first so a recycled row never shows the previous image;
				// an ad image is sized ZrpApplication.sWidth wide and half as tall, for example
				// 720 by 360.
				holder.photo.setImageResource(R.drawable.default_shade);
				if (item.sale.adImageURL != null
						&& item.sale.adImageURL.length() > 0) {
					holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
					holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
							ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
					ImageLoaderUtil.displayImage(
							"http://203.0.113.10/server" + item.sale.adImageURL,
							holder.photo);
				}
			}

			return convertView;
		}
	}

	/**
	 * Backs both dropdown lists; isTop selects which of the current ids decides the highlighted
	 * row.
	 */
	class TypeAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<TypeData> data;
		private boolean isTop;

		public TypeAdapter(LayoutInflater inflater, boolean isTop) {
			this.inflater = inflater;
			this.isTop = isTop;
		}

		public ArrayList<TypeData> getData() {
			if (data == null) {
				data = new ArrayList<TypeData>();
			}
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public TypeData getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated for every row, so the icon, arrow and background are set
			// from scratch each time.
			convertView = inflater.inflate(R.layout.lv_item_text, null);

			HolderType holder = new HolderType();
			holder.name = (TextView) convertView.findViewById(R.id.tv_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);

			TypeData item = getItem(position);
			holder.name.setText(item.className);

			// Category rows (type 1) show an icon, district rows (type 2) show an arrow, and the
			// order and sub rows (types 3 and 4) show neither.
			if (item.type == 1) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.GONE);

				ImageLoaderUtil.displayImage(
						"http://203.0.113.10/server" + item.iconPath, holder.icon);
			} else if (item.type == 2) {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
			}

			// In the first list an expanded row is highlighted by its position; otherwise the row
			// whose id matches the open tab's filter is highlighted. For example, with the
			// district tab open and curTopDistrictId 5, the row with id 5 turns light grey.
			if (isTop) {
				if (curClickTopIndex > 0) {
					convertView.setBackgroundColor(curClickTopIndex == position ? 0xffe8e8e8
							: Color.TRANSPARENT);
				} else {
					if (curClickView == R.id.tv_type1) {
						convertView.setBackgroundColor(curTopClassId != item.id ? Color.TRANSPARENT
								: 0xffe8e8e8);
					} else if (curClickView == R.id.tv_type2) {
						convertView
								.setBackgroundColor(curTopDistrictId != item.id ? Color.TRANSPARENT
										: 0xffe8e8e8);
					} else if (curClickView == R.id.tv_type3) {
						convertView.setBackgroundColor(curOrderId != item.id ? Color.TRANSPARENT
								: 0xffe8e8e8);
					}
				}
			} else {
				// The second list is highlighted by the sub id; the order tab has no second list.
				if (curClickView == R.id.tv_type1) {
					convertView.setBackgroundColor(curSubClassId != item.id ? Color.TRANSPARENT
							: 0xffe8e8e8);
				} else if (curClickView == R.id.tv_type2) {
					convertView
							.setBackgroundColor(curSubDistrictId != item.id ? Color.TRANSPARENT
									: 0xffe8e8e8);
				}
			}
			return convertView;
		}
	}

	class HolderType {
		public TextView name;
		public ImageView icon, arrow;
	}

	class HolderView {
		public TextView desc, store, distance, viewnum, llMoreTxt;
		public ImageView photo, icon, imgArrow;
		public View llmore, llTitle, llContent;
	}

	class ListData {
		public UIStore store;
		public StoreCouponAndSales sale;
		public int type;

		/**
		 * store and sale are kept only when store is non-null; type is always set.
		 */
		public ListData(int type, UIStore store, StoreCouponAndSales sale) {
			if (store != null) {
				this.store = store;
				this.sale = sale;
			}
			this.type = type;
		}
	}

	class TypeData {
		public int id, type;
		public String className, iconPath;

		/**
		 * An id of 0 marks an "all" row, which clears that level of the filter.
		 */
		public TypeData(int id, String className, int type, String iconPath) {
			this.id = id;
			this.type = type;
			this.className = className;
			this.iconPath = iconPath;
		}
	}

	private void updateCategory(Category[] categories) {
		// showTopTypeData also makes the category tab current and clears the second list,
		// whichever tab the dropdown is showing.
		this.categories = categories;
		showTopTypeData(R.id.tv_type1);
	}

	private void updateDistrict(District[] districts) {
		this.districts = districts;
		showTopTypeData(R.id.tv_type2);
	}

	/**
	 * Rebuilds every row from stores. A store with no offers adds nothing; otherwise it adds a
	 * title row (1) and its first offer (2), then either all of its remaining offers if it is
	 * expanded or a single "more" row (3). For example, a store with 3 offers gives title, offer,
	 * more, and once expanded gives title and three offers.
	 */
	private void updateUI(UIStorePromotions[] stores, boolean newdata) {
		if (expandsStores == null) {
			expandsStores = new ArrayList<Integer>();
		}
		if (newdata) {
			expandsStores.clear();
		}

		storesResult = stores;
		adapter.getData().clear();

		if (stores != null && stores.length > 0) {
			for (int i = 0; i < stores.length; i++) {
				if (stores[i].couponsAndSaleses != null
						&& stores[i].couponsAndSaleses.length > 0) {
					adapter.getData()
							.add(new ListData(1, stores[i].store, null));
					for (int j = 0; j < stores[i].couponsAndSaleses.length; j++) {
						if (j > 0) {
							if (!expandsStores.contains(
									stores[i].store.storeId)) {
								adapter.getData().add(
										new ListData(3, stores[i].store, null));
								break;
							} else {
								adapter.getData().add(
										new ListData(2, stores[i].store,
												stores[i].couponsAndSaleses[j]));
							}
						} else {
							adapter.getData().add(
									new ListData(2, stores[i].store,
											stores[i].couponsAndSaleses[j]));
						}
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		// The mask is hidden after each rebuild, including the one from the cache.
		rl_mask.setVisibility(View.GONE);
	}

	/**
	 * Clears the second list, records the tab in curClickView and fills the first list. The
	 * category and district lists start with an "all" row of id 0, so data index i lands at
	 * position i+1. The order tab has four fixed options with ids 1 to 4 and no second list.
	 */
	private void showTopTypeData(int id) {
		adapterType2.getData().clear();
		adapterType2.notifyDataSetChanged();

		curClickView = id;

		switch (id) {
		case R.id.tv_type1:
			listType2.setVisibility(View.VISIBLE);

			int clickIndex = 0;
			adapterType1.getData().clear();

			adapterType1.getData().add(
					new TypeData(0, getString(R.string.txt_item_allclass), 1,
							""));
			if (categories != null) {
				for (int i = 0; i < categories.length; i++) {
					adapterType1.getData().add(
							new TypeData(categories[i].id, categories[i].name,
									1, categories[i].iconURL));
					// When the current filter matches, its second level opens at once; for
					// example, curTopClassId equal to categories[2].id opens position 3.
					if (curTopClassId == categories[i].id) {
						clickIndex = i + 1;
					}
				}
			}
			adapterType1.notifyDataSetChanged();

			if (clickIndex > 0) {
				showSubTypeData(clickIndex);
			}
			break;
		case R.id.tv_type2:
			listType2.setVisibility(View.VISIBLE);

			int clickIndex1 = 0;
			adapterType1.getData().clear();

			adapterType1.getData().add(
					new TypeData(0, getString(R.string.txt_item_alldestrict),
							2, ""));
			if (districts != null) {
				for (int i = 0; i < districts.length; i++) {
					adapterType1.getData().add(
							new TypeData(districts[i].id, districts[i].name, 2,
									null));
					if (curTopDistrictId == districts[i].id) {
						clickIndex1 = i + 1;
					}
				}
			}
			adapterType1.notifyDataSetChanged();

			if (clickIndex1 > 0) {
				showSubTypeData(clickIndex1);
			}
			break;
		case R.id.tv_type3:
			listType2.setVisibility(View.GONE);

			adapterType1.getData().clear();
			adapterType1.getData().add(
					new TypeData(1, getString(R.string.txt_order_nearest), 3,
							""));
			adapterType1.getData().add(
					new TypeData(2, getString(R.string.txt_order_comment), 3,
							""));
			adapterType1.getData().add(
					new TypeData(3, getString(R.string.txt_order_latest), 3,
							""));
			adapterType1.getData().add(
					new TypeData(4, getString(R.string.txt_order_lookat), 3, ""));
			adapterType1.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Returns early when the index is already open. Otherwise it looks up the id of the
	 * first-level row in categories or districts and lists that entry's children after an "all"
	 * row with id 0.
	 */
	private void showSubTypeData(int index) {
		if (index == curClickTopIndex) {
			return;
		}
		curClickTopIndex = index;
		adapterType2.getData().clear();
		switch (curClickView) {
		case R.id.tv_type1:
			if (categories != null) {
				if (curClickTopIndex > 0) {
					adapterType2.getData().add(
							new TypeData(0, getString(R.string.txt_item_all),
									4, ""));
				}
				int id = adapterType1.getItem(curClickTopIndex).id;
				for (int i = 0; i < categories.length; i++) {
					if (categories[i].id == id) {
						// A matched entry without children stops the search, leaving only the
						// "all" row.
						if (categories[i].secondCategories != null) {
							for (int j = 0; j < categories[i].secondCategories.length; j++) {
								adapterType2
										.getData()
										.add(new TypeData(
												categories[i].secondCategories[j].id,
												categories[i].secondCategories[j].name,
												4, null));
							}
						} else {
							break;
						}
					}
				}
			}
			adapterType2.notifyDataSetChanged();
			break;
		case R.id.tv_type2:
			if (districts != null) {
				if (curClickTopIndex > 0) {
					adapterType2.getData().add(
							new TypeData(0, getString(R.string.txt_item_all),
									4, ""));
				}
				int id = adapterType1.getItem(curClickTopIndex).id;
				for (int i = 0; i < districts.length; i++) {
					if (districts[i].id == id) {
						if (districts[i].businessCircles != null) {
							for (int j = 0; j < districts[i].businessCircles.length; j++) {
								adapterType2
										.getData()
										.add(new TypeData(
												districts[i].businessCircles[j].id,
												districts[i].businessCircles[j].name,
												4, null));
							}
						} else {
							break;
						}
					}
				}
			}
			adapterType2.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * The "all" row at position 0 clears both levels and reloads at once; any other category or
	 * district row only opens its second level, and the request waits for a sub choice. An order
	 * row takes effect immediately.
	 */
	private void afterClickedTopTypes(int index) {
		switch (curClickView) {
		case R.id.tv_type1:
			if (index <= 0) {
				currentPage = 1;
				curClickTopIndex = 0;
				curTopClassId = 0;
				curSubClassId = 0;
				tvClass.setText(R.string.txt_item_allclass);

				adapterType2.getData().clear();
				adapterType2.notifyDataSetChanged();

				getData();
			} else {
				showSubTypeData(index);
			}
			break;
		case R.id.tv_type2:
			if (index <= 0) {
				currentPage = 1;
				curClickTopIndex = 0;
				curTopDistrictId = 0;
				curSubDistrictId = 0;
				tvDistrict.setText(R.string.txt_item_alldestrict);

				adapterType2.getData().clear();
				adapterType2.notifyDataSetChanged();

				getData();
			} else {
				showSubTypeData(index);
			}
			break;
		case R.id.tv_type3:
			currentPage = 1;
			curOrderId = adapterType1.getData().get(index).id;
			tvOrder.setText(adapterType1.getData().get(index).className);

			getData();
			break;
		}
		// Refreshed so that the first list's highlight follows the new state.
		adapterType1.notifyDataSetChanged();
	}

	/**
	 * curClickTopIndex must still point at the open first-level row that showSubTypeData set; its
	 * id becomes the top filter and the tapped row's id the sub filter.
	 */
	private void afterClickedSubTypes(int index) {
		switch (curClickView) {
		case R.id.tv_type1:
			curTopClassId = adapterType1.getData().get(curClickTopIndex).id;
			curSubClassId = adapterType2.getData().get(index).id;

			// Choosing the sub "all" row (id 0) labels the tab with the parent's name instead.
			if (curSubClassId > 0) {
				tvClass.setText(adapterType2.getData().get(index).className);
			} else {
				tvClass.setText(adapterType1.getData().get(curClickTopIndex).className);
			}
			break;
		case R.id.tv_type2:
			curTopDistrictId = adapterType1.getData().get(curClickTopIndex).id;
			curSubDistrictId = adapterType2.getData().get(index).id;

			if (curSubDistrictId > 0) {
				tvDistrict.setText(adapterType2.getData().get(index).className);
			} else {
				tvDistrict
						.setText(adapterType1.getData().get(curClickTopIndex).className);
			}
			break;
		}
		currentPage = 1;
		getData();
	}

	/**
	 * Closes the dropdown and clears curClickTopIndex, so every request leaves the menu closed.
	 * Without a current city it only shows a toast; otherwise it records lastCityId, which init
	 * and onResume compare against.
	 */
	private void getData() {
		curClickTopIndex = 0;
		resetTopTypes();
		llSelect.setVisibility(View.GONE);

		String url = "http://203.0.113.10/server/server/nearby/store/list";
		PostBodyNearby body = new PostBodyNearby();
		// Without a known location the latitude and longitude keep the body's defaults.
		if (null != ZrpApplication.getLastLocation()) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		if (ZrpApplication.getCurrentCity() == null) {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
		} else {
			lastCityId = ZrpApplication.getCurrentCity().id;
			body.cityId = lastCityId;
			body.rootCategoryId = curTopClassId;
			body.sencondCategoryId = curSubClassId;
			body.districId = curTopDistrictId;
			body.circleId = curSubDistrictId;
			body.orderBy = curOrderId;
			body.pageNo = this.currentPage;
			// 10 is the page size that switchMessage checks against when deciding whether
			// load-more stays on.
			body.pageSize = 10;

			GetDataUtils.getNearbyList(getActivity(), handler, url,
					new Gson().toJson(body));
			
			// On page 1 the rows are cleared right after sending, so the list is empty until the
			// reply arrives.
			if (1 == currentPage) {
				if (null != adapter) {
					adapter.getData().clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public void onResume() {
		super.onResume();
		
		// Reloads from page 1 only when the city changed after an earlier request. getData records
		// the new city, so the change is read once for both blocks.
		boolean cityChanged = (ZrpApplication.getCurrentCity() != null) && 0 != lastCityId
				&& lastCityId != ZrpApplication.getCurrentCity().id;
		if (cityChanged) {
			currentPage = 1;
			getData();
		}
		if (cityChanged) {
			// The filters are requested for the new city and the tab titles reset, while the cur*
			// filter ids are kept as they were and still go into requests.
			String urlLocal = "http://203.0.113.10/server/server/store/category/list/"
					+ ZrpApplication
							.getCurrentCity().id;
			GetDataUtils.getCategory(getActivity(), handler, urlLocal);

			urlLocal = "http://203.0.113.10/server/server/store/district/list/"
					+ ZrpApplication
							.getCurrentCity().id;
			GetDataUtils.getDistrict(getActivity(), handler, urlLocal);

			tvClass.setText(R.string.txt_menu_class);
			tvDistrict.setText(R.string.txt_menu_district);
			tvOrder.setText(R.string.txt_menu_order);
			resetTopTypes();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Every DataObserver notification reruns init, which rebuilds the adapters and requests
		// the filters and list again.
		init();
	}

	@Override
	public void onDestroy() {
		// Removed before the parent's teardown, so no notification reaches the fragment after it
		// is destroyed.
		DataObserver.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * On a connectivity broadcast with a connected network, marks the network as available and
	 * requests currentPage again.
	 */
	class NetBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = manager.getActiveNetworkInfo();// 获取当前连接可用的网络信息
				// 有可用网络
				if (mobNetInfo != null && mobNetInfo.isAvailable()
						&& mobNetInfo.isConnected()) {
					mIsNetOk = true;
					getData();
				}
			}

		}

	}

}
