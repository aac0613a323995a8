/*
 * Shows the home screen: it fetches a home-page payload, keeps it as a serialized object in an
 * app-private file, and rebuilds a list plus a header of category tiles, service tiles, theme
 * tiles, a time-limited countdown and an advertisement carousel from it. Both the cached copy read
 * in onCreate and a handler message carrying a UIHomePage go through runUpdateUI, which posts
 * updateUI onto the handler. The handler also runs three timers: a countdown tick every second, a
 * carousel advance five seconds after the pager goes idle, and hiding the address banner five
 * seconds after it is set. Clicks on the carousel and countdown read state that updateUI and the
 * timers keep: arrayPictures and pictureIndex for the carousel, and timeReceiveHomedata, actIndex
 * and actSurplus for the countdown.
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
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.ViewPagerAdapter;
import com.jalrorex.app.content.PostBodyHome;
import com.jalrorex.app.content.StoreCouponAndSales;
import com.jalrorex.app.content.UIAdvertisement;
import com.jalrorex.app.content.UIHomePage;
import com.jalrorex.app.content.UIRootCategory;
import com.jalrorex.app.content.UIStorePromotions;
import com.jalrorex.app.content.UIThemeActivity;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.ui.EveryDayAwardActivity;
import com.jalrorex.app.ui.ExchangeActivity;
import com.jalrorex.app.ui.MyCouponListActivity;
import com.jalrorex.app.ui.MyCouponsActivity;
import com.jalrorex.app.ui.NearbyActivity;
import com.jalrorex.app.ui.PromotionDetailActivity;
import com.jalrorex.app.ui.StoreDetailActivity;
import com.jalrorex.app.ui.ThematicActivity;
import com.jalrorex.app.ui.TimeTOReceiveActivity;
import com.jalrorex.app.ui.WebActivity;
import com.jalrorex.app.utils.DataObserver;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.utils.PeriodTimeUtil;
import com.jalrorex.app.utils.SortMap;
import com.jalrorex.app.view.IconTextView;
import com.jalrorex.app.view.XListView;
import com.jalrorex.entity.TimeReceiveHome;
import com.jalrorex.entity.TimeReceives;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class HomeFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, Observer {
	/**
	 * Message codes handled in switchMessage; TIME_RECEIVE_DATA re-posts itself after each tick,
	 * and MSG_TIMER_TICK is kept to one pending copy by sendDelayedMessage.
	 */
	private final static int TIME_RECEIVE_DATA = 666;
	private final static int MSG_REFRESH_DATA = 999;
	private final static int MSG_TIMER_TICK = 1000;
	private final static int MSG_CLOSE_ADDR = 1001;
	private XListView listView;
	private HomeAdapter adapter;
	/**
	 * Four horizontal slides built in init, each lasting delayMllisecond: in from the left, out to
	 * the right, in from the right, and out to the left.
	 */
	private Animation[] animations = new Animation[4];
	private int delayMllisecond = 500;
	private View rl_mask;

	private Boolean isExpand;

	private View listHeader;
	private ViewPager viewPage;
	private LinearLayout ll_time_to_receive;
	private IconTextView[] itvAssistant;
	private ImageView ivClosePosition;
	/**
	 * Ten page dots for the carousel; updateUI and initViews cap the number of advertisement pages
	 * at ten to match this array.
	 */
	private ImageView[] ivIndicates;
	private ImageView[] ivActivity;
	private TextView tvPosition;
	private TextView tv_end;
	private TextView tv_hour;
	private TextView tv_minute;
	private TextView tv_second;
	private LinearLayout llClass;
	private LinearLayout llAssistant;
	private LinearLayout llPosition;
	private LinearLayout llThematics;
	private List<View> views;
	private ViewPagerAdapter vpAdapter;
	private IconTextView[] itvClass;
	private DisplayMetrics metric = new DisplayMetrics();

	/**
	 * Advertisements currently in the carousel; pictureIndex is the page shown, kept in step by
	 * onPageSelected and setCurrentAdvImage and read by linkAdverticeUrl.
	 */
	private UIAdvertisement[] arrayPictures;
	private int pictureIndex;

	/**
	 * Dispatches handler messages; the refresh request and the timers all come through here, so UI
	 * work stays on the handler's thread.
	 */
	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH_DATA:
			requestData();
			break;
		// A message 101 with arg1 == 1 carries a UIHomePage in obj. The mask is hidden and the
		// refresh stopped for any arg1, so the pull-to-refresh spinner also ends when arg1 is not
		// 1.
		case 101:
			if (msg.arg1 == 1) {
				runUpdateUI((UIHomePage) msg.obj);
				if (msg.obj != null) {
					// The same object that was posted for display is written to the cache, so the
					// next onCreate shows it before the network answers.
					writeCache(msg.obj, "homecache");
				}
			}
			rl_mask.setVisibility(View.GONE);
			listView.stopRefresh();
			break;
		case TIME_RECEIVE_DATA:
			resolvePerTime(timeReceiveHomedata);
			// Rescheduling after every tick keeps the countdown moving once per second.
			handler.sendEmptyMessageDelayed(TIME_RECEIVE_DATA, 1000);
			break;
		case MSG_CLOSE_ADDR:
			llPosition.setVisibility(View.GONE);
			break;
		case MSG_TIMER_TICK:
			setCurrentAdvImage();
			break;
		}
	}

	/**
	 * 缓存数据
	 * 
	 * @param obj
	 */
	private void writeCache(Object obj, String cacheName) {
		// Serializes obj with ObjectOutputStream into the app-private file cacheName, replacing
		// the earlier contents; obj must be Serializable, otherwise the exception is printed and
		// nothing is stored. The exists/createNewFile test skips the write only when the file is
		// missing and cannot be created.
		try {
			File file = new File(getActivity().getFilesDir(), cacheName);
			if (file.exists() || file.createNewFile()) {
				FileOutputStream fos = getActivity().openFileOutput(cacheName,
						Context.MODE_PRIVATE); // 获得FileOutputStream
				// 将要存储的对象写入file关联的流对象中
				ObjectOutputStream oos = new ObjectOutputStream(fos); // 将对象存储到流对象中
				oos.writeObject(obj);
				oos.flush();
				oos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cache is read before the observer is registered, so a stored page can be shown first
		// and then replaced by fresh data.
		readCache("homecache");
		DataObserver.getInstance().addObserver(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Unregistering here keeps DataObserver from calling back into a destroyed fragment.
		DataObserver.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * 读取缓存中的数据
	 * 
	 * @param cacheName
	 */
	private void readCache(String cacheName) {
		// A missing file does nothing. A stored object that is not a UIHomePage fails the cast,
		// and the exception is printed.
		File file = new File(getActivity().getFilesDir(), cacheName);
		if (file.exists()) {
			try {
				FileInputStream fis = getActivity().openFileInput(cacheName); // 获得FileInputStream
				ObjectInputStream ois = new ObjectInputStream(fis); // 从流中读取对象
				Object obj = ois.readObject();
				runUpdateUI((UIHomePage) obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private TimeReceiveHome timeReceiveHomedata;

	/**
	 * Status 1 shows the address and hides the banner five seconds later; status 2 fetches the
	 * page again; any other status is ignored.
	 */
	@Override
	public void update(int statuc, String address) {
		if (statuc == 1) {
			tvPosition.setText(address);
			handler.sendEmptyMessageDelayed(MSG_CLOSE_ADDR, 5000);
		} else if (statuc == 2) {
			requestData();
		}
	}

	@Override
	public void onClick(View v) {
		// The category and service tiles made in updateUI are given R.id.ll_class and
		// R.id.ll_assistant as ids, which is how their clicks reach the matching cases; their tags
		// carry the data.
		switch (v.getId()) {
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.viewpager:
		case R.id.image:
			linkAdverticeUrl();
			break;
		case R.id.ll_class:
			if (v.getTag() != null) {
				UIRootCategory data = (UIRootCategory) v.getTag();
				Intent intent = new Intent(getActivity(),
						NearbyActivity.class);
				intent.putExtra("TopClassId", data.id);
				intent.putExtra("TopClassName", data.name);
				startActivity(intent);
			}
			break;
		case R.id.ll_assistant:
			if (v.getTag() != null) {
				UIThemeActivity serv = (UIThemeActivity) v.getTag();
				// Type 0 links are parsed by gotoPage as key=number, type 1 links open in
				// WebActivity with an empty title, and other types are ignored.
				if (serv.type == 0) {
					gotoPage(serv.linkURL);
				} else if (serv.type == 1) {
					Intent activity = new Intent(getActivity(),
							WebActivity.class);
					activity.putExtra("Url", serv.linkURL);
					activity.putExtra("Title", "");
					startActivity(activity);
				}
			}
			break;
		case R.id.ll_time_to_receive:

			// Uses actIndex and actSurplus as last set by resolvePerTime. resolvePerTime disables
			// this container while it counts down to a start, so this case is meant for a running
			// activity.
			Intent intent = new Intent(getActivity(),
					TimeTOReceiveActivity.class);
			intent.putExtra("ActId", timeReceiveHomedata.timeReceives[actIndex].id);
			intent.putExtra("SurplusTime", actSurplus);
			startActivity(intent);

			break;
		case R.id.ivActivity1:
		case R.id.ivActivity2:
		case R.id.ivActivity3:
		case R.id.ivActivity4:
			// The tags come from updateUI's theme tiles. Type 0 opens ThematicActivity by id,
			// unlike the service row, which hands its link to gotoPage.
			if (v.getTag() != null) {
				UIThemeActivity thematicdata = (UIThemeActivity) v.getTag();
				if (thematicdata.type == 0) {
					Intent thematic = new Intent(getActivity(),
							ThematicActivity.class);
					thematic.putExtra("ThematicId", thematicdata.id);
					startActivity(thematic);
				} else if (thematicdata.type == 1) {
					Intent thematic = new Intent(getActivity(),
							WebActivity.class);
					thematic.putExtra("Url", thematicdata.linkURL);
					thematic.putExtra("Title", "");
					startActivity(thematic);
				}
			}
			break;
		}
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.bf_home;
	}

	@Override
	protected void findViews(View root) {
		
		// The mask stays visible until the first page of data has been applied.
		rl_mask = root.findViewById(R.id.rl_mask);

		listView = (XListView) root.findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setCacheColorHint(0);// remove background when scrolling
		// The header is added before the adapter is set. onItemClick subtracts 2 from list
		// positions to reach adapter data, so adding or removing header views shifts that offset.
		listHeader = inflater.inflate(R.layout.lv_hd_home, null);
		listView.addHeaderView(listHeader);

		llThematics = (LinearLayout) listHeader.findViewById(R.id.ll_activities);

		ll_time_to_receive = (LinearLayout) listHeader
				.findViewById(R.id.ll_time_to_receive);
		ll_time_to_receive.setOnClickListener(this);
		llPosition = (LinearLayout) listHeader.findViewById(R.id.ll_position);
		tvPosition = (TextView) listHeader.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) listHeader
				.findViewById(R.id.iv_closeposition);

		viewPage = (ViewPager) listHeader.findViewById(R.id.viewpager);
		// The pager height is the screen width divided by 3.2; for a 1080 px wide screen this
		// gives 337 px.
		viewPage.setLayoutParams(new RelativeLayout.LayoutParams(
				ZrpApplication.sWidth, (int) (ZrpApplication.sWidth / 3.2f)));
		llClass = (LinearLayout) listHeader.findViewById(R.id.ll_class);
		llAssistant = (LinearLayout) listHeader.findViewById(R.id.ll_assistant);
		// Hidden until updateUI finds at least one service.
		llAssistant.setVisibility(View.GONE);
		// The first dot starts selected to match page 0; onPageSelected moves the selection later.
		ivIndicates = new ImageView[10];
		ivIndicates[0] = (ImageView) listHeader.findViewById(R.id.iv_indicate0);
		ivIndicates[1] = (ImageView) listHeader.findViewById(R.id.iv_indicate1);
		ivIndicates[2] = (ImageView) listHeader.findViewById(R.id.iv_indicate2);
		ivIndicates[3] = (ImageView) listHeader.findViewById(R.id.iv_indicate3);
		ivIndicates[4] = (ImageView) listHeader.findViewById(R.id.iv_indicate4);
		ivIndicates[5] = (ImageView) listHeader.findViewById(R.id.iv_indicate5);
		ivIndicates[6] = (ImageView) listHeader.findViewById(R.id.iv_indicate6);
		ivIndicates[7] = (ImageView) listHeader.findViewById(R.id.iv_indicate7);
		ivIndicates[8] = (ImageView) listHeader.findViewById(R.id.iv_indicate8);
		ivIndicates[9] = (ImageView) listHeader.findViewById(R.id.iv_indicate9);
		ivIndicates[0].setSelected(true);
		// The display metrics filled here size the category and service tiles in updateUI.
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
	}

	@Override
	protected void bindListeners() {
		ivClosePosition.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// Pull-to-refresh posts MSG_REFRESH_DATA instead of calling requestData directly.
		// Load-more is switched off above, so onLoadMore has nothing to do.
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	@Override
	protected void init() {
		// The adapter starts with an empty list; rows appear only after updateUI fills it.
		adapter = new HomeAdapter(inflater);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Each animation moves only along x, by whole view widths, from the first pair of values
		// to the second; index 0 goes from -1 to 0, so the view slides in from its left.
		animations[0] = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animations[0].setDuration(delayMllisecond);
		animations[1] = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animations[1].setDuration(delayMllisecond);
		animations[2] = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animations[2].setDuration(delayMllisecond);
		animations[3] = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animations[3].setDuration(delayMllisecond);

		// The first network fetch starts once the adapter and animations exist.
		requestData();

	}

	/**
	 * Child views of one lv_item_store row, looked up once and stored in the row's tag so recycled
	 * rows skip findViewById.
	 */
	class HolderView {
		public ImageView gicon, icon, photo;
		public TextView group, distance, store;
		public View llmore, llContent, llContentTitle, vgroup, lgroup;
	}

	/**
	 * Renders the rows that updateUI builds. Each row's type chooses which sections of the shared
	 * row layout are visible.
	 */
	class HomeAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<ListData> data;

		public HomeAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		/**
		 * Created lazily so callers never get null; updateUI clears and refills this same list.
		 */
		public ArrayList<ListData> getData() {
			if (data == null)
				data = new ArrayList<ListData>();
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
			// Returns the row type as the id, so onItemClick can branch on its id argument without
			// looking up the row.
			return getData().get(position).type;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			HolderView holder;
			// A recycled view is reused only when it carries a holder; anything else is inflated
			// again.
			if (view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.lv_item_store, null);
				holder = new HolderView();
				holder.lgroup = (LinearLayout) view.findViewById(R.id.ll_group);
				holder.vgroup = view.findViewById(R.id.v_group);
				holder.llmore = view.findViewById(R.id.ll_more);
				holder.gicon = (ImageView) view.findViewById(R.id.groupicon);
				holder.group = (TextView) view.findViewById(R.id.tv_group);
				holder.llContent = view.findViewById(R.id.ll_content);
				holder.store = (TextView) view.findViewById(R.id.tv1);
				holder.distance = (TextView) view.findViewById(R.id.tv2);
				holder.photo = (ImageView) view.findViewById(R.id.photo);
				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.llContentTitle = view.findViewById(R.id.ll_content_title);
				view.setTag(holder);
			} else {
				holder = (HolderView) view.getTag();
			}

			ListData d = getItem(position);
			// Every branch sets the visibility of every section because rows are recycled; a view
			// last used for another type would otherwise keep that type's sections.
			if (d.type == ListData.LD_FAV) {
				holder.vgroup.setVisibility(View.VISIBLE);
				holder.lgroup.setVisibility(View.VISIBLE);
				holder.llContent.setVisibility(View.GONE);
				holder.llContentTitle.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
				// Clears any image left from the row's earlier use.
				holder.photo.setImageURI(null);
				holder.group.setText(R.string.txt_item_myfavorities);
				holder.gicon.setImageResource(R.drawable.favorite);
			} else if (d.type == ListData.LD_RAC) {
				holder.vgroup.setVisibility(View.VISIBLE);
				holder.lgroup.setVisibility(View.VISIBLE);
				holder.llContent.setVisibility(View.GONE);
				holder.llContentTitle.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
				holder.photo.setImageURI(null);
				holder.group.setText(R.string.txt_item_zrprecommends);
				holder.gicon.setImageResource(R.drawable.discovery_icon);
			} else if (d.type == ListData.LD_MORE) {
				holder.vgroup.setVisibility(View.GONE);
				holder.lgroup.setVisibility(View.GONE);
				holder.llContent.setVisibility(View.GONE);
				holder.llContentTitle.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.VISIBLE);
				holder.photo.setVisibility(View.VISIBLE);
				holder.photo.setImageURI(null);
			} else if (d.type == ListData.LD_STOREINFO) {
				holder.vgroup.setVisibility(View.GONE);
				holder.lgroup.setVisibility(View.GONE);
				holder.llContent.setVisibility(View.VISIBLE);
				holder.llContentTitle.setVisibility(View.VISIBLE);
				holder.llmore.setVisibility(View.GONE);
				// The title reads as the store name followed by the district in brackets, for
				// example a name and district joined with two spaces.
				holder.store.setText(String.format(Locale.getDefault(), "%s  [%s]",
						d.store.storeName, d.store.districtName));
				holder.distance.setText(ZrpApplication.formatDistance(d.store.distance));
				holder.photo.setImageBitmap(null);
				holder.photo.setVisibility(View.GONE);
				// The icon is loaded only for a non-empty URL.
				if (null != d.store.storeIconURL
						&& d.store.storeIconURL.length() > 0) {
					ImageLoaderUtil.displayImage("http://203.0.113.10/server"
							+ d.store.storeIconURL, holder.icon);
				}
			} else if (d.type == ListData.LD_CP) {
				holder.vgroup.setVisibility(View.GONE);
				holder.lgroup.setVisibility(View.GONE);
				holder.llContent.setVisibility(View.VISIBLE);
				holder.llContentTitle.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);				
				holder.photo.setVisibility(View.VISIBLE);
				holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ d.storeCouponAndSale.adImageURL + "", holder.photo);
			} else {
				holder.vgroup.setVisibility(View.GONE);
				holder.lgroup.setVisibility(View.GONE);
				holder.llContent.setVisibility(View.VISIBLE);
				holder.llContentTitle.setVisibility(View.VISIBLE);
				holder.llmore.setVisibility(View.GONE);			
				holder.photo.setVisibility(View.VISIBLE);
				holder.store.setText(String.format(Locale.getDefault(), "%s  [%s]",
						d.store.storeName, d.store.districtName));
				holder.distance.setText(ZrpApplication.formatDistance(d.store.distance));
				holder.photo.setImageBitmap(null);
				if (d.type == ListData.LD_PM) {
					if (d.salesPromotions != null
							&& d.salesPromotions.length > 0) {
						holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
								ZrpApplication.sWidth,
								ZrpApplication.sWidth / 2));
						ImageLoaderUtil.displayImage("http://203.0.113.10/server"
								+ d.salesPromotions[0].adImageURL + "",
								holder.photo);
					}
				} else {
					if (d.couponsAndSaleses != null
							&& d.couponsAndSaleses.length > 0) {
						holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.photo.setLayoutParams(new LinearLayout.LayoutParams(
								ZrpApplication.sWidth,
								ZrpApplication.sWidth / 2));
						ImageLoaderUtil
								.displayImage("http://203.0.113.10/server"
										+ d.couponsAndSaleses[0].adImageURL
										+ "", holder.photo);
					}
				}
				if (null != d.store.storeIconURL
						&& d.store.storeIconURL.length() > 0) {
					ImageLoaderUtil.displayImage("http://203.0.113.10/server"
							+ d.store.storeIconURL, holder.icon);
				}
			}
			return view;
		}
	}

	/**
	 * convenient for list item
	 */
	class ListData extends UIStorePromotions {
		/**
		 * Row model for the list. It copies the store and its arrays from a UIStorePromotions;
		 * header rows pass nulls and only set the type. The type constants are the values
		 * getItemId returns.
		 */
		public final static int LD_FAV = 11;
		public final static int LD_RAC = 12;
		public final static int LD_MORE = 2;

		public final static int LD_STOREINFO = 4;
		public final static int LD_PM = 3;
		public final static int LD_CP = 5;

		public int type;
		public String text;
		public StoreCouponAndSales storeCouponAndSale;

		public ListData(int type, String text, UIStorePromotions store,
				StoreCouponAndSales sCouponAndSale) {
			if (store != null) {
				this.store = store.store;
				this.salesPromotions = store.salesPromotions;
				this.couponsAndSaleses = store.couponsAndSaleses;
			}
			if (sCouponAndSale != null)
				this.storeCouponAndSale = sCouponAndSale;
			this.type = type;
			this.text = text;
		}
	}

	/**
	 * id is the row type from getItemId, and pos - 2 maps the list position to adapter data.
	 * Promotion rows open their first promotion. Coupon or sale rows open the promotion page when
	 * the item's type is 1 and the coupon page otherwise. Other rows do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		if (id == ListData.LD_PM) {
			if (adapter.getData().get(pos - 2).salesPromotions != null
					&& adapter.getData().get(pos - 2).salesPromotions.length > 0) {

				Intent promotion = new Intent(getActivity(),
						PromotionDetailActivity.class);
				promotion.putExtra("PromotionId", adapter.getData().get(pos - 2).salesPromotions[0].id);
				startActivity(promotion);
			}
		}
		if (id == ListData.LD_CP) {
			if (adapter.getData().get(pos - 2).storeCouponAndSale != null) {
				//促销//
				if (adapter.getData().get(pos - 2).storeCouponAndSale.type == 1) {
					Intent promotion = new Intent(getActivity(),
							PromotionDetailActivity.class);
					promotion.putExtra("PromotionId", adapter.getData().get(pos - 2).storeCouponAndSale.id);
					startActivity(promotion);
				} else {
					Intent coupon = new Intent(getActivity(),
							CouponDetailActivity.class);
					coupon.putExtra("CouponId", adapter.getData().get(pos - 2).storeCouponAndSale.id);
					startActivity(coupon);
				}
			}
		}
	}

	/**
	 * Posts a PostBodyHome as JSON. Location is sent only when known, but a city is required:
	 * without one a toast is shown and no request is made.
	 */
	private void requestData() {
		String url = "http://203.0.113.10/server/server/home/detail";
		PostBodyHome param = new PostBodyHome();
		if (ZrpApplication.getLastLocation() != null) {
			param.lat = ZrpApplication.getLastLocation().getLatitude();
			param.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		if (ZrpApplication.getCurrentCity() != null) {
			param.cityId = ZrpApplication.getCurrentCity().id;
		} else {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
			return;
		}
		param.userId = ZrpApplication.getAccountId();
		param.platformType = 2;// android平台
		GetDataUtils.getO2ohpData(getActivity(), handler, url,
				new Gson().toJson(param));
	}

	private void runUpdateUI(final UIHomePage homepage) {
		// Posts updateUI through the handler with a 10 ms delay instead of running it in the
		// caller; the final parameter lets the Runnable keep the page.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				updateUI(homepage);
			}
		}, 10);
	}

	/**
	 * Rebuilds the list: a favorites header, then one LD_PM row per favorite store; then a
	 * recommendations header, then for each recommended store an LD_STOREINFO row followed by one
	 * LD_CP row per coupon or sale. For example, two favorites and one recommended store with
	 * three coupons give FAV, PM, PM, RAC, STOREINFO, CP, CP, CP, eight rows. A null homepage
	 * throws right after the clear; the catch prints it and stopRefresh still runs.
	 */
	private void updateUI(UIHomePage homepage) {
		try {
			int i, k;
			adapter.getData().clear();
			if (homepage.storeFavorites != null
					&& homepage.storeFavorites.length > 0) {
				adapter.getData().add(
						new ListData(ListData.LD_FAV, "", null, null));
				for (i = 0; i < homepage.storeFavorites.length; i++) {
					adapter.getData().add(
							new ListData(ListData.LD_PM, "",
									homepage.storeFavorites[i], null));
				}
			}
			if (homepage.newStoreRecommends != null
					&& homepage.newStoreRecommends.length > 0) {
				adapter.getData().add(
						new ListData(ListData.LD_RAC, "", null, null));
				for (i = 0; i < homepage.newStoreRecommends.length; i++) {
					adapter.getData().add(
							new ListData(ListData.LD_STOREINFO, "",
									homepage.newStoreRecommends[i], null));
					if (homepage.newStoreRecommends[i].couponsAndSaleses != null
							&& homepage.newStoreRecommends[i].couponsAndSaleses.length > 0) {
						for (k = 0; k < homepage.newStoreRecommends[i].couponsAndSaleses.length; k++) {
							adapter.getData().add(
									new ListData(ListData.LD_CP, "", null,
											homepage.newStoreRecommends[i].couponsAndSaleses[k]));
						}
					}

				}
			}
			adapter.notifyDataSetChanged();

			
			// 遍历分类
			if (homepage.rootCategories != null) {
				// Category tiles are rebuilt only when the payload has categories; a null array
				// leaves the previous tiles. Each tile is 2/9 of the screen wide and 75 dp tall,
				// for example 240 × 225 px at 1080 px wide and density 3.
				llClass.removeAllViews();// 添加上层View前先删除所有类目表
				itvClass = new IconTextView[homepage.rootCategories.length];// 创建控件
				for (i = 0; i < homepage.rootCategories.length; i++) {
					itvClass[i] = new IconTextView(getActivity());
					itvClass[i].setId(R.id.ll_class);
					LinearLayout.LayoutParams llParame = new LinearLayout.LayoutParams(
							metric.widthPixels * 2 / 9,
							(int) (75 * metric.density));
					llParame.rightMargin = 0;
					itvClass[i].setBackgroundColor(Color.WHITE);
					itvClass[i].setLayoutParams(llParame);
					itvClass[i].setText(homepage.rootCategories[i].name, 11.0f,
							0xFF6E6E6E);
					itvClass[i].setTag(homepage.rootCategories[i]);
					ZrpApplication.ImageCache.get("http://203.0.113.10/server"
							+ homepage.rootCategories[i].iconURL,
							itvClass[i]);
					itvClass[i].setOnClickListener(this);
					llClass.addView(itvClass[i]);// 将控件添加到线性布局
				}

			}
			


			if (homepage.serviceses != null) {
				llAssistant.removeAllViews();// 添加上层View前先删除所有类目表
				itvAssistant = new IconTextView[homepage.serviceses.length];// 创建控件
				
				// The service row shows only when the array has at least one entry; null leaves
				// the row as it was.
				llAssistant.setVisibility(homepage.serviceses.length > 0 ? View.VISIBLE : View.GONE);
				for (i = 0; i < homepage.serviceses.length; i++) {
					itvAssistant[i] = new IconTextView(getActivity());
					itvAssistant[i].setId(R.id.ll_assistant);
					LinearLayout.LayoutParams llParame = new LinearLayout.LayoutParams(
							metric.widthPixels * 2 / 9,
							(int) (75 * metric.density));
					llParame.rightMargin = 0;
					itvAssistant[i].setBackgroundColor(Color.WHITE);
					itvAssistant[i].setLayoutParams(llParame);
					itvAssistant[i].setText(homepage.serviceses[i].name, 11.0f,
							0xFF6E6E6E);
					itvAssistant[i].setTag(homepage.serviceses[i]);
					ZrpApplication.ImageCache.get("http://203.0.113.10/server"
							+ homepage.serviceses[i].iconURL,
							itvAssistant[i]);

					itvAssistant[i].setOnClickListener(this);
					llAssistant.addView(itvAssistant[i]);// 将控件添加到线性布局
				}
			}
			// Theme tiles are always cleared first, so a payload without themes leaves the area
			// empty.
			llThematics.removeAllViews();
			if (null != homepage.themeActivities) {
				ivActivity = new ImageView[homepage.themeActivities.length];
				int height = ZrpApplication.sWidth / 5;

				// 每个布局最多放四个活动图片
				for (i = 0; i < homepage.themeActivities.length; i++) {
					View doule = inflater.inflate(
							R.layout.ly_double_thematics, null);

					if (i == 0 && doule != null) {
						// Only the first layout gets a 4 dp top gap.
						doule.setPadding(0, (int) (4 * metric.density), 0, 0);
					}
					llThematics.addView(doule);
					ivActivity[i] = (ImageView) doule
							.findViewById(R.id.ivActivity1);
					ivActivity[i].setScaleType(ImageView.ScaleType.FIT_XY);

					// Tiles are a quarter of the screen wide and a fifth tall, for example 270 ×
					// 216 px at 1080 px.
					ivActivity[i].setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 4, height));

					ImageLoaderUtil.displayImage("http://203.0.113.10/server"
							+ homepage.themeActivities[i].iconURL
							+ "", ivActivity[i]);
					ivActivity[i].setTag(homepage.themeActivities[i]);
					ivActivity[i].setOnClickListener(this);

					if (++i < homepage.themeActivities.length) {
						ivActivity[i] = (ImageView) doule
								.findViewById(R.id.ivActivity2);
						ivActivity[i].setScaleType(ImageView.ScaleType.FIT_XY);

						ivActivity[i].setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 4, height));

						ImageLoaderUtil
								.displayImage("http://203.0.113.10/server"
										+ homepage.themeActivities[i].iconURL
										+ "", ivActivity[i]);
						ivActivity[i].setTag(homepage.themeActivities[i]);
						ivActivity[i].setOnClickListener(this);
					} else
						break;
					if (++i < homepage.themeActivities.length) {

						ivActivity[i] = (ImageView) doule
								.findViewById(R.id.ivActivity3);
						ivActivity[i].setScaleType(ImageView.ScaleType.FIT_XY);

						ivActivity[i].setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 4, height));

						ImageLoaderUtil
								.displayImage("http://203.0.113.10/server"
										+ homepage.themeActivities[i].iconURL
										+ "", ivActivity[i]);
						ivActivity[i].setTag(homepage.themeActivities[i]);
						ivActivity[i].setOnClickListener(this);
					} else
						break;
					if (++i < homepage.themeActivities.length) {
						ivActivity[i] = (ImageView) doule
								.findViewById(R.id.ivActivity4);
						ivActivity[i].setScaleType(ImageView.ScaleType.FIT_XY);

						ivActivity[i].setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 4, height));

						ImageLoaderUtil
								.displayImage("http://203.0.113.10/server"
										+ homepage.themeActivities[i].iconURL
										+ "", ivActivity[i]);

						ivActivity[i].setTag(homepage.themeActivities[i]);
						ivActivity[i].setOnClickListener(this);
					} else {
						break;
					}
				}
			}
			ll_time_to_receive.removeAllViews();
			if (homepage.timeReceiveHome != null ) {
				View timeToReceiveView = inflater.inflate(
						R.layout.ly_time_to_receive, null);	
				ll_time_to_receive.addView(timeToReceiveView);
				tv_end = (TextView) timeToReceiveView.findViewById(R.id.tv_end);
				tv_hour = (TextView) timeToReceiveView
						.findViewById(R.id.tv_hour);
				tv_minute = (TextView) timeToReceiveView
						.findViewById(R.id.tv_minute);
				tv_second = (TextView) timeToReceiveView
						.findViewById(R.id.tv_second);
				// The data is stored before resolvePerTime runs, and the shared SortMap.map gains
				// this payload's periods, because resolvePerTime and each later tick read them.
				timeReceiveHomedata = homepage.timeReceiveHome;
				SortMap.map.putAll(homepage.timeReceiveHome.periodTime);
				resolvePerTime(timeReceiveHomedata);
				handler.sendEmptyMessageDelayed(TIME_RECEIVE_DATA, 1000);

				ImageView img1 = (ImageView) timeToReceiveView
						.findViewById(R.id.ic_pic1);
				// 先获取一个活动第一个icon显示出来
				String imgUrlString = homepage.timeReceiveHome.timeReceives[0].storeIcons[0];
				img1.setScaleType(ImageView.ScaleType.FIT_XY);
				img1.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 3,
						ZrpApplication.sWidth / 3));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ imgUrlString, img1);
				ImageView img2 = (ImageView) timeToReceiveView
						.findViewById(R.id.ic_pic2);
				imgUrlString = homepage.timeReceiveHome.timeReceives[0].storeIcons[1];
				img2.setScaleType(ImageView.ScaleType.FIT_XY);
				img2.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 3,
						ZrpApplication.sWidth / 3));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ imgUrlString, img2);
				ImageView img3 = (ImageView) timeToReceiveView
						.findViewById(R.id.ic_pic3);
				imgUrlString = homepage.timeReceiveHome.timeReceives[0].storeIcons[2];
				img3.setScaleType(ImageView.ScaleType.FIT_XY);
				img3.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth / 3,
						ZrpApplication.sWidth / 3));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ imgUrlString, img3);
			}
			// Picture
			if (null != homepage.advertisements) {
				// Copies at most ten advertisements and shows one dot per copy. With three ads,
				// dots 0–2 are visible and dots 3–9 are hidden. With more than ten, the array
				// keeps its full length but entries past nine stay null.
				arrayPictures = new UIAdvertisement[homepage.advertisements.length];
				for (i = 0; i < homepage.advertisements.length && i<10; i++) {
					arrayPictures[i] = homepage.advertisements[i];
					ivIndicates[i].setVisibility(View.VISIBLE);
				}
				for(i = arrayPictures.length; i < 10; i++) {
					ivIndicates[i].setVisibility(View.GONE);
				}
				// Rebuilding the pages also resets pictureIndex and restarts the auto-advance
				// timer.
				initViews();
			}
			rl_mask.setVisibility(View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		listView.stopRefresh();
	}

	private int actSurplus;
	private int actIndex;

	/**
	 * Walks the activities from the last to the first. For each, it looks up the period string by
	 * the activity's periodTime key, and PeriodTimeUtil parses its start and end in seconds. If
	 * now is inside a window, it counts down to that window's end, records actIndex and
	 * actSurplus, and enables the container. If now is before the first activity's start, it
	 * counts down to that start. If now is after the last activity's end, it counts cyclically. If
	 * now is after an earlier activity's end, it counts down to the start of the SortMap.map entry
	 * keyed by the string of i + 1. Otherwise it moves to an earlier activity.
	 */
	private void resolvePerTime(TimeReceiveHome timeReceiveHomedata) {

		int currentTimeOfSecond = PeriodTimeUtil.CurrentTimeOfSecond();// 获取当前系统的时间（秒）。
		// 首先确定当前时间的活动所在时间段
		// 再找出下一个时间段
		TimeReceives[] timeReceives2 = timeReceiveHomedata.timeReceives;
		int i = 0;
		for (; i < timeReceives2.length; i++) {// 先获取一个活动(一天中的最后面的，优先级最高的)
			TimeReceives timeReceives3 = timeReceives2[timeReceives2.length - i
					- 1];
			String time3 = timeReceiveHomedata.periodTime.get(timeReceives3.periodTime);// 获取这个活动的时间段
			int activityTimeOfSecond = PeriodTimeUtil.activityTime(time3, true);// 解析当前这个活动的开始时间
			int activityTimeOfSecond2 = PeriodTimeUtil.activityTime(time3, false);

			// 1. 判断当前时间属于哪个活动的时间段内，（正在抢购的显示）
			if (currentTimeOfSecond >= activityTimeOfSecond
					&& currentTimeOfSecond <= activityTimeOfSecond2) {
				// Splits the seconds into hours, minutes and seconds; 3725 seconds shows as 01, 02
				// and 05.
				int endtime = activityTimeOfSecond2 - currentTimeOfSecond;
				int hour = endtime / 3600;
				int minute = (endtime % 3600) / 60;
				int second = endtime % 60;
				tv_end.setText("距离结束");

				actSurplus = endtime;
				actIndex = timeReceives2.length - i - 1;

				tv_hour.setText(String.format("%02d", hour));
				tv_minute.setText(String.format("%02d", minute));
				tv_second.setText(String.format("%02d", second));
				ll_time_to_receive.setEnabled(true);
				break;

			}
			// 2.遍历了所有活动的时间段也没找到在哪个时间段内
			else if (i == timeReceives2.length - 1
					&& currentTimeOfSecond < activityTimeOfSecond) {// 离开始
				int endtime = activityTimeOfSecond - currentTimeOfSecond;
				int hour = endtime / 3600;
				int minute = (endtime % 3600) / 60;
				int second = endtime % 60;
				tv_end.setText("距离开始");
				tv_hour.setText(String.format("%02d", hour));
				tv_minute.setText(String.format("%02d", minute));
				tv_second.setText(String.format("%02d", second));
				ll_time_to_receive.setEnabled(false);
				break;
			}
			// 当前时间晚于最后一个活动的结束时间，按活动时长循环计算剩余时间
			else if (i == 0 && currentTimeOfSecond > activityTimeOfSecond2) {
				// Repeats the last window's length after its end. With a window from 36000 to
				// 39600 s (3600 s long) and now at 40000 s, the overrun is 400 s and 3200 s
				// remain, shown as 00:53:20.
				int nextactOftwo = activityTimeOfSecond2 - activityTimeOfSecond;// 获取这个时间段长度，秒杀中一个时间段一个循环。
				int Surplustime = (currentTimeOfSecond - activityTimeOfSecond2)
						% nextactOftwo;
				int remaintime = nextactOftwo - Surplustime;
				int hour = remaintime / 3600;
				int minute = (remaintime % 3600) / 60;
				int second = remaintime % 60;
				
				actSurplus = remaintime;
				actIndex = timeReceives2.length - i - 1;
				
				tv_end.setText("距离结束");
				tv_hour.setText(String.format("%02d", hour));
				tv_minute.setText(String.format("%02d", minute));
				tv_second.setText(String.format("%02d", second));

				ll_time_to_receive.setEnabled(true);
				break;
			} else if (currentTimeOfSecond > activityTimeOfSecond2) {// 当前时间不在当前活动所处时间段，往后再去找下一个时间段
				// i counts iterations from the end of the array, so the key i + 1 depends on that
				// count, not on the activity's index.
				String time2 = SortMap.map.get(Integer.toString(i + 1));
				int nextTime = PeriodTimeUtil.activityTime(time2, true);// 获得下个时间点的时间（秒）
				int endtime = nextTime - currentTimeOfSecond;
				int hour = endtime / 3600;
				int minute = (endtime % 3600) / 60;
				int second = endtime % 60;
				tv_end.setText("距离开始");
				tv_hour.setText(String.format("%02d", hour));
				tv_minute.setText(String.format("%02d", minute));
				tv_second.setText(String.format("%02d", second));
				ll_time_to_receive.setEnabled(false);
				break;
			}
		}

	}

	/**
	 * Builds one page per advertisement, up to ten, and each image's click goes to
	 * linkAdverticeUrl through R.id.image. A new adapter replaces the old one every time the data
	 * changes.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		views = new ArrayList<View>();
		for (int i = 0; i < arrayPictures.length && i<10; i++) {
			View view = inflater.inflate(R.layout.item_image_pager, null);
			ImageView iv = (ImageView) view.findViewById(R.id.image);
			iv.setOnClickListener(this);
			ZrpApplication.ImageCache.get("http://203.0.113.10/server"
					+ arrayPictures[i].imageURL, iv);
			views.add(view);
		}
		// Restarts at page 0 to match the new adapter, then schedules the first auto-advance.
		pictureIndex = 0;

		sendDelayedMessage();

		vpAdapter = new ViewPagerAdapter(views);
		viewPage.setOnPageChangeListener(this);
		viewPage.setOnClickListener(this);
		viewPage.setAdapter(vpAdapter);
	}

	@Override
	public void onPageSelected(int index) {
		// Tracks manual swipes too, so a click and the next auto-advance start from the page on
		// screen.
		pictureIndex = index;
		for (int i = 0; i < ivIndicates.length; i++) {
			ivIndicates[i].setSelected(i == pictureIndex);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0: idle
		if (state == 0) {
			// Each time scrolling settles, the timer restarts. This covers the animated moves from
			// setCurrentAdvImage, which keeps the carousel cycling every five seconds, and waits
			// five seconds after a manual swipe.
			sendDelayedMessage();
		}
	}

	private void sendDelayedMessage() {
		// Removing pending ticks first keeps at most one advance queued, however often the pager
		// settles.
		handler.removeMessages(MSG_TIMER_TICK);
		Message msg = new Message();
		msg.what = MSG_TIMER_TICK;
		handler.sendMessageDelayed(msg, 5000);
	}

	/**
	 * Moves to the next page and wraps at the end: with three pages, index 2 becomes 3 and wraps
	 * to 0. No pictures means no move, and any exception is ignored.
	 */
	private void setCurrentAdvImage() {
		try {
			if (arrayPictures == null || arrayPictures.length == 0) {
				return;
			}
			pictureIndex++;
			if (pictureIndex >= views.size()) {
				pictureIndex = 0;
			} else if (pictureIndex < 0) {
				pictureIndex = views.size() - 1;
			}
			viewPage.setCurrentItem(pictureIndex, true);
		} catch (Exception ex) {
		}
	}

	private void linkAdverticeUrl() {
		// Drops clicks when no advertisement exists at the current index, including indexes past
		// the ten-page cap.
		if (pictureIndex >= 10 || arrayPictures == null || pictureIndex >= arrayPictures.length) {
			return;
		}
		UIAdvertisement linkData = arrayPictures[pictureIndex];
		if(linkData != null) {
			// Type 0 goes through gotoPage, type 1 opens WebActivity with an empty title, and
			// other types are ignored.
			if (linkData.type == 0) {
				gotoPage(linkData.linkURL);
			} else if (linkData.type == 1) {
				Intent activity = new Intent(getActivity(), WebActivity.class);
				activity.putExtra("Url", linkData.linkURL);
				activity.putExtra("Title", "");
				startActivity(activity);
			}
		}
	}

	/**
	 * Opens the page for a link of the form key=number.
	 */
	private void gotoPage(String linkURL) {
		// Needs a non-empty link containing "=".
		if (null == linkURL || linkURL.length() <= 0
				|| !linkURL.contains("=")) {
			return;
		}

		// Only the first two parts of the split are used. For "storeId=42" the tag is storeId and
		// the value 42, which opens StoreDetailActivity with StoreId 42. For "a=b=3" the value is
		// "b", which fails the digit check.
		String[] str = linkURL.split("=");
		String tag = null == str[0] ? null : str[0].trim();
		String value = str.length < 2 || null == str[1] ? "" : str[1].trim();

		// The value must be one or more digits and the tag must pass
		// MyStringUtils.isContainsArray, so even tags that ignore the number, such as couponNo and
		// drawLucky, need a numeric value.
		if (null == tag || !value.matches("\\d{1,}")
				|| !MyStringUtils.isContainsArray(tag, false)) {
			return;
		}
		// Tags are compared exactly and are all different, so at most one page opens per link.
		if (tag.equals("promotionId")) {
			Intent promotion = new Intent(getActivity(),
					PromotionDetailActivity.class);
			promotion.putExtra("PromotionId", Integer.parseInt(value));
			startActivity(promotion);
		}
		if (tag.equals("storeId")) {
			Intent store = new Intent(getActivity(), StoreDetailActivity.class);
			store.putExtra("StoreId", Integer.parseInt(value));
			startActivity(store);
		}
		if (tag.equals("couponId")) {
			Intent coupon = new Intent(getActivity(),
					CouponDetailActivity.class);
			coupon.putExtra("CouponId", Integer.parseInt(value));
			startActivity(coupon);
		}
		if (tag.equals("activityId")) {
			Intent activity = new Intent(getActivity(), ThematicActivity.class);
			activity.putExtra("ThematicId", Integer.parseInt(value));
			startActivity(activity);
		}

		// The number is not passed on; the coupon list opens with Type 1.
		if(tag.equals("couponNo")) {
			Intent couponhis = new Intent(getActivity(), MyCouponsActivity.class);
			couponhis.putExtra("Type", 1);
			startActivity(couponhis);
		}
		if(tag.equals("userStoreId")) {
			Intent couponstore = new Intent(getActivity(), MyCouponListActivity.class);
			couponstore.putExtra("StoreId", Integer.parseInt(value));
			startActivity(couponstore);
		}
		if(tag.equals("exchangeItemId")){
			Intent exchangeDetail = new Intent(getActivity(), ExchangeActivity.class);
			exchangeDetail.putExtra("ExchangeId", Integer.parseInt(value));
			startActivity(exchangeDetail);
		}

		if(tag.equals("drawLucky")) {
			Intent intent = new Intent(getActivity(), EveryDayAwardActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * class for network connect and broadcast
	 */
	class NetBrocast extends BroadcastReceiver {
		/**
		 * When a connectivity broadcast reports an active network that is both available and
		 * connected, it fetches the home page again; other broadcasts and disconnects are ignored.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager
						.getActiveNetworkInfo();
				if (activeNetInfo != null && activeNetInfo.isAvailable()
						&& activeNetInfo.isConnected()) {
					requestData();
				}
			}
		}
	}

	/**
	 * Every DataObserver notification, whatever its data, takes the same MSG_REFRESH_DATA path as
	 * pull-to-refresh.
	 */
	@Override
	public void update(Observable observable, Object data) {
		handler.sendEmptyMessage(MSG_REFRESH_DATA);
		
	}
}
