/*
 * Shows one of two scrollable lists, chosen by the "type" intent extra: in TYPE_MAIN nearby
 * stores, each followed by its promotions or coupons; in TYPE_INDEX deal entries. Three header
 * tabs open a drop-down panel whose two lists (adapterType1 for top entries, adapterType2 for sub
 * entries) pick a category, a district or a sort order. Each pick updates the cur* filter fields,
 * and getData builds a request from them. Results come back through switchMessage, which rebuilds
 * the list adapter. In TYPE_MAIN the last received store page is serialized to a private file and
 * read back in init to fill the list before the network answers.
 */
package com.jalrorex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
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
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.UrlUtils;
import com.jalrorex.app.view.XListView;
import com.jalrorex.entity.MTDealBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * 商铺页面、团购页面
 * */
public class NearbyActivity extends BDActivity implements AdapterView.OnItemClickListener {

	/**
	 * msg.what code that switchMessage handles by hiding the llPosition bar.
	 */
	private static final int	MSG_CLOSE_ADDR	= 1001;

	public static final int		TYPE_MAIN	= 10;
	public static final int		TYPE_INDEX	= 11;
	/**
	 * Current mode, TYPE_MAIN or TYPE_INDEX. It selects the row layout, the sort labels, the
	 * request format and the result handling, so it must be set before the views are built.
	 */
	private int					TYPE		= 10;

	private LayoutInflater		inflater;
	private NearbyAdapter		adapter;

	private TypeAdapter			adapterType1;
	private TypeAdapter			adapterType2;

	private ListView			listType1;
	private ListView			listType2;

	private View				llSelect, rl_mask;
	private LinearLayout		llPosition;
	private ImageView			ivClosePosition;

	private TextView			tvClass;
	private TextView			tvDistrict;
	private TextView			tvOrder;
	private ImageView			ivLeft;
	private ImageView			ivRight;
	private TextView			tvTitle;

	/**
	 * Resource id of the header tab (tv_type1/2/3) whose options are loaded in the panel.
	 * showTopTypeData sets it, and the click handlers use it to read what a panel row means.
	 */
	private int					curClickView;
	/**
	 * Index in adapterType1 of the top entry whose sub list is showing. 0 means none, because
	 * index 0 is always the leading "all" entry.
	 */
	private int					curClickTopIndex;

	public String				curTopClassName	= "";
	public String				curSubClassName	= "";
	private String				curTopDistrictName	= "";

	public int					curTopClassId;
	public int					curSubClassId;
	private int					curTopDistrictId;
	private int					curSubDistrictId;
	private int					curOrderId;

	/**
	 * 1-based page number sent with each request. Refresh and any filter change reset it to 1, and
	 * load-more increments it.
	 */
	private int					currentPage	= 1;

	private Category[]			categories;
	private District[]			districts;

	/**
	 * Every store page received since the last page-1 load, concatenated. updateUI rebuilds the
	 * list rows from it.
	 */
	private UIStorePromotions[]	storesResult;
	/**
	 * Store ids whose full offer list the user has expanded. It is emptied whenever updateUI runs
	 * with isrefresh true.
	 */
	private ArrayList<Integer>	expandsStores;

	private XListView			listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without the extra the default is 10, which equals TYPE_MAIN. The mode is read before
		// super.onCreate runs.
		TYPE = getIntent().getIntExtra("type", 10);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {

	}

	// 获取到数据，刷新界面
	@Override
	protected void switchMessage(Message msg) {
		// Each case acts only when arg1 is 1. Any other arg1 leaves the screen as it is, except
		// that case 111 still hides the loading mask.
		switch (msg.what) {
			case 102:
				if (msg.arg1 == 1) {
					listView.stopLoadMore();
					listView.stopRefresh();
					// A deal result replaces the list unless its bundle carries is_loadmore true.
					// getData(true) sets that flag, so a load-more page is appended to the rows
					// already shown.
					if(msg.getData()!=null&&!msg.getData().getBoolean("is_loadmore",false)){
						adapter.getData().clear();
					}
					List<MTDealBean> mList = (List<MTDealBean>) msg.obj;
					for (MTDealBean mtDealBean : mList) {
						ListData data = new ListData(mtDealBean);
						adapter.getData().add(data);
					}
					adapter.notifyDataSetChanged();

					rl_mask.setVisibility(View.GONE);
				}
				break;
			case 112:
				if (msg.arg1 == 1) {
					try {
						// A wrong payload type throws ClassCastException, which is caught and
						// ignored. The panel data then stays as it was.
						Category[] temp = (Category[]) msg.obj;
						updateCategory(temp);
					} catch (Exception e) {
					}
				}
				break;
			case 113:
				if (msg.arg1 == 1) {
					try {
						District[] temp = (District[]) msg.obj;
						updateDistrict(temp);
					} catch (Exception e) {
					}
				}
				break;
			case 111:
				if (msg.arg1 == 1) {
					try {
						listView.stopLoadMore();
						listView.stopRefresh();
						UIStorePromotions[] temp = (UIStorePromotions[]) msg.obj;
						if (temp != null && temp.length > 0) {
							// A full page of 10 (the pageSize that getData sends) suggests more
							// pages, so pull-to-load stays on. A shorter page turns it off.
							listView.setPullLoadEnable(temp.length >= 10 ? true : false);
							if (currentPage == 1) {
								updateUI(temp, true);
							} else {
								// Later pages are appended to the stores held so far. For example,
								// 10 held plus 4 new gives a 14-element array. isrefresh false
								// keeps the user's expanded stores.
								if (storesResult != null && storesResult.length > 0) {
									int oldLen = storesResult.length;
									UIStorePromotions[] newList = new UIStorePromotions[storesResult.length + temp.length];
									for (int i = 0; i < oldLen; i++) {
										newList[i] = storesResult[i];
									}
									for (int i = 0; i < temp.length; i++) {
										newList[oldLen + i] = temp[i];
									}
									updateUI(newList, false);
								} else {
									updateUI(temp, true);
								}
							}
							if (msg.obj != null) {
								// Caches the page just received, not the merged list.
								writeCache(msg.obj, "nearcache");
							}
						} else {
							// An empty or null page ends paging. On page 1 it also clears the
							// list, because updateUI with an empty array removes every row.
							rl_mask.setVisibility(View.GONE);
							listView.setPullLoadEnable(false);
							if (currentPage == 1) {
								updateUI(temp, true);
							}
						}
					} catch (Exception e) {
					}
				}
				rl_mask.setVisibility(View.GONE);
				break;
			case MSG_CLOSE_ADDR:
				llPosition.setVisibility(View.GONE);
				break;
		}
	}

	private void writeCache(Object obj, String filename) {
		try {
			// The file is opened by name from getFilesDir(). If it is missing and cannot be
			// created, nothing is written. Otherwise openFileOutput in MODE_PRIVATE overwrites any
			// earlier content.
			File file = new File(getFilesDir(), filename);
			if (!file.exists() && !file.createNewFile()) {
				return;
			} else {
				FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				// 写入缓存对象
				oos.writeObject(obj);
				oos.flush();
				oos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void readCache(String filename) {
		// A missing cache file is not an error: the list simply stays empty until the first
		// network result. The cast assumes the file holds a UIStorePromotions array, and a failed
		// read or cast is only logged.
		File file = new File(getFilesDir(), filename);
		if (!file.exists()) {
			return;
		}

		try {
			FileInputStream fis = openFileInput(filename);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// 读取对象
			Object obj = ois.readObject();
			updateUI((UIStorePromotions[]) obj, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * List adapter for the main list. Its rows are ListData: store, offer and "more" rows in
	 * TYPE_MAIN, or deal rows in TYPE_INDEX.
	 */
	class NearbyAdapter extends BaseAdapter {
		private ArrayList<ListData> data;

		private LayoutInflater		inflater;

		public NearbyAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public ArrayList<ListData> getData() {
			// The backing list is created lazily, so callers can clear or fill it before anything
			// is shown.
			if (data == null) {
				data = new ArrayList<>();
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
		public View getView(int position, View contentView, ViewGroup parent) {
			HolderView holder = null;
			// A recycled view is reused only when it carries a holder. Which layout it holds
			// follows TYPE, which does not change during the activity's life.
			if (contentView == null || contentView.getTag() == null) {
				if (TYPE == TYPE_MAIN) {
					contentView = inflater.inflate(R.layout.lv_item_coupon, null);
					holder = new HolderView();
					holder.llmore = contentView.findViewById(R.id.ll_more);
					holder.llTitle = contentView.findViewById(R.id.ll_title);
					holder.llMoreTxt = (TextView) contentView.findViewById(R.id.ll_more_txt);
					holder.llMoreTxt.setText(R.string.txt_store_more_activity);
					holder.imgArrow = (ImageView) contentView.findViewById(R.id.img_arrow);
					holder.imgArrow.setImageDrawable(getResources().getDrawable(R.drawable.category_arrowdown));

					holder.store = (TextView) contentView.findViewById(R.id.tv1);
					holder.distance = (TextView) contentView.findViewById(R.id.tv2);
					holder.icon = (ImageView) contentView.findViewById(R.id.icon);
					holder.photo = (ImageView) contentView.findViewById(R.id.photo);
				} else if (TYPE == TYPE_INDEX) {
					contentView = inflater.inflate(R.layout.lv_item_store_mt, null);
					holder = new HolderView();
					holder.ll_group = (LinearLayout) contentView.findViewById(R.id.ll_group);
					holder.groupicon = (ImageView) contentView.findViewById(R.id.groupicon);
					holder.tv_group = (TextView) contentView.findViewById(R.id.tv_group);

					holder.photo = (ImageView) contentView.findViewById(R.id.photo);
					// 距离
					holder.distance = (TextView) contentView.findViewById(R.id.tv_store_distance);
					// 商家
					holder.store = (TextView) contentView.findViewById(R.id.tv_store_name);
					// 描述
					holder.store_desc = (TextView) contentView.findViewById(R.id.tv_store_desc);
					// 价格
					holder.price = (TextView) contentView.findViewById(R.id.tv_store_price);
					// 价值
					holder.value = (TextView) contentView.findViewById(R.id.tv_store_value);
					// 销量
					holder.sales_num = (TextView) contentView.findViewById(R.id.tv_store_sales);
				}
				contentView.setTag(holder);
			} else {
				holder = (HolderView) contentView.getTag();
			}

			// A recycled row may have shown another row kind, so every branch sets the visibility
			// of the title, photo and "more" parts again.
			if (TYPE == TYPE_MAIN) {
				ListData item = getItem(position);
				if (item.type == 1) {// 商铺头
					holder.llTitle.setVisibility(View.VISIBLE);
					holder.photo.setVisibility(View.GONE);
					holder.llmore.setVisibility(View.GONE);

					// Clears any image left from the view's previous use before the store icon is
					// loaded.
					holder.photo.setImageURI(null);
					holder.store.setText(String.format(Locale.getDefault(), "%s  [%s]", item.store.storeName,
							item.store.districtName));
					holder.distance.setText(ZrpApplication.formatDistance(item.store.distance));
					if (item.store.storeIconURL != null && item.store.storeIconURL.length() > 0) {
						ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.store.storeIconURL, holder.icon);
					}
				} else if (item.type == 3) {// 更多优惠信息
					holder.llTitle.setVisibility(View.GONE);
					holder.photo.setVisibility(View.GONE);
					holder.llmore.setVisibility(View.VISIBLE);

					holder.photo.setImageURI(null);
					holder.icon.setImageURI(null);
				} else if (item.type == 2) {
					holder.llTitle.setVisibility(View.GONE);
					holder.photo.setVisibility(View.VISIBLE);
					holder.llmore.setVisibility(View.GONE);

					holder.photo.setImageResource(R.drawable.default_shade);
					if (item.sale.adImageURL != null && item.sale.adImageURL.length() > 0) {
						holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
						// Ad images are shown at the full width stored in ZrpApplication.sWidth
						// and at half that height. For example, a width of 1080 gives a 1080 by
						// 540 photo.
						holder.photo.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
						ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.sale.adImageURL, holder.photo);
					}
				}
			} else if (TYPE == TYPE_INDEX) {
				// The group block is never used in this mode.
				holder.ll_group.setVisibility(View.GONE);
				MTDealBean item = getItem(position).bean;
				ImageLoaderUtil.displayImage(item.deal_img, holder.photo);
				holder.store.setText(TextUtils.isEmpty(item.deal_title) ? "" : item.deal_title);
				holder.store_desc.setText(TextUtils.isEmpty(item.deal_desc) ? "" : item.deal_desc);
				holder.price.setText(TextUtils.isEmpty(item.price) ? "" : item.price);
				String value = String.format(getString(R.string.str_value_price),
						TextUtils.isEmpty(item.value) ? "0" : item.value);
				holder.value.setText(value);
				holder.value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				String sales_num = String.format(getString(R.string.str_sales_number),
						TextUtils.isEmpty(item.sales_num) ? "0" : item.sales_num);
				holder.sales_num.setText(sales_num);
				// 计算距离
				Location loc = ZrpApplication.getLastLocation();
				// Distance is set only when there is a last location and both shop coordinates are
				// present. Unparseable coordinates are caught and skipped, leaving it empty.
				holder.distance.setText("");
				// AMapUtils.calculateLineDistance returns metres as a float. It is cut to whole
				// metres before formatting, so 152.8 becomes 152.
				if (loc != null && !TextUtils.isEmpty(item.shop_lat) && !TextUtils.isEmpty(item.shop_long)) {
					try {
						LatLng pos1 = new LatLng(loc.getLatitude(), loc.getLongitude());
						LatLng pos2 = new LatLng(Double.parseDouble(item.shop_lat), Double.parseDouble(item.shop_long));
						float distance = AMapUtils.calculateLineDistance(pos1, pos2);
						holder.distance.setText(ZrpApplication.formatDistance((int) distance));
					} catch (Exception e) {
					}
				}
			}
			return contentView;
		}
	}

	// 分类列表项视图
	class HolderType {
		public ImageView	icon;
		public TextView		name;
		public ImageView	arrow;
	}

	/**
	 * One holder type serves both row layouts. Only the fields looked up for the current TYPE are
	 * set, and the rest stay null.
	 */
	class HolderView {
		// mt
		public View			ll_group;
		public ImageView	groupicon;
		public TextView		tv_group, value, sales_num, store_desc, price;

		public View			llmore;
		public View			llTitle;
		public View			llContent;
		public TextView		llMoreTxt;
		public ImageView	imgArrow;

		public TextView		store, distance, viewnum, desc;
		public ImageView	icon;
		public ImageView	photo;
	}

	@Override
	protected int getContentViewResource() {

		return R.layout.activity_nearby;
	}

	// 控件初始化
	@Override
	protected void findViews() {
		rl_mask = findViewById(R.id.rl_mask);
		tvTitle = ((TextView) findViewById(R.id.tv1));
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		ivRight = (ImageView) findViewById(R.id.iv_right);

		llSelect = findViewById(R.id.ll_select);

		tvClass = ((TextView) findViewById(R.id.tv_type1));
		tvDistrict = ((TextView) findViewById(R.id.tv_type2));
		tvOrder = ((TextView) findViewById(R.id.tv_type3));

		listType1 = (ListView) findViewById(R.id.listType1);
		listType2 = (ListView) findViewById(R.id.listType2);
		listView = (XListView) findViewById(R.id.listview);

		// Passing 0 turns off the list's cache colour hint, so scrolling does not draw a solid
		// background behind the rows.
		listView.setCacheColorHint(0);

		llPosition = (LinearLayout) findViewById(R.id.ll_position);
		ivClosePosition = (ImageView) findViewById(R.id.iv_closeposition);
	}

	// listener设置
	@Override
	protected void bindListener() {
		ivLeft.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tvClass.setOnClickListener(this);
		tvDistrict.setOnClickListener(this);
		tvOrder.setOnClickListener(this);
		llSelect.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		listType1.setOnItemClickListener(this);
		listType2.setOnItemClickListener(this);
		
		// Refresh goes back to page 1. Load-more moves to the next page and passes true, which
		// case 102 reads as "append".
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentPage = 1;
				getData();
			}

			@Override
			public void onLoadMore() {
				currentPage++;
				getData(true);
			}
		});
		// In TYPE_MAIN load-more starts off and is turned on by case 111 only after a full page
		// arrives.
		listView.setPullLoadEnable(TYPE==TYPE_INDEX?true:false);
		listView.setPullRefreshEnable(true);
	}

	// 其他初始化等
	@SuppressWarnings("deprecation")
	@Override
	protected void init() {
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(R.drawable.back);
		if (TYPE == TYPE_MAIN) {
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.drawable.search);
		} else if (TYPE == TYPE_INDEX) {
			ivRight.setVisibility(View.GONE);
			tvOrder.setText(R.string.txt_order_sales_num);
		}

		// The adapters must exist before readCache, because updateUI writes into adapter.
		inflater = getLayoutInflater();

		adapter = new NearbyAdapter(inflater);
		listView.setAdapter(adapter);

		adapterType1 = new TypeAdapter(inflater, true);
		listType1.setAdapter(adapterType1);

		adapterType2 = new TypeAdapter(inflater, false);
		listType2.setAdapter(adapterType2);
		// In TYPE_MAIN a cached store page is shown at once. The getData call below replaces it
		// when the network answers.
		readCache("nearcache");

		// Sort id 1 is the first option in both modes, and it is what the order list highlights at
		// first.
		curOrderId = 1;

		if (this.getIntent() != null) {
			// A TopClassId of 0 matches the leading "all" entry of the category list, so no
			// category filter is applied.
			curTopClassId = this.getIntent().getIntExtra("TopClassId", 0);
			curTopClassName = this.getIntent().getStringExtra("TopClassName");
			tvClass.setText(this.getIntent().getStringExtra("TopClassName"));
			tvTitle.setText(this.getIntent().getStringExtra("TopClassName"));
		}
		// Category and district lists can only be requested for a known city. Without one the
		// first two tabs open with only their "all" entry.
		if (ZrpApplication.getCurrentCity() != null) {
			String temp = "http://203.0.113.10/server/server/store/category/list/" + ZrpApplication.getCurrentCity().id;
			// 获取分类信息
			GetDataUtils.getCategory(NearbyActivity.this, handler, temp);

			temp = "http://203.0.113.10/server/server/store/district/list/" + ZrpApplication.getCurrentCity().id;
			// 获取商圈信息
			GetDataUtils.getDistrict(NearbyActivity.this, handler, temp);
		}

		adapter.notifyDataSetChanged();

		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_closeposition:
				llPosition.setVisibility(View.GONE);
				break;
			case R.id.iv_left:
				this.finish();
				break;
			case R.id.tv_type1:
			case R.id.tv_type2:
			case R.id.tv_type3:
				// Tapping the tab that is already open closes the panel. Tapping any other tab
				// loads that tab's options and opens the panel.
				if (v.getId() == curClickView && llSelect.getVisibility() == View.VISIBLE) {
					resetTopTypes();
					llSelect.setVisibility(View.GONE);
				} else {
					curClickTopIndex = 0;
					resetTopTypes();

					v.setSelected(true);
					((TextView) v).setTextColor(getResources().getColor(R.color.bg_red));
					llSelect.setVisibility(View.VISIBLE);
					showTopTypeData(v.getId());
				}
				break;
			case R.id.ll_select:
				// Tapping the panel area itself closes it and drops any sub list that is showing,
				// so the next panel opening starts at the top level.
				if (curClickTopIndex != 0) {
					curClickTopIndex = 0;
					adapterType2.getData().clear();
					adapterType2.notifyDataSetChanged();
				}
				resetTopTypes();

				llSelect.setVisibility(View.GONE);
				break;
			case R.id.iv_right:
				Intent intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
				break;
		}
	}

	private void resetTopTypes() {
		tvClass.setSelected(false);
		tvDistrict.setSelected(false);
		tvOrder.setSelected(false);

		tvClass.setTextColor(getResources().getColor(R.color.title_text_lightgray));
		tvDistrict.setTextColor(getResources().getColor(R.color.title_text_lightgray));
		tvOrder.setTextColor(getResources().getColor(R.color.title_text_lightgray));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		switch (adapterView.getId()) {
			case R.id.listType1:
				afterClickedTopTypes(position);
				break;
			case R.id.listType2:
				afterClickedSubTypes(position);
				adapterType2.notifyDataSetChanged();
				break;
			case R.id.listview:
				// The list's positions run one ahead of the adapter's. Position 0 and any position
				// past the data are ignored.
				int realPosition = position - 1;
				if (realPosition < 0 || realPosition >= adapter.getCount()) {
					return;
				}
				ListData item = adapter.getItem(realPosition);
				if (TYPE == TYPE_INDEX) {// 团购跳转
					MTDealBean bean = item.bean;
					if(bean!=null){
						Intent intent = new Intent(this, WebActivity.class);
						intent.putExtra("Title", "团购推荐");
						intent.putExtra("Url", bean.deal_url);
						startActivity(intent);
					}
				} else if (TYPE == TYPE_MAIN) {
					if (item.type == 2) {
						if (item.sale != null) {
							// Offer type 1 opens a promotion detail screen and type 2 a coupon
							// detail screen. Other types do nothing.
							if (item.sale.type == 1) {
								Intent intention1 = new Intent(this, PromotionDetailActivity.class);
								intention1.putExtra("PromotionId", item.sale.id);
								startActivity(intention1);
							} else if (item.sale.type == 2) {
								Intent intention1 = new Intent(this, CouponDetailActivity.class);
								intention1.putExtra("CouponId", item.sale.id);
								startActivity(intention1);
							}
						}
					} else if (item.type == 3) {
						// Marks the store as expanded and rebuilds from storesResult without
						// clearing expansions, so this store's "more" row becomes its remaining
						// offers.
						expandsStores.add(item.store.storeId);
						updateUI(storesResult, false);
					}
				}
				break;
		}
	}

	/**
	 * showTopTypeData also sets curClickView. So when category or district data arrives, the
	 * panel's content switches to that tab even if the panel is closed.
	 */
	private void updateCategory(Category[] temp) {
		categories = temp;
		showTopTypeData(R.id.tv_type1);
	}

	private void updateDistrict(District[] temp) {
		districts = temp;
		showTopTypeData(R.id.tv_type2);
	}

	/**
	 * Flattens stores into rows: a header (type 1), then the first offer (type 2). After that come
	 * either all remaining offers, if the store is expanded, or a single "more" row (type 3). For
	 * example, a store with 3 offers that is not expanded gives header, offer, more. Stores
	 * without offers give no rows.
	 */
	private void updateUI(UIStorePromotions[] temp, boolean isrefresh) {
		if (expandsStores == null) {
			expandsStores = new ArrayList<>();
		}
		if (isrefresh) {
			expandsStores.clear();
		}

		storesResult = temp;
		adapter.getData().clear();

		if (temp != null && temp.length > 0) {
			for (int i = 0; i < temp.length; i++) {
				UIStorePromotions store = temp[i];
				if (store.couponsAndSaleses != null && store.couponsAndSaleses.length > 0) {
					adapter.getData().add(new ListData(1, store.store, null));
					for (int j = 0; j < store.couponsAndSaleses.length; j++) {
						if (j > 0) {
							if (!expandsStores.contains(store.store.storeId)) {
								adapter.getData().add(new ListData(3, store.store, null));
								break;
							} else {
								adapter.getData().add(new ListData(2, store.store, store.couponsAndSaleses[j]));
							}
						} else {
							adapter.getData().add(new ListData(2, store.store, store.couponsAndSaleses[j]));
						}
					}
				}
			}
		}

		adapter.notifyDataSetChanged();

		rl_mask.setVisibility(View.GONE);
	}

	private void showTopTypeData(int clickId) {
		// The sub list is emptied first, so a sub list from the previous tab is never left
		// showing.
		adapterType2.getData().clear();
		adapterType2.notifyDataSetChanged();

		curClickView = clickId;
		switch (curClickView) {
			default:
				break;
			case R.id.tv_type1:
				listType2.setVisibility(View.VISIBLE);

				adapterType1.getData().clear();
				// Index 0 is a synthetic "all" entry with id 0. Because of it, category i sits at
				// adapter index i + 1.
				adapterType1.getData().add(new TypeData(0, getString(R.string.txt_item_allclass), 1, ""));
				int curIndex = 0;
				if (categories != null) {
					for (int i = 0; i < categories.length; i++) {
						adapterType1.getData().add(
								new TypeData(categories[i].id, categories[i].name, 1, categories[i].iconURL));
						if (curTopClassId == categories[i].id) {
							// Remembers where the already chosen category sits so its sub list
							// opens with it. For example, with ids [5, 8] and curTopClassId 8,
							// curIndex becomes 2.
							curIndex = i + 1;
						}
					}
				}
				adapterType1.notifyDataSetChanged();
				if (curIndex > 0) {
					showSubTypeData(curIndex);
				}
				break;
			case R.id.tv_type2:
				if (TYPE == TYPE_MAIN) {
					listType2.setVisibility(View.VISIBLE);
				} else if (TYPE == TYPE_INDEX) {
					// In TYPE_INDEX districts have no sub level, so only the top list is shown.
					listType2.setVisibility(View.GONE);
				}

				adapterType1.getData().clear();
				adapterType1.getData().add(new TypeData(0, getString(R.string.txt_item_alldestrict), 2, ""));
				int curIndex2 = 0;
				if (districts != null) {
					for (int i = 0; i < districts.length; i++) {
						adapterType1.getData().add(new TypeData(districts[i].id, districts[i].name, 2, null));
						if (curTopDistrictId == districts[i].id) {
							curIndex2 = i + 1;
						}
					}
				}
				adapterType1.notifyDataSetChanged();
				if (curIndex2 > 0) {
					showSubTypeData(curIndex2);
				}
				break;
			case R.id.tv_type3:
				listType2.setVisibility(View.GONE);

				adapterType1.getData().clear();
				// Both modes offer four sort options with ids 1 to 4. Only their labels differ,
				// and the id goes to the server as the order value.
				if (TYPE == TYPE_MAIN) {
					adapterType1.getData().add(new TypeData(1, getString(R.string.txt_order_nearest), 3, ""));
					adapterType1.getData().add(new TypeData(2, getString(R.string.txt_order_comment), 3, ""));
					adapterType1.getData().add(new TypeData(3, getString(R.string.txt_order_latest), 3, ""));
					adapterType1.getData().add(new TypeData(4, getString(R.string.txt_order_lookat), 3, ""));
				} else if (TYPE == TYPE_INDEX) {
					adapterType1.getData().add(new TypeData(1, getString(R.string.txt_order_sales_num), 3, ""));
					adapterType1.getData().add(new TypeData(2, getString(R.string.txt_order_price_high), 3, ""));
					adapterType1.getData().add(new TypeData(3, getString(R.string.txt_order_price_low), 3, ""));
					adapterType1.getData().add(new TypeData(4, getString(R.string.txt_order_distance), 3, ""));
				}
				adapterType1.notifyDataSetChanged();
				break;
		}
	}

	private void showSubTypeData(int clickIndex) {
		// Selecting the top entry already expanded does nothing, which avoids rebuilding the same
		// sub list.
		if (clickIndex == curClickTopIndex) {
			return;
		} else {
			curClickTopIndex = clickIndex;
			adapterType2.getData().clear();

			switch (curClickView) {
				case R.id.tv_type1:
					if (categories != null) {
						if (curClickTopIndex > 0) {
							// Sub lists start with their own "all" entry with id 0.
							// afterClickedSubTypes treats it as "the top entry without a sub
							// filter".
							adapterType2.getData().add(new TypeData(0, getString(R.string.txt_item_all), 4, ""));
						}
						// Takes the id of the chosen top row and looks for the category with that
						// id to list its second-level entries.
						int id = adapterType1.getItem(curClickTopIndex).id;
						for (int i = 0; i < categories.length; i++) {
							if (categories[i].id == id) {
								if (categories[i].secondCategories != null) {
									for (int j = 0; j < categories[i].secondCategories.length; j++) {
										adapterType2.getData().add(
												new TypeData(categories[i].secondCategories[j].id,
														categories[i].secondCategories[j].name, 4, null));
									}
									continue;
								}
								break;
							}
						}
					}
					adapterType2.notifyDataSetChanged();
					break;
				case R.id.tv_type2:
					if (districts != null) {
						if (curClickTopIndex > 0) {
							adapterType2.getData().add(new TypeData(0, getString(R.string.txt_item_all), 4, ""));
						}

						// Same lookup as for categories, using the district id and that district's
						// businessCircles as the sub entries.
						int id = adapterType1.getItem(curClickTopIndex).id;
						for (int i = 0; i < districts.length; i++) {
							if (districts[i].id == id) {
								if (districts[i].businessCircles != null) {
									for (int j = 0; j < districts[i].businessCircles.length; j++) {
										adapterType2.getData().add(
												new TypeData(districts[i].businessCircles[j].id,
														districts[i].businessCircles[j].name, 4, null));
									}
									continue;
								}
								break;
							}
						}
					}
					adapterType2.notifyDataSetChanged();
					break;
			}
		}
	}

	private void afterClickedTopTypes(int clickIndex) {
		switch (curClickView) {
			case R.id.tv_type1:
				// Row 0 is the "all" entry. It clears both the class filter and the sub-class
				// filter and fetches page 1 straight away, with no sub list shown.
				if (clickIndex <= 0) {
					currentPage = 1;

					curClickTopIndex = 0;
					curTopClassId = 0;
					curTopClassName = "";
					curSubClassId = 0;
					curSubClassName = "";
					tvClass.setText(R.string.txt_item_allclass);
					tvTitle.setText(R.string.txt_item_allclass);
					adapterType2.getData().clear();
					adapterType2.notifyDataSetChanged();
					getData();
				} else {
					showSubTypeData(clickIndex);
				}
				break;
			case R.id.tv_type2:
				// The "all" entry clears both district filters and fetches page 1.
				if (clickIndex <= 0) {
					currentPage = 1;
					curClickTopIndex = 0;
					curTopDistrictId = 0;
					curTopDistrictName = "";
					curSubDistrictId = 0;
					tvDistrict.setText(R.string.txt_item_alldestrict);
					adapterType2.getData().clear();
					adapterType2.notifyDataSetChanged();
					getData();
				} else if (TYPE == TYPE_MAIN) {
					showSubTypeData(clickIndex);
				} else if (TYPE == TYPE_INDEX) {
					// In TYPE_INDEX a district pick is final and fetches at once. Picking the
					// district already chosen returns before the adapter is refreshed.
					if(clickIndex!=curClickTopIndex){
						curClickTopIndex = clickIndex;
						curTopDistrictId = adapterType1.getData().get(curClickTopIndex).id;
						curTopDistrictName = adapterType1.getData().get(curClickTopIndex).className;
						if (curTopDistrictId > 0) {
							tvDistrict.setText(adapterType1.getData().get(clickIndex).className);
						} else {
							tvDistrict.setText(adapterType1.getData().get(curClickTopIndex).className);
						}
						getData();
					}else{
						return;
					}
				}
				break;
			case R.id.tv_type3:
				currentPage = 1;

				// A sort pick takes the row's id, 1 to 4, and fetches page 1.
				curOrderId = adapterType1.getData().get(clickIndex).id;
				tvOrder.setText(adapterType1.getData().get(clickIndex).className);
				getData();
				break;
		}
		adapterType1.notifyDataSetChanged();
	}

	private void afterClickedSubTypes(int clickIndex) {
		switch (curClickView) {
			case R.id.tv_type1:
				// The top selection is committed only now, together with the sub pick, from the
				// row stored in curClickTopIndex. Opening a sub list without picking a row changes
				// no filter.
				curTopClassId = adapterType1.getData().get(curClickTopIndex).id;
				curTopClassName = adapterType1.getData().get(curClickTopIndex).className;
				curSubClassId = adapterType2.getData().get(clickIndex).id;
				curSubClassName = adapterType2.getData().get(clickIndex).className;
				// A sub id of 0 is the sub list's "all" entry, so the tab and title show the top
				// entry's name.
				if (curSubClassId > 0) {
					tvClass.setText(adapterType2.getData().get(clickIndex).className);
					tvTitle.setText(adapterType2.getData().get(clickIndex).className);
				} else {
					tvClass.setText(adapterType1.getData().get(curClickTopIndex).className);
					tvTitle.setText(adapterType1.getData().get(curClickTopIndex).className);
				}
				break;
			case R.id.tv_type2:
				curTopDistrictId = adapterType1.getData().get(curClickTopIndex).id;
				curTopDistrictName = adapterType1.getData().get(curClickTopIndex).className;
				curSubDistrictId = adapterType2.getData().get(clickIndex).id;
				if (curSubDistrictId > 0) {
					tvDistrict.setText(adapterType2.getData().get(clickIndex).className);
				} else {
					tvDistrict.setText(adapterType1.getData().get(curClickTopIndex).className);
				}
				break;
			default:
				break;
		}
		// Any new sub filter starts again from page 1.
		currentPage = 1;
		// 刷新listview
		getData();
	}

	private void getData() {
		getData(false);
	}

	private void getData(boolean isLoadmore) {
		// Every fetch closes the panel and resets the tab highlighting, whatever triggered it.
		curClickTopIndex = 0;
		resetTopTypes();

		llSelect.setVisibility(View.GONE);
		if (TYPE == TYPE_MAIN) {
			String temp = "http://203.0.113.10/server/server/nearby/store/list";
			PostBodyNearby body = new PostBodyNearby();
			// Coordinates are sent only when a last location is known. Otherwise the body keeps
			// its field defaults.
			if (ZrpApplication.getLastLocation() != null) {
				body.lat = ZrpApplication.getLastLocation().getLatitude();
				body.lng = ZrpApplication.getLastLocation().getLongitude();
			}
			if (ZrpApplication.getCurrentCity() == null) {
				ZrpApplication.showToast(R.string.pmt_not_select_city);
			} else {
				body.cityId = ZrpApplication.getCurrentCity().id;
				body.rootCategoryId = curTopClassId;
				body.sencondCategoryId = curSubClassId;
				body.districId = curTopDistrictId;
				body.circleId = curSubDistrictId;
				body.orderBy = curOrderId;
				body.pageNo = currentPage;
				body.pageSize = 10;

				GetDataUtils.getNearbyList(NearbyActivity.this, handler, temp, new Gson().toJson(body));

				// On page 1 the old rows are cleared right after the request is sent, so the list
				// is empty until the response arrives.
				if (currentPage == 1) {
					adapter.getData().clear();
					adapter.notifyDataSetChanged();
				}
			}
		} else if (TYPE == TYPE_INDEX) {
			if (ZrpApplication.getCurrentCity() == null) {
				ZrpApplication.showToast(R.string.pmt_not_select_city);
				return;
			}
			// The index-mode request takes a 1-based start index instead of a page number. For
			// example, page 3 with page size 10 gives 21.
			int i = (currentPage - 1) * 10 + 1;
			// A name equal to the literal 全部 is sent as an empty string. The name field itself is
			// changed, not only the value sent.
			if ("全部".equals(curTopClassName)) {
				curTopClassName = "";
			}
			if ("全部".equals(curSubClassName)) {
				curSubClassName = "";
			}
			if ("全部".equals(curTopDistrictName)) {
				curTopDistrictName = "";
			}
			
			String temp = UrlUtils.getMTIndexDataUrl(ZrpApplication.getCurrentCity().name,curTopClassName,i,10,curTopDistrictName,curSubClassName,curOrderId);
			// The bundle is attached only for load-more requests. Case 102 treats a missing flag
			// as a fresh list.
			Bundle extra = null;
			if(isLoadmore){
				extra = new Bundle();
				extra.putBoolean("is_loadmore", isLoadmore);
			}
			GetDataUtils.getMTO2ohpData(NearbyActivity.this, handler, temp,extra);
		}
	}

	// 列表项数据类
	class ListData {
		public UIStore					store;
		public StoreCouponAndSales	sale;
		public MTDealBean				bean;
		public int						type;							// 类型，1代表店铺，2代表优惠，3代表更多优惠

		/**
		 * When store is null neither store nor sale is stored. Only the type is kept.
		 */
		public ListData(int type, UIStore store, StoreCouponAndSales sale) {
			if (store != null) {
				this.store = store;
				this.sale = sale;
			}
			this.type = type;
		}

		/**
		 * Deal rows leave type at 0. getView and onItemClick read type only in TYPE_MAIN.
		 */
		public ListData(MTDealBean bean) {
			this.bean = bean;
		}
	}

	// 一级分类和二级分类的数据类
	class TypeData {
		public int		id;
		public String	className;
		/**
		 * Row kind: 1 is a category (with an icon), 2 a district (with an arrow), 3 a sort option,
		 * 4 a sub entry. In TypeAdapter, kinds 3 and 4 show neither icon nor arrow.
		 */
		public int		type;
		public String	iconPath;

		public TypeData(int id, String className, int type, String iconPath) {
			this.id = id;
			this.type = type;
			this.className = className;
			this.iconPath = iconPath;
		}
	}

	// 分类数据适配器
	class TypeAdapter extends BaseAdapter {
		private ArrayList<TypeData>	data;

		private LayoutInflater		inflater;

		/**
		 * True for the top-level list and false for the sub list. It decides which selection
		 * fields drive row highlighting.
		 */
		private boolean				isTop;

		public TypeAdapter(LayoutInflater inflater, boolean isTop) {
			this.inflater = inflater;
			this.isTop = isTop;
		}

		public ArrayList<TypeData> getData() {
			if (data == null) {
				data = new ArrayList<>();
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

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			// A new view is inflated on every call, so recycled views are not reused. The holder
			// is only attached as a tag.
			contentView = inflater.inflate(R.layout.lv_item_text, null);
			HolderType holder = new HolderType();
			holder.name = (TextView) contentView.findViewById(R.id.tv_text);
			holder.icon = (ImageView) contentView.findViewById(R.id.iv_icon);
			holder.arrow = (ImageView) contentView.findViewById(R.id.iv_arrow);
			contentView.setTag(holder);

			TypeData item = getItem(position);
			holder.name.setText(item.className);
			if (item.type == 1) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.GONE);
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.iconPath, holder.icon);
			} else if (item.type == 2) {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
			}

			if (isTop) {
				// While a sub list is open, the top row it belongs to is highlighted. Otherwise
				// the row whose id equals the committed selection is highlighted, so the "all" row
				// (id 0) is lit when no filter is set.
				if (curClickTopIndex > 0) {
					// 0xffe8e8e8 is an opaque light grey, and 0x00000000 is fully transparent.
					contentView.setBackgroundColor(curClickTopIndex == position ? 0xffe8e8e8 : 0x00000000);
				} else {
					if (curClickView == R.id.tv_type1) {
						contentView.setBackgroundColor(curTopClassId != item.id ? 0x00000000 : 0xffe8e8e8);
					} else if (curClickView == R.id.tv_type2) {
						contentView.setBackgroundColor(curTopDistrictId != item.id ? 0x00000000 : 0xffe8e8e8);
					} else if (curClickView == R.id.tv_type3) {
						contentView.setBackgroundColor(curOrderId != item.id ? 0x00000000 : 0xffe8e8e8);
					}
				}
			} else {
				// Sub rows light up when their id equals the committed sub filter of the open tab.
				// A sub id of 0 therefore lights the sub list's "all" entry.
				if (curClickView == R.id.tv_type1) {
					contentView.setBackgroundColor(curSubClassId != item.id ? 0x00000000 : 0xffe8e8e8);
				} else if (curClickView == R.id.tv_type2) {
					contentView.setBackgroundColor(curSubDistrictId != item.id ? 0x00000000 : 0xffe8e8e8);
				}
			}
			return contentView;
		}
	}

	class NetBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reacts only to the connectivity-change action. It fetches again only when the active
			// network is both available and connected.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					if (info.isConnected()) {
						getData();
					}
				}
			}
		}
	}
}
