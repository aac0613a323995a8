/*
 * Runs a home screen as a pull-to-refresh list of group-buy deals under a header with a rotating
 * advertisement pager, category icons, optional service icons and a closable location banner.
 * requestData posts the home request, and switchMessage handles the reply as message 101. That
 * path fills the header through runUpdateUI and updateUI, caches the page to a file that the next
 * onCreate reads back, then requests deals for the first recommended store's category. Those deals
 * arrive as message 102 and replace the adapter's rows. The pager advances every five seconds via
 * MSG_TIMER_TICK, rescheduled whenever scrolling settles.
 */
package com.jalrorex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.ViewPagerAdapter;
import com.jalrorex.app.content.PostBodyHome;
import com.jalrorex.app.content.UIAdvertisement;
import com.jalrorex.app.content.UIHomePage;
import com.jalrorex.app.content.UIRootCategory;
import com.jalrorex.app.content.UIThemeActivity;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.engine.image.ArrayUtils;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.ui.ExchangeActivity;
import com.jalrorex.app.ui.MyCouponListActivity;
import com.jalrorex.app.ui.MyCouponsActivity;
import com.jalrorex.app.ui.NearbyActivity;
import com.jalrorex.app.ui.PromotionDetailActivity;
import com.jalrorex.app.ui.StoreDetailActivity;
import com.jalrorex.app.ui.ThematicActivity;
import com.jalrorex.app.ui.WebActivity;
import com.jalrorex.app.utils.DataObserver;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.utils.UrlUtils;
import com.jalrorex.app.view.IconTextView;
import com.jalrorex.app.view.XListView;
import com.jalrorex.entity.MTDealBean;
import com.jalrorex.entity.RecommendStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens to its own pager so the indicator dots and pictureIndex follow swipes, and observes the
 * shared DataObserver so any notification triggers a reload.
 */
public class MTIndexFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, Observer {

	private XListView listView;
	private HomeAdapter adapter;
	private View listHeader;
	private LinearLayout llClass, llAssistant;
	private ImageView ivClosePosition;
	private LinearLayout llPosition;
	private TextView tvPosition;
	private View rl_mask;

	/**
	 * Filled from the default display in findViews; updateUI reads widthPixels and density to size
	 * the icons, so it depends on findViews having run first.
	 */
	private DisplayMetrics metric = new DisplayMetrics();

	/**
	 * Rebuilt from scratch on every updateUI, one view per root category.
	 */
	private IconTextView[] itvClass;
	private IconTextView[] itvAssistant;

	/**
	 * Codes handled by switchMessage; 101 and 102 are the replies handled there as the home page
	 * and the deal list.
	 */
	private static final int MSG_REFRESH_DATA = 999;// 刷新数据
	private static final int MSG_TIMER_TICK = 1000;// 版标轮播
	private static final int MSG_CLOSE_ADDR = 1001;// 关闭地址

	/**
	 * Sized to the full advertisement count, but updateUI fills only the first ten entries;
	 * linkAdverticeUrl reads the entry at pictureIndex.
	 */
	private UIAdvertisement[] arrayPictures;
	// 广告栏控件
	private ViewPager viewPage;
	private ViewPagerAdapter vpAdapter;
	/**
	 * One pager page per shown advertisement; setCurrentAdvImage wraps pictureIndex by this list's
	 * size.
	 */
	private List<View> views;
	// 广告图片的索引
	private int pictureIndex;
	/**
	 * Ten fixed dots from the header layout; dot i matches pager page i, which is why at most ten
	 * advertisements are shown.
	 */
	private ImageView[] ivIndicates;

	// 消息返回处理
	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH_DATA:// 刷新数据
			requestData();
			break;
		case MSG_TIMER_TICK:// 版标轮播
			setCurrentAdvImage();
			break;
		case MSG_CLOSE_ADDR:// 关闭固定地址信息
			llPosition.setVisibility(View.GONE);
			break;
		case 101:// 首页数据
			// Only when arg1 is 1 is the page applied and cached; the mask and refresh spinner
			// below are cleared in every case so a failed load does not leave them showing.
			if (msg.arg1 == 1) {
				runUpdateUI((UIHomePage) msg.obj);

				// A null page is not written, so a failed load keeps the previous cache file.
				if (msg.obj != null)
					writeCache(msg.obj, "homecache");
			}

			rl_mask.setVisibility(View.GONE);
			listView.stopRefresh();

			try {

				UIHomePage data = (UIHomePage) msg.obj;
				// Only the first recommended store drives the deal request; a missing page or an
				// empty store array skips it.
				if (data != null && !ArrayUtils.isEmpty(data.mtRecommendStores)) {
					RecommendStore rs = data.mtRecommendStores[0];

					// The amount is capped before being passed to the URL builder, e.g. 35 becomes
					// 20 while 12 stays 12.
					if (rs.amount > 20) {
						rs.amount = 20;
					}
					String url = UrlUtils.getMTIndexDataUrl(ZrpApplication
							.getCurrentCity().name, rs.rootCategoryName, 0,
							rs.amount, "", "", 1);
					GetDataUtils.getMTO2ohpData(getActivity(), handler, url,
							null);
				}
			} catch (Exception w) {
				w.printStackTrace();
			}

			break;
		case 102:
			if (msg.arg1 == 1) {
				// Unchecked cast: the reply object is taken as the deal list and replaces every
				// current row.
				runUpdateUI((List<MTDealBean>) msg.obj);

			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The cached page goes through runUpdateUI, which defers updateUI by 10 ms on the handler
		// rather than touching views at once.
		readCache("homecache");

		// Added here and removed in onDestroy, so notifications stop when the fragment is
		// destroyed.
		DataObserver.getInstance().addObserver(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		DataObserver.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * Serializes obj with Java object serialization into the private file named type, creating it
	 * first if missing; openFileOutput with mode 0 replaces any earlier content, and any failure
	 * is only printed.
	 */
	private void writeCache(Object obj, String type) {
		try {
			File file = new File(getActivity().getFilesDir(), type);
			if (file.exists() || file.createNewFile()) {
				FileOutputStream fos = getActivity()
						.openFileOutput(type, 0x0000);
				ObjectOutputStream out = new ObjectOutputStream(fos);
				out.writeObject(obj);
				out.flush();
				out.close();
			}
		} catch (Exception w) {
			w.printStackTrace();
		}
	}

	/**
	 * Counterpart of writeCache; the result is cast to UIHomePage, so only home pages belong under
	 * this name. A missing file does nothing and read errors are printed.
	 */
	private void readCache(String type) {
		File file = new File(getActivity().getFilesDir(), type);
		if (file.exists()) {
			try {
				FileInputStream fis = getActivity().openFileInput(type);
				ObjectInputStream in = new ObjectInputStream(fis);
				Object obj = in.readObject();

				runUpdateUI((UIHomePage) obj);
			} catch (Exception w) {
				w.printStackTrace();
			}
		}
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.bf_home;
	}

	@Override
	protected void findViews(View rootView) {
		// Covers the list until the first data arrives; hidden by updateUI or by message 101.
		rl_mask = rootView.findViewById(R.id.rl_mask);

		listView = (XListView) rootView.findViewById(R.id.listview);
		// Load-more is off, so only pull-to-refresh reloads the list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setCacheColorHint(0);

		listHeader = inflater.inflate(R.layout.lv_hd_home, null);
		listView.addHeaderView(listHeader);

		viewPage = (ViewPager) listHeader.findViewById(R.id.viewpager);
		// Height is width / 3.2, e.g. a 1080 px wide screen gives a 337 px tall pager.
		viewPage.setLayoutParams(new RelativeLayout.LayoutParams(
				ZrpApplication.sWidth, (int) (ZrpApplication.sWidth / 3.2f)));

		llClass = (LinearLayout) listHeader.findViewById(R.id.ll_class);
		llAssistant = (LinearLayout) listHeader.findViewById(R.id.ll_assistant);
		// Stays hidden until updateUI receives at least one service.
		llAssistant.setVisibility(View.GONE);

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
		// Matches the pager's initial page 0 before any page change is reported.
		ivIndicates[0].setSelected(true);

		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metric);

		llPosition = (LinearLayout) listHeader
				.findViewById(R.id.ll_position);
		tvPosition = (TextView) listHeader.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) listHeader
				.findViewById(R.id.iv_closeposition);

	}

	@Override
	protected void bindListeners() {
		ivClosePosition.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Goes through the handler so requestData runs in switchMessage like the other
				// reloads.
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}

			@Override
			public void onLoadMore() {

			}
		});

	}

	@Override
	protected void init() {
		// The adapter starts empty; deals arrive only through message 102.
		adapter = new HomeAdapter(inflater);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Requests fresh data even when a cached page was already applied in onCreate.
		requestData();
	}

	@Override
	public void update(int statuc, String data) {
		// Status 1 shows the given address and hides the banner five seconds later through
		// MSG_CLOSE_ADDR; status 2 reloads; other values are ignored.
		if (statuc == 1) {
			tvPosition.setText(data);
			handler.sendEmptyMessageDelayed(MSG_CLOSE_ADDR, 5000);
		} else if (statuc == 2) {
			requestData();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_closeposition:// 是否关闭固定地址显示
			llPosition.setVisibility(View.GONE);
			break;
		// Both the pager and each page image open the advertisement at pictureIndex.
		case R.id.viewpager:// 首页广告关键字跳转
		case R.id.image:
			linkAdverticeUrl();
			break;
		case R.id.ll_class:// 跳转会店铺分页列表

			// Each category icon carries its UIRootCategory as tag; NearbyActivity gets type 11
			// plus the category id and name.
			if (v.getTag() != null) {
				UIRootCategory rc = (UIRootCategory) v.getTag();

				Intent intent = new Intent(getActivity(), NearbyActivity.class);
				intent.putExtra("type", 11);
				intent.putExtra("TopClassId", rc.id);
				intent.putExtra("TopClassName", rc.name);
				startActivity(intent);
			}
			break;
		case R.id.ll_assistant:// 跳转到app内部或外部

			if (v.getTag() != null) {
				UIThemeActivity serv = (UIThemeActivity) v.getTag();

				// Type 0 holds an in-app link in key=value form for gotoPage, type 1 a web
				// address; any other type does nothing.
				if (serv.type == 0) {
					gotoPage(serv.linkURL);
				} else if (serv.type == 1) {
					Intent intent = new Intent(getActivity(), WebActivity.class);
					intent.putExtra("Url", serv.linkURL);
					intent.putExtra("Title", "");
					startActivity(intent);
				}
			}
			break;
		case R.id.ivActivity1:// 跳转专题页
		case R.id.ivActivity2:// 跳转专题页
			if (v.getTag() != null) {
				UIThemeActivity thematicdata = (UIThemeActivity) v.getTag();

				// Type 0 opens the theme page by id, type 1 opens linkURL in a web view; other
				// types do nothing.
				if (thematicdata.type == 0) {
					Intent intent = new Intent(getActivity(),
							ThematicActivity.class);
					intent.putExtra("ThematicId", thematicdata.id);
					startActivity(intent);
				} else if (thematicdata.type == 1) {
					Intent intent = new Intent(getActivity(), WebActivity.class);
					intent.putExtra("Url", thematicdata.linkURL);
					intent.putExtra("Title", "");
					startActivity(intent);
				}
			}
			break;
		}
	}

	// 跳转广告到对应的界面
	private void linkAdverticeUrl() {
		// Guards against indexes past the ten dots or the array; entries past the tenth are never
		// filled, hence the null check below.
		if (pictureIndex >= 10 || arrayPictures == null
				|| pictureIndex >= arrayPictures.length)
			return;

		UIAdvertisement adv = arrayPictures[pictureIndex];

		if (adv == null)
			return;

		if (adv.type == 0) {
			gotoPage(adv.linkURL);
		} else if (adv.type == 1) {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("Url", adv.linkURL);
			intent.putExtra("Title", "");
			startActivity(intent);
		}
	}

	// 页面跳转
	private void gotoPage(String advUrl) {
		// Expects "key=digits": "storeId= 42" trims to key storeId and value 42 and opens the
		// store page with StoreId 42, while "storeId=abc" or a text without "=" returns silently.
		if (advUrl == null || advUrl.length() <= 0 || !advUrl.contains("="))
			return;

		String[] s = advUrl.split("=");
		String key = s[0] == null ? null : s[0].trim();
		// Only the text between the first and second "=" is used as the value; a trailing "key="
		// yields an empty value and fails the digit check.
		String value = s.length < 2 || s[1] == null ? "" : s[1].trim();
		if (key == null || !value.matches("\\d{1,}")
				|| !MyStringUtils.isContainsArray(key, false))
			return;

		if (key.equals("promotionId")) {// 优惠详情
			Intent intent = new Intent(getActivity(),
					PromotionDetailActivity.class);
			intent.putExtra("PromotionId", Integer.parseInt(value));
			startActivity(intent);
		}

		if (key.equals("storeId")) {// 店铺详情
			Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
			intent.putExtra("StoreId", Integer.parseInt(value));
			startActivity(intent);
		}

		if (key.equals("couponId")) {// 优惠券详情
			Intent intent = new Intent(getActivity(),
					CouponDetailActivity.class);
			intent.putExtra("CouponId", Integer.parseInt(value));
			startActivity(intent);
		}

		if (key.equals("activityId")) {// 活动界面
			Intent intent = new Intent(getActivity(), ThematicActivity.class);
			intent.putExtra("ThematicId", Integer.parseInt(value));
			startActivity(intent);
		}

		// The number is ignored here; it opens the received-coupon list with Type 1.
		if (key.equals("couponNo")) {// 已领取优惠券列表界面
			Intent intent = new Intent(getActivity(), MyCouponsActivity.class);
			intent.putExtra("Type", 1);
			startActivity(intent);
		}

		if (key.equals("userStoreId")) {// 会员店铺优惠券列表界面
			Intent intent = new Intent(getActivity(),
					MyCouponListActivity.class);
			intent.putExtra("StoreId", Integer.parseInt(value));
			startActivity(intent);
		}

		if (key.equals("exchangeItemId")) {// 商品兑换界面
			Intent intent = new Intent(getActivity(), ExchangeActivity.class);
			intent.putExtra("ExchangeId", Integer.parseInt(value));
			startActivity(intent);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows with a negative id are skipped; for data rows the id is the position from
		// HomeAdapter.getItemId, so it indexes getData() directly.
		if (id >= 0) {
			MTDealBean book = adapter.getData().get((int) id);
			if (book != null) {
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("Title", "团购推荐");
				intent.putExtra("Url", book.deal_url);
				startActivity(intent);
			}
		}
	}

	private void requestData() {
		PostBodyHome body = new PostBodyHome();

		// Location is optional; the coordinates stay at their defaults when no fix exists.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		// Without a selected city a toast is shown and no request is sent.
		if (ZrpApplication.getCurrentCity() == null) {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
			return;
		} else {
			body.cityId = ZrpApplication.getCurrentCity().id;
		}

		body.userId = ZrpApplication.getAccountId();
		body.platformType = 2;

		String url = "http://203.0.113.10/server/server/home/mtdetail/" + body.cityId;
		// The body is sent as JSON and the reply is handled in switchMessage.
		GetDataUtils.getO2ohpData(getActivity(), handler, url, new Gson().toJson(body));
	}

	/**
	 * Defers updateUI by 10 ms on the handler, which lets readCache run before the views are ready
	 * to be touched.
	 */
	private void runUpdateUI(final UIHomePage data) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateUI(data);
			}
		}, 10);
	}

	/**
	 * Null arrays leave the existing rows untouched, while an empty service array hides that row.
	 * Any exception is printed, and the spinner is still stopped after the try block.
	 */
	private void updateUI(UIHomePage data) {

		try {
			if (data.rootCategories != null) {
				llClass.removeAllViews();
				itvClass = new IconTextView[data.rootCategories.length];
				for (int i = 0; i < data.rootCategories.length; i++) {
					itvClass[i] = new IconTextView(getActivity());
					// All category icons share this id so onClick routes them together; the tag
					// tells them apart.
					itvClass[i].setId(R.id.ll_class);

					LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
							metric.widthPixels * 2 / 9, (int) (75 * metric.density));
					imgParams.rightMargin = 0;

					itvClass[i].setBackgroundColor(0xffffffff);
					itvClass[i].setLayoutParams(imgParams);
					itvClass[i].setText(data.rootCategories[i].name, 11, 0xff6e6e6e);
					itvClass[i].setTag(data.rootCategories[i]);

					// iconURL is relative and is appended to the server base.
					ZrpApplication.ImageCache.get("http://203.0.113.10/server"
							+ data.rootCategories[i].iconURL, itvClass[i]);
					itvClass[i].setOnClickListener(this);
					llClass.addView(itvClass[i]);
				}
			}
			if (data.serviceses != null) {
				llAssistant.removeAllViews();
				itvAssistant = new IconTextView[data.serviceses.length];
				if(data.serviceses.length>0){
					llAssistant.setVisibility(View.VISIBLE);
				}else{
					llAssistant.setVisibility(View.GONE);
				}
				for (int i = 0; i < data.serviceses.length; i++) {
					itvAssistant[i] = new IconTextView(getActivity());
					itvAssistant[i].setId(R.id.ll_assistant);

					LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
							metric.widthPixels * 2 / 9, (int) (75 * metric.density));
					imgParams.rightMargin = 0;

					itvAssistant[i].setBackgroundColor(0xffffffff);
					itvAssistant[i].setLayoutParams(imgParams);
					itvAssistant[i].setText(data.serviceses[i].name, 11, 0xff6e6e6e);
					itvAssistant[i].setTag(data.serviceses[i]);

					ZrpApplication.ImageCache
							.get("http://203.0.113.10/server"
									+ data.serviceses[i].iconURL,
									itvAssistant[i]);
					itvAssistant[i].setOnClickListener(this);
					llAssistant.addView(itvAssistant[i]);
				}
			}

			if (data.advertisements != null) {
				// With 12 advertisements the array has 12 slots, ten are copied and all dots show;
				// with 3, dots 0 to 2 show and 3 to 9 are hidden.
				arrayPictures = new UIAdvertisement[data.advertisements.length];
				int length = 0;
				for (length = 0; length < data.advertisements.length
						&& length < 10; length++) {
					arrayPictures[length] = data.advertisements[length];
					ivIndicates[length].setVisibility(View.VISIBLE);
				}
				for (length = arrayPictures.length; length < 10; length++)
					ivIndicates[length].setVisibility(View.GONE);

				// Rebuilds the pager pages from the new array and restarts the rotation.
				initViews();
			}
			rl_mask.setVisibility(View.GONE);
		} catch (Exception w) {
			w.printStackTrace();
		}

		listView.stopRefresh();
	}

	private void runUpdateUI(final List<MTDealBean> data) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateUI(data);
			}
		}, 10);
	}

	private void updateUI(List<MTDealBean> storeFavorites) {

		// Replaces the whole list rather than appending, so each deal reply is a full refresh.
		adapter.getData().clear();
		adapter.getData().addAll(storeFavorites);
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// 初始化广告图栏
		views = new ArrayList<View>();

		int index = 0;
		// One page per advertisement, at most ten to match the dots.
		while (index < arrayPictures.length && index < 10) {
			View v = inflater.inflate(R.layout.item_image_pager, null);

			ImageView iv = (ImageView) v.findViewById(R.id.image);
			iv.setOnClickListener(this);

			ZrpApplication.ImageCache.get("http://203.0.113.10/server"
					+ arrayPictures[index].imageURL, iv);
			views.add(v);
			index += 1;
		}
		pictureIndex = 0;

		// Starts the first rotation tick; later ticks are scheduled by onPageScrollStateChanged.
		sendDelayedMessage();

		// A new adapter is set on each call, so the pager always shows the latest page list.
		vpAdapter = new ViewPagerAdapter(views);
		viewPage.setOnPageChangeListener(this);
		viewPage.setOnClickListener(this);
		viewPage.setAdapter(vpAdapter);

	}

	// 发送广告栏定时轮播消息
	private void sendDelayedMessage() {
		// Dropping any pending tick keeps one timer alive; without this each reschedule would add
		// another tick and speed up the rotation.
		handler.removeMessages(MSG_TIMER_TICK);

		Message message = new Message();
		message.what = MSG_TIMER_TICK;
		handler.sendMessageDelayed(message, 5000);
	}

	// 设置广告栏的当前的图片
	private void setCurrentAdvImage() {
		try {
			if (arrayPictures == null || arrayPictures.length == 0) {
				return;
			} else {
				// Moves to the next page and wraps, e.g. with 3 pages index 2 becomes 3 and then
				// 0.
				++pictureIndex;

				if (pictureIndex >= views.size()) {
					pictureIndex = 0;
				} else if (pictureIndex < 0) {
					pictureIndex = views.size() - 1;
				}

				// The smooth scroll ends in an idle state, which makes onPageScrollStateChanged
				// queue the next tick, so the rotation keeps going without this method
				// rescheduling itself.
				viewPage.setCurrentItem(pictureIndex, true);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Any DataObserver notification reloads the home data, whatever the payload.
		handler.sendEmptyMessage(MSG_REFRESH_DATA);
	}


	/**
	 * Holds the deal rows in a lazily created list that the fragment changes in place through
	 * getData before calling notifyDataSetChanged.
	 */
	class HomeAdapter extends BaseAdapter {
		private ArrayList<MTDealBean> data;

		private LayoutInflater inflater;

		public HomeAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public ArrayList<MTDealBean> getData() {
			if (data == null) {
				data = new ArrayList<MTDealBean>();
			}
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public MTDealBean getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id that onItemClick uses to index getData().
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView hv = null;
			// Reuses the holder stored on a recycled view; a view without one is inflated afresh.
			if (convertView != null && convertView.getTag() != null) {
				hv = (HolderView) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.lv_item_store_mt, null);

				hv = new HolderView();
				hv.ll_group = (LinearLayout) convertView
						.findViewById(R.id.ll_group);
				hv.groupicon = (ImageView) convertView
						.findViewById(R.id.groupicon);
				hv.tv_group = (TextView) convertView
						.findViewById(R.id.tv_group);
				hv.photo = (ImageView) convertView.findViewById(R.id.photo);
				hv.distance = (TextView) convertView
						.findViewById(R.id.tv_store_distance);
				hv.store = (TextView) convertView
						.findViewById(R.id.tv_store_name);
				hv.store_desc = (TextView) convertView
						.findViewById(R.id.tv_store_desc);
				hv.price = (TextView) convertView
						.findViewById(R.id.tv_store_price);
				hv.value = (TextView) convertView
						.findViewById(R.id.tv_store_value);
				hv.sales_num = (TextView) convertView
						.findViewById(R.id.tv_store_sales);
				convertView.setTag(hv);
			}
			// Only the first row shows the group heading; other rows must hide it because a
			// recycled view may still have it visible.
			if (position == 0) {
				hv.ll_group.setVisibility(View.VISIBLE);
				hv.tv_group.setText(R.string.txt_item_zrprecommends);
				hv.groupicon.setImageResource(R.drawable.discovery_icon);
			} else {
				hv.ll_group.setVisibility(View.GONE);
			}

			MTDealBean store = getItem(position);

			ImageLoaderUtil.displayImage(store.deal_img, hv.photo);

			hv.store.setText(TextUtils.isEmpty(store.deal_title) ? ""
					: store.deal_title);
			hv.store_desc.setText(TextUtils.isEmpty(store.deal_desc) ? ""
					: store.deal_desc);
			hv.price.setText(TextUtils.isEmpty(store.price) ? "" : store.price);

			// An empty value is shown as 0 in the formatted string.
			String value = String
					.format(getString(R.string.str_value_price),
							TextUtils.isEmpty(store.value) ? "0" : store.value);
			hv.value.setText(value);
			// The strike-through marks this as the original price next to the current one.
			hv.value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			String sales_num = String
					.format(getString(R.string.str_sales_number),
							TextUtils.isEmpty(store.sales_num) ? "0"
									: store.sales_num);
			hv.sales_num.setText(sales_num);

			Location mylocation = ZrpApplication.getLastLocation();

			// Distance is shown only with a known location and both shop coordinates. Unparsable
			// coordinates are ignored and leave the field empty.
			hv.distance.setText("");
			if (mylocation != null
					&& !TextUtils.isEmpty(store.shop_lat)
					&& !TextUtils.isEmpty(store.shop_long)) {
				try {
					LatLng startPoint = new LatLng(mylocation.getLatitude(),
							mylocation.getLongitude());
					LatLng endPoint = new LatLng(Double.parseDouble(store.shop_lat),
							Double.parseDouble(store.shop_long));
					// Straight-line distance between the user and the shop, truncated to an int
					// before formatting.
					float distance = AMapUtils.calculateLineDistance(
							startPoint, endPoint);
					hv.distance.setText(ZrpApplication
							.formatDistance((int) distance));
				} catch (Exception w) {
				}
			}
			return convertView;
		}

		/**
		 * Caches the row's child views so getView avoids repeated findViewById calls.
		 */
		class HolderView {

			public TextView tv_group;
			public ImageView photo;
			public ImageView groupicon;
			public TextView distance;
			public TextView store;
			public TextView store_desc;
			public TextView price;
			public TextView value;
			public TextView sales_num;

			public View ll_group;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Restarts the five-second timer whenever the pager settles, after either a user swipe or
		// a timer-driven move.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			sendDelayedMessage();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the index in step with swipes and selects only the matching dot among all ten.
		pictureIndex = position;

		for (int i = 0; i < ivIndicates.length; i++)
			ivIndicates[i].setSelected(i == pictureIndex);
	}

	/**
	 * Reloads the home data when a connectivity change reports an available, connected network.
	 */
	class NetBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager mConnectivity = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = mConnectivity.getActiveNetworkInfo();
				if (info != null && info.isAvailable() && info.isConnected()) {
					requestData();
				}
			}
		}
	}

}
