/*
 * Shows the user's vouchers on two switchable lists: unused vouchers, one row per store, and a
 * history list. It also shows three integral counts that open a detail screen. Fetches go through
 * GetDataUtils with the activity's handler, and switchMessage receives each reply by message code,
 * merges paged results and refills the matching BDAdapter. Both adapters call back into
 * getItemView, which picks the row builder from curType; curType is set by whichever fetch ran
 * last. Each list keeps its own page counter, reset to 1 on pull-refresh and incremented on
 * load-more.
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
import com.jalrorex.app.content.UIExchangeIntegral;
import com.jalrorex.app.content.UIUserHistoryVoucher;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.view.XListView;

import java.util.Locale;

// 我的礼券
public class MyVoucherActivity extends BDActivity implements BDAdapter.GetViewListener {

	private ImageView ivBack;
	private TextView tvTitle;
	/**
	 * Three tappable integral panels and their underline views; a tap highlights them, and
	 * resetClickTypes clears the highlight on resume.
	 */
	private View llBen, llDi, llMao;
	private View viBen, viDi, viMao;
	private View llPosition, ivClosePosition;
	private TextView tvPosition;
	private ImageView ivType1, ivType2;
	/**
	 * Last integral reply; the three panels ignore taps while this is still null.
	 */
	private UIExchangeIntegral integral;

	// Unused
	private XListView listUnuse;
	private TextView tvBenCount, tvDiCount, tvMaoCount;
	/**
	 * Unused stores gathered across pages: a page-1 reply replaces this array, and later pages are
	 * appended to it.
	 */
	private MStore[] unuseData;
	private BDAdapter<StoreData> adapterUnuse;
	/**
	 * 1-based page number sent as pageNo; pull-refresh sets it back to 1 and load-more increments
	 * it before the fetch.
	 */
	private int currentUnusePage = 1;

	// history
	private XListView listHis;
	private int currentHisPage = 1;
	/**
	 * History records gathered across pages, using the same replace-or-append rule as unuseData.
	 */
	private UIUserHistoryVoucher[] historyData;
	private BDAdapter<HisData> adapterHis;

	// 记录当前类型
	private int curType;// 1-notused, 2-history

	/**
	 * Set just before the toast runnable is posted, which then reads it as the message text.
	 */
	private String toastString = "";
	/**
	 * Compared with a store's storeStatus: a match shows the store's alert text instead of opening
	 * its voucher list.
	 */
	private String toastFlag = "0";// 0-弹出alert,

	@Override
	protected void switchMessage(Message msg) {
		// 数据响应
		switch (msg.what) {
		// Integral reply; like every reply here, it is acted on only when arg1 is 1.
		case 132:
			// 积分数据
			if (msg.arg1 == 1) {
				integral = (UIExchangeIntegral) msg.obj;
				if (integral != null) {
					tvBenCount.setText(Integer.toString(integral.benNum));
					tvDiCount.setText(Integer.toString(integral.diNum));
					tvMaoCount.setText(Integer.toString(integral.maoNum));
				}
			}
			break;
		// Reply for one page of unused stores; it ends the list's refresh and load-more spinners.
		case 130:
			if (msg.arg1 == 1) {
				listUnuse.stopLoadMore();
				listUnuse.stopRefresh();
				MStore[] tempList = (MStore[]) msg.obj;
				// An empty or null page turns off load-more and returns before any data changes,
				// so the rows already shown stay.
				if (tempList == null || tempList.length <= 0) {
					listUnuse.setPullLoadEnable(false);
					return;
				}
				// A full page of 10 (the requested page size) means more may follow: 10 rows
				// enable load-more, 7 rows disable it.
				listUnuse.setPullLoadEnable(tempList.length >= 10 ? true : false);

				// Page 1 comes from a refresh or a type switch, so it replaces everything shown.
				if (currentUnusePage == 1) {
					updateUI(tempList);
					unuseData = tempList;
				} else {
					if (unuseData != null && unuseData.length > 0) {
						// Appends the new page after the old rows: 10 old plus 4 new gives a
						// 14-slot array with new rows at 10 to 13, and the adapter is rebuilt from
						// the whole array.
						int oldLen = unuseData.length;
						MStore[] newList = new MStore[unuseData.length + tempList.length];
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
					}
				}
			}
			break;
		case 131:
			if (msg.arg1 == 1) {
				updateUI((UIUserHistoryVoucher[]) msg.obj);
				listHis.stopLoadMore();
				listHis.stopRefresh();
				UIUserHistoryVoucher[] tempList = (UIUserHistoryVoucher[]) msg.obj;
				if (tempList == null || tempList.length <= 0) {
					listHis.setPullLoadEnable(false);
					return;
				}
				// Same rule as the unused list: load-more stays on only after a full page of 10.
				listHis.setPullLoadEnable(tempList.length >= 10 ? true : false);

				if (currentHisPage == 1) {
					updateUI(tempList);
					historyData = tempList;
				} else {
					// Same append as the unused list: old records first, then the new page, then
					// one full rebuild of the rows.
					if (historyData != null && historyData.length > 0) {
						int oldLen = historyData.length;
						UIUserHistoryVoucher[] newList = new UIUserHistoryVoucher[historyData.length + tempList.length];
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
					}
				}
			}
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_myvoucher;
	}

	/**
	 * Binds the views. The three counts start as a single space until the integral reply fills
	 * them.
	 */
	@Override
	protected void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv1);
		tvTitle.setText(R.string.txt_myvocher_title);

		ivBack = (ImageView) findViewById(R.id.iv_left);

		llPosition = findViewById(R.id.ll_position);
		tvPosition = (TextView) findViewById(R.id.tv_position);
		llPosition = findViewById(R.id.ll_position);

		ivType1 = (ImageView) findViewById(R.id.iv_type1);
		ivType2 = (ImageView) findViewById(R.id.iv_type2);

		listUnuse = (XListView) findViewById(R.id.listUnuse);
		listHis = (XListView) findViewById(R.id.listHis);

		llBen = findViewById(R.id.ll_ben);
		viBen = findViewById(R.id.vi_ben);
		tvBenCount = (TextView) findViewById(R.id.tv_ben);
		tvBenCount.setText(" ");
		llDi = findViewById(R.id.ll_di);
		viDi = findViewById(R.id.vi_di);
		tvDiCount = (TextView) findViewById(R.id.tv_di);
		tvDiCount.setText(" ");
		llMao = findViewById(R.id.ll_mao);
		viMao = findViewById(R.id.vi_mao);
		tvMaoCount = (TextView) findViewById(R.id.tv_mao);
		tvMaoCount.setText(" ");

		// A transparent cache color hint lets the list background show through while scrolling.
		listUnuse.setCacheColorHint(0);
		listHis.setCacheColorHint(0);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);

		ivType1.setOnClickListener(this);
		ivType2.setOnClickListener(this);

		llBen.setOnClickListener(this);
		llDi.setOnClickListener(this);
		llMao.setOnClickListener(this);

		listUnuse.setOnItemClickListener(this);
		listHis.setOnItemClickListener(this);

		// Refresh resets the page to 1 so the reply takes the replace path; load-more increments
		// it so the reply is appended.
		listUnuse.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentUnusePage = 1;
				getUnuseVoucher();
			}

			@Override
			public void onLoadMore() {
				currentUnusePage++;
				getUnuseVoucher();
			}
		});
		// Load-more stays off until a reply brings a full page.
		listUnuse.setPullLoadEnable(false);
		listUnuse.setPullRefreshEnable(true);

		listHis.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentHisPage = 1;
				getHisVoucher();
			}

			@Override
			public void onLoadMore() {
				currentHisPage++;
				getHisVoucher();
			}
		});
		listHis.setPullLoadEnable(false);
		listHis.setPullRefreshEnable(true);
	}

	@Override
	protected void init() {
		ivType1.setSelected(true);

		// Both adapters get this activity as their view listener, so every row of either list is
		// built by getItemView.
		adapterUnuse = new BDAdapter<StoreData>(this);
		listUnuse.setAdapter(adapterUnuse);

		adapterHis = new BDAdapter<HisData>(this);
		listHis.setAdapter(adapterHis);

		// The "Type" extra chooses the first list: 0 (also the default) fetches unused, 1 fetches
		// history, and any other value fetches neither. performClick goes through onClick, so the
		// fetch happens there.
		int initType = getIntent().getIntExtra("Type", 0);
		if (initType == 0)
			ivType1.performClick();
		else if (initType == 1)
			ivType2.performClick();

		// 取我的积分
		GetDataUtils.getMyIntegal(this, handler, "http://203.0.113.10/server/server/user/userIntegral");
	}

	/**
	 * Puts all three panels back to a white background and the plain underline colour; onResume
	 * calls it so a panel tapped before opening the detail screen is no longer highlighted on
	 * return.
	 */
	private void resetClickTypes() {
		llBen.setBackgroundResource(R.color.white);
		llDi.setBackgroundResource(R.color.white);
		llMao.setBackgroundResource(R.color.white);
		viBen.setBackgroundResource(R.color.bdm_btm_line);
		viDi.setBackgroundResource(R.color.bdm_btm_line);
		viMao.setBackgroundResource(R.color.bdm_btm_line);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetClickTypes();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		// Shows only the unused list and fetches it with the page number currently stored, without
		// resetting it.
		case R.id.iv_type1:
			ivType1.setSelected(true);
			ivType2.setSelected(false);
			listUnuse.setVisibility(View.VISIBLE);
			listHis.setVisibility(View.GONE);
			getUnuseVoucher();
			break;
		// Shows only the history list and fetches it with its stored page number.
		case R.id.iv_type2:
			ivType1.setSelected(false);
			ivType2.setSelected(true);
			listUnuse.setVisibility(View.GONE);
			listHis.setVisibility(View.VISIBLE);
			getHisVoucher();
			break;
		// Highlights the panel and opens MyVoucherHistory with all three counts as strings plus a
		// name string marking which panel was tapped; ll_di and ll_mao below do the same for their
		// own panel.
		case R.id.ll_ben:
			if (integral != null) {
				llBen.setBackgroundResource(R.color.canvas);
				viBen.setBackgroundResource(R.color.bg_red);
				Intent intentBen = new Intent(this, MyVoucherHistory.class);
				intentBen.putExtra("integralName", "本");
				intentBen.putExtra("ben", Integer.toString(integral.benNum));
				intentBen.putExtra("di", Integer.toString(integral.diNum));
				intentBen.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentBen);
			}
			break;
		case R.id.ll_di:
			if (integral != null) {
				llDi.setBackgroundResource(R.color.canvas);
				viDi.setBackgroundResource(R.color.bg_red);
				Intent intentDi = new Intent(this, MyVoucherHistory.class);
				intentDi.putExtra("integralName", "地");
				intentDi.putExtra("ben", Integer.toString(integral.benNum));
				intentDi.putExtra("di", Integer.toString(integral.diNum));
				intentDi.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentDi);
			}
			break;
		case R.id.ll_mao:
			if (integral != null) {
				llMao.setBackgroundResource(R.color.canvas);
				viMao.setBackgroundResource(R.color.bg_red);
				Intent intentMao = new Intent(this, MyVoucherHistory.class);
				intentMao.putExtra("integralName", "猫");
				intentMao.putExtra("ben", Integer.toString(integral.benNum));
				intentMao.putExtra("di", Integer.toString(integral.diNum));
				intentMao.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentMao);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		// A tap on the header row gives -1 here and fails the bounds check, so it is ignored.
		position = position - 1;// listView多了一个头部
		switch (adapterView.getId()) {
		case R.id.listUnuse:
			if (position >= 0 && position < adapterUnuse.getCount()) {
				// A store whose status equals toastFlag only shows its storeAlert in a toast; any
				// other store opens MyVoucherListActivity with its id and name.
				if (adapterUnuse.getItem(position).store.storeStatus != null
						&& adapterUnuse.getItem(position).store.storeStatus.equals(toastFlag)) {
					toastString = adapterUnuse.getItem(position).store.storeAlert;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), toastString, Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					Intent clist = new Intent(this, MyVoucherListActivity.class);
					clist.putExtra("StoreId", adapterUnuse.getItem(position).store.storeId);
					clist.putExtra("StoreName", adapterUnuse.getItem(position).store.storeName);
					startActivity(clist);
				}
			}
			break;
		case R.id.listHis:
			if (position >= 0 && position < adapterHis.getCount()) {
				// Only type-3 "more" rows react to taps, opening the store detail by storeId;
				// title and voucher rows do nothing.
				if (adapterHis.getItem(position).type == 3) {
					Intent storedetail = new Intent(this, StoreDetailActivity.class);
					storedetail.putExtra("StoreId", adapterHis.getItem(position).storeId);
					startActivity(storedetail);
				}
			}
			break;
		}
	}

	/**
	 * Both adapters call this one method, so the row layout follows curType, which the most recent
	 * fetch set; the builders read from different adapters.
	 */
	@Override
	public View getItemView(int position, View contentView, ViewGroup parent) {
		if (curType == 1)
			return getItemView1(position, contentView, parent);
		else
			return getItemView2(position, contentView, parent);
	}

	/**
	 * Sends a JSON POST body with the last known location (lat and lng stay unset when there is
	 * none), the current page and a page size of 10, serialised with Gson.
	 */
	private void getUnuseVoucher() {
		curType = 1;
		String absUrl = "http://203.0.113.10/server/server/user/exchange/notUsed";
		PostBodyfavorexcersice body = new PostBodyfavorexcersice();
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		body.pageNo = currentUnusePage;
		body.pageSize = 10;
		String jsonParams = new Gson().toJson(body);
		GetDataUtils.getMyVoucherUnused(this, handler, absUrl, jsonParams);
	}

	private void getHisVoucher() {
		curType = 2;
		// Paging goes into the path, so page 2 requests the suffix user/exchange/history/2/10.
		String absUrl = "http://203.0.113.10/server/server/" + String.format(Locale.getDefault(),
				"user/exchange/history/%d/%d", currentHisPage, 10);
		GetDataUtils.getMyVoucherHistory(this, handler, absUrl);
	}

	/**
	 * A null or empty array leaves the adapter untouched; otherwise the rows are cleared and each
	 * store is wrapped in a StoreData. Any exception ends the method without notifying the
	 * adapter.
	 */
	private void updateUI(MStore[] stores) {
		try {
			if (stores == null || stores.length == 0)
				return;
			adapterUnuse.getData().clear();
			for (int i = 0; i < stores.length; i++) {
				adapterUnuse.getData().add(new StoreData(stores[i]));
			}
			adapterUnuse.notifyDataSetChanged();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Flattens each record into a title row with the store name, one row per voucher, then a
	 * "more" row with the store id. Records with 3 and 1 vouchers give 5 + 3 = 8 rows, and records
	 * whose userExchange is null add none.
	 */
	private void updateUI(UIUserHistoryVoucher[] his) {
		try {
			if (his == null || his.length == 0)
				return;
			adapterHis.getData().clear();
			for (int i = 0; i < his.length; i++) {
				if (his[i].userExchange != null) {
					adapterHis.getData().add(new HisData(his[i].store.name));
					for (int j = 0; j < his[i].userExchange.length; j++) {
						adapterHis.getData().add(new HisData(his[i].userExchange[j]));
					}
					adapterHis.getData().add(new HisData(his[i].store.id));
				}
			}
			adapterHis.notifyDataSetChanged();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Reuses a recycled row through the HolderView kept in its tag and inflates a new one only
	 * when there is no tag. It then fills in "name  [district]", the formatted distance and the
	 * draw count through a format string.
	 */
	private View getItemView1(int position, View contentView, ViewGroup parent) {
		HolderView holder;
		if (contentView == null || contentView.getTag() == null) {
			contentView = getLayoutInflater().inflate(R.layout.lv_item_mycoupon, null);
			holder = new HolderView();

			holder.count = (TextView) contentView.findViewById(R.id.tv_couponcount);
			holder.count.setText(R.string.pmt_totalvoucher_count);
			holder.store = (TextView) contentView.findViewById(R.id.tv1);
			holder.distance = (TextView) contentView.findViewById(R.id.tv2);
			holder.icon = (ImageView) contentView.findViewById(R.id.icon);
			holder.photo = (ImageView) contentView.findViewById(R.id.photo);

			contentView.setTag(holder);
		} else {
			holder = (HolderView) contentView.getTag();
		}

		StoreData item = adapterUnuse.getItem(position);
		holder.store.setText(item.store.storeName + "  [" + item.store.districtName + "]");
		holder.distance.setText(ZrpApplication.formatDistance(item.store.distance));

		holder.count.setText(String.format(Locale.getDefault(), getString(R.string.pmt_totalvoucher_count),
				item.store.userDrawCount));

		// Each image loads only when its URL is non-empty. The advert image is sized to the full
		// screen width and half of that as height: 1080 wide gives 1080×540.
		if (item.store.storeIconURL != null && item.store.storeIconURL.length() > 0)
			ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.store.storeIconURL, holder.icon);
		if (item.store.storeAdvImageURL != null && item.store.storeAdvImageURL.length() > 0) {
			holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.photo
					.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
			ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.store.storeAdvImageURL,
					holder.photo);
		}
		return contentView;
	}

	/**
	 * All three history row kinds share one layout; the row's type shows exactly one of the title,
	 * coupon and more sections and hides the other two.
	 */
	private View getItemView2(int position, View contentView, ViewGroup parent) {
		HolderView2 holder;
		if (contentView == null || contentView.getTag() == null) {
			contentView = getLayoutInflater().inflate(R.layout.lv_item_myhisvoucher, null);
			holder = new HolderView2();

			holder.llTitle = contentView.findViewById(R.id.ll_title);
			holder.llCoupon = contentView.findViewById(R.id.ll_coupon);
			holder.llMore = contentView.findViewById(R.id.ll_more);
			holder.name = (TextView) contentView.findViewById(R.id.tv1);
			holder.limitedtime = (TextView) contentView.findViewById(R.id.tv2);
			holder.state = (TextView) contentView.findViewById(R.id.tv3);
			holder.gottime = (TextView) contentView.findViewById(R.id.tv4);
			holder.consumetime = (TextView) contentView.findViewById(R.id.tv5);
			holder.couponcode = (TextView) contentView.findViewById(R.id.tv6);

			contentView.setTag(holder);
		} else {
			holder = (HolderView2) contentView.getTag();
		}

		HisData item = adapterHis.getItem(position);
		if (item.type == 1) {
			holder.llTitle.setVisibility(View.VISIBLE);
			holder.llCoupon.setVisibility(View.GONE);
			holder.llMore.setVisibility(View.GONE);
			holder.name.setText(item.storeName);
		} else if (item.type == 2) {
			holder.llTitle.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.VISIBLE);
			holder.llMore.setVisibility(View.GONE);
			holder.limitedtime.setText(item.userExchange.exchangeItemEndTime);
			// Status -1 shows the overdue text, and every other status shows the used text.
			holder.state.setText(item.userExchange.status == -1 ? R.string.pmt_coupon_overdue
					: R.string.pmt_coupon_used);
			holder.gottime.setText(item.userExchange.exchangeItemDrawTime);
			holder.consumetime.setText(item.userExchange.exchangeItemUsedTime);
			holder.couponcode.setText(MyStringUtils.convertString(item.userExchange.exchangeItemNo));
		} else {
			holder.llTitle.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.GONE);
			holder.llMore.setVisibility(View.VISIBLE);
		}
		return contentView;
	}

	/**
	 * Adapter row for the unused list, wrapping one MStore.
	 */
	class StoreData {
		public MStore store;

		public StoreData(MStore store) {
			this.store = store;
		}
	}

	/**
	 * History row. The constructor used sets type, and only the field that belongs to that type is
	 * filled.
	 */
	class HisData {
		public int type;// 1-storename,2-voucher,3-more
		public String storeName;
		public UIUserHistoryVoucher.userExchange userExchange;
		public int storeId;

		public HisData(String storeName) {
			type = 1;
			this.storeName = storeName;
		}

		public HisData(UIUserHistoryVoucher.userExchange userExchange) {
			type = 2;
			this.userExchange = userExchange;
		}

		public HisData(int storeId) {
			type = 3;
			this.storeId = storeId;
		}
	}

	/**
	 * Cached child views of one unused-voucher row, stored in the row's tag.
	 */
	class HolderView {
		public TextView count;
		public TextView store;
		public TextView distance;
		public ImageView icon;
		public ImageView photo;
	}

	/**
	 * Cached child views of one history row, covering all three section layouts.
	 */
	class HolderView2 {
		public View llTitle, llCoupon, llMore;
		public TextView name;
		public TextView limitedtime;
		public TextView state;
		public TextView gottime;
		public TextView consumetime;
		public TextView couponcode;
	}
}
