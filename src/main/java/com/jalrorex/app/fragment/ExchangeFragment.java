/*
 * Shows a paged list of exchange offers grouped by store, plus three point counters for a
 * logged-in user. init and onResume send requests through GetDataUtils with the fragment's
 * handler, and the replies come back in switchMessage: what 128 carries a UIStoreExchange[] page
 * and what 132 carries the point counts. updateUI flattens the accumulated store array into
 * ListData rows, which DiscoveryAdapter draws by showing or hiding sections of one recycled row
 * layout. currentPage, storesResult and expandsStores are shared between the paging callbacks, the
 * handler and item clicks, so each must be kept in step with what the list currently shows.
 */
package com.jalrorex.app.fragment;

import android.content.Intent;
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
import com.jalrorex.app.content.UIExchange;
import com.jalrorex.app.content.UIExchangeIntegral;
import com.jalrorex.app.content.UIStore;
import com.jalrorex.app.content.UIStoreExchange;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.ExchangeActivity;
import com.jalrorex.app.ui.MyVoucherHistory;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;
import java.util.Locale;

public class ExchangeFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	private XListView listView;

	private DiscoveryAdapter adapter;
	private View rl_mask;

	/**
	 * One-based page of the next or latest request; load-more raises it and a failed reply lowers
	 * it back.
	 */
	private int currentPage = 1;
	/**
	 * City id of the last request sent; onResume reloads from page 1 when the current city differs
	 * from it.
	 */
	private int lastCityId = 0;
	private TextView tvBenCount;
	private TextView tvDiCount;
	private TextView tvMaoCount;
	private UIExchangeIntegral integral;
	private View llBen;
	private View viBen;
	private View llDi;
	private View viDi;
	private View llMao;
	private View viMao;
	/**
	 * Every store shown so far across all loaded pages; later pages are appended to it, and the
	 * list is rebuilt from it when a store is expanded.
	 */
	private UIStoreExchange[] storesResult;
	/**
	 * Ids of stores whose full offer list is shown; cleared whenever updateUI receives a fresh
	 * first page.
	 */
	private ArrayList<Integer> expandsStores;
	private View ll_bendimao;
	private TextView user_unlogin;
	private UserInfo userinfo;
	
	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case 128:
			// arg1 of 1 marks a successful reply; any other value is handled by the else branch
			// below.
			if (msg.arg1 == 1) {
				try{
					listView.stopLoadMore();
					listView.stopRefresh();
					UIStoreExchange[] tempList=(UIStoreExchange[])msg.obj;
					// On an empty page, load-more is switched off; on page 1 the list is cleared,
					// while on later pages the rows already shown are kept. The return skips the
					// mask line at the end, so the mask is hidden here instead.
					if (tempList == null || tempList.length <= 0) {
						rl_mask.setVisibility(View.GONE);
						listView.setPullLoadEnable(false);
						if(currentPage == 1)
							updateUI(tempList, true);
						return;
					}
					// A page shorter than the pageSize of 10 set in getData is treated as the last
					// one, so load-more is disabled.
					listView.setPullLoadEnable( tempList.length<10?false:true);
					if(currentPage==1)//第一页
						updateUI(tempList,true);
					else if(storesResult!=null&&storesResult.length>0){//非第一页
						// Appends the page to the stores already held: 10 old plus 4 new gives a
						// 14-slot array, with old stores at 0–9 and new ones at 10–13. newdata is
						// false, so stores the user has expanded stay expanded.
						int oldLen=storesResult.length;
						UIStoreExchange[] newList=new UIStoreExchange[storesResult.length+tempList.length];
						for(int i=0;i<oldLen;++i)
							newList[i]=storesResult[i];
						for(int i=0;i<tempList.length;++i)
							newList[oldLen+i]=tempList[i];
						updateUI(newList,false);
					}else{//非第一页，新数据。
						updateUI(tempList,true);
					}
				}catch(Exception e){
					
				}
			} else {
				// On failure, the increment made by onLoadMore is undone so the next load-more
				// asks for the same page again; page 1 is never lowered.
				listView.stopLoadMore();
				listView.stopRefresh();
				if (currentPage > 1)
					currentPage--;
			}
			rl_mask.setVisibility(View.GONE);
			break;
		case 132:
			if (msg.arg1 == 1) {
				// Kept in a field because onClick copies these counts into the history screen's
				// extras.
				integral = (UIExchangeIntegral)msg.obj;
				if(integral != null){
					tvBenCount.setText(Integer.toString(integral.benNum));
					tvDiCount.setText(Integer.toString(integral.diNum));
					tvMaoCount.setText(Integer.toString(integral.maoNum));
				}
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each of the three panels highlights itself and opens MyVoucherHistory with its own label
		// and all three counts as strings. Clicks do nothing until a 132 reply has set integral,
		// and resetClickTypes clears the highlight on resume.
		switch (v.getId()) {
		case R.id.ll_ben:
			if(integral != null){
				llBen.setBackgroundResource(R.color.canvas);
				viBen.setBackgroundResource(R.color.bg_red);
				Intent intentBen = new Intent(getActivity(),MyVoucherHistory.class);
				intentBen.putExtra("integralName", "本");
				intentBen.putExtra("ben", Integer.toString(integral.benNum));
				intentBen.putExtra("di", Integer.toString(integral.diNum));
				intentBen.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentBen);
			}
			break;
		case R.id.ll_di:
			if(integral != null){
				llDi.setBackgroundResource(R.color.canvas);
				viDi.setBackgroundResource(R.color.bg_red);
				Intent intentDi = new Intent(getActivity(),MyVoucherHistory.class);
				intentDi.putExtra("integralName", "地");
				intentDi.putExtra("ben", Integer.toString(integral.benNum));
				intentDi.putExtra("di", Integer.toString(integral.diNum));
				intentDi.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentDi);
			}
			break;
		case R.id.ll_mao:
			if(integral != null){
				llMao.setBackgroundResource(R.color.canvas);
				viMao.setBackgroundResource(R.color.bg_red);
				Intent intentMao = new Intent(getActivity(),MyVoucherHistory.class);
				intentMao.putExtra("integralName", "猫");
				intentMao.putExtra("ben", Integer.toString(integral.benNum));
				intentMao.putExtra("di", Integer.toString(integral.diNum));
				intentMao.putExtra("mao", Integer.toString(integral.maoNum));
				startActivity(intentMao);
			}
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
		// The list's click position is one ahead of the adapter index, so it is shifted down by
		// one, and anything outside the adapter's range is ignored.
		position = position - 1;
		switch (adapterView.getId()) {
		case R.id.listview:
			if (position >= 0 && position < adapter.getCount()) {
				ListData item = adapter.getItem(position);
				if (item.type == 2) {// 优惠券
					Intent conversion = new Intent(getActivity(), ExchangeActivity.class);
					conversion.putExtra("ExchangeId", item.exchange.id);
					startActivity(conversion);
				} else if (item.type == 3) {// 更多
					// A "more" row adds its store to expandsStores and rebuilds from storesResult
					// without clearing expansions, so that row is replaced by the store's
					// remaining offers.
					expandsStores.add(item.store.storeId);
					updateUI(storesResult, false);
				}
			}
			break;
		}
	}
	
	/**
	 * 
	 * 获取资源布局
	 */
	protected int getRootLayoutId() {
		return R.layout.bf_conversion;
	}
	
	/**
	 * 
	 * 查找View
	 */
	protected void findViews(View layoutView) {
		rl_mask = layoutView.findViewById(R.id.rl_mask);
		ll_bendimao = layoutView.findViewById(R.id.ll_bdm);
		user_unlogin = (TextView) layoutView.findViewById(R.id.user_unlogin);
		tvBenCount = (TextView)layoutView.findViewById(R.id.tv_ben);
		tvDiCount = (TextView)layoutView.findViewById(R.id.tv_di);
		tvMaoCount = (TextView)layoutView.findViewById(R.id.tv_mao);
		llBen = layoutView.findViewById(R.id.ll_ben);
		viBen = layoutView.findViewById(R.id.vi_ben);
		llDi = layoutView.findViewById(R.id.ll_di);
		viDi = layoutView.findViewById(R.id.vi_di);
		llMao = layoutView.findViewById(R.id.ll_mao);
		viMao = layoutView.findViewById(R.id.vi_mao);
		listView = (XListView) layoutView.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
	}
	
	/**
	 * 
	 * 绑定事件
	 */
	protected void bindListeners() {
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
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		llBen.setOnClickListener(this);
		llDi.setOnClickListener(this);
		llMao.setOnClickListener(this);
	}
	
	/**
	 * 
	 * 初始化数据
	 */
	protected void init() {
		adapter = new DiscoveryAdapter(inflater);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		userinfo = ZrpApplication.getUserInfo();
		
		if (userinfo != null && userinfo.loginName != null && !userinfo.loginName.contains("@")) { 
        //已登录用户，显示积分
			user_unlogin.setVisibility(View.GONE);
			ll_bendimao.setVisibility(View.VISIBLE);
			GetDataUtils.getMyIntegal(getActivity(), handler, "http://203.0.113.1/server/server/user/userIntegral");
		}
		else{
			user_unlogin.setVisibility(View.VISIBLE);
			ll_bendimao.setVisibility(View.GONE);
		}

		tvBenCount.setText(" ");
		tvDiCount.setText(" ");
		tvMaoCount.setText(" ");
		getData();
	}
	
	private void getData() {
		String absUrl = "http://203.0.113.1/server/server/exchange/list";
		PostBodyConversion body = new PostBodyConversion();
		// Without a known location, lat and lng go out at their default of 0.0.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}

		// With no city selected, a toast is shown and no request is sent, so no reply reaches the
		// handler.
		if (ZrpApplication.getCurrentCity() == null) {
			ZrpApplication.showToast(R.string.pmt_not_select_city);
			return;
		}

		// Recording the city here is what lets onResume detect a city change later.
		lastCityId = ZrpApplication.getCurrentCity().id;
		body.cityId = lastCityId;
		body.pageNo = currentPage;
		body.pageSize = 10;

		// The body is serialized with Gson, so the field names of PostBodyConversion become the
		// JSON keys.
		GetDataUtils.getExchangeList(getActivity(), handler, absUrl, new Gson().toJson(body));
	}
	/**
	 * Caches a row's child views in its tag so that recycled rows skip findViewById.
	 */
	class HolderView {
		public View llTitle;
		public View llmore;
		public ImageView photo;
		public ImageView imgArrow;
		public TextView llmoreText;
		public ImageView icon;
		public TextView store;
		public TextView distance;
	}
	/**
	 * The expandsStores list is created lazily and cleared only for new data. The adapter's list
	 * is emptied and refilled directly, and the rows are drawn only after the notifyDataSetChanged
	 * call at the end.
	 */
	private void updateUI(UIStoreExchange[] stores, boolean newdata) {
		if(expandsStores==null)
			expandsStores=new ArrayList<Integer>();
		if(newdata)
			expandsStores.clear();
		storesResult = stores;
		adapter.getData().clear();
		if (stores != null && stores.length > 0) {
			for (int i = 0; i < stores.length; ++i) {
				// A store with no offers produces no rows at all, not even a title.
				if (stores[i].exchanges == null || stores[i].exchanges.length <= 0) {
					continue;
				}

				adapter.getData().add(new ListData(1, stores[i].store, null));
				// Rows per store: a title, the first offer, then either one "more" row or the
				// remaining offers. For example, a collapsed store with 3 offers gives title,
				// offer0, more; the same store expanded gives title, offer0, offer1, offer2; a
				// store with one offer gives title and offer with no "more" row.
				for (int j = 0; j < stores[i].exchanges.length; ++j) {
					if (j > 0) {
						//判断expandsStores 是否包含当前店铺id。
						if (!expandsStores.contains(stores[i].store.storeId)) {//未展开：加一条“更多优惠”后停止
							adapter.getData().add(new ListData(3, stores[i].store, null));
							break;
						} else { //已展开：显示该店铺其余的优惠券。
							adapter.getData().add(new ListData(2, stores[i].store, stores[i].exchanges[j]));
						}
					} else { // 显示店铺的第一张优惠券
						adapter.getData().add(new ListData(2, stores[i].store, stores[i].exchanges[j]));
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		rl_mask.setVisibility(View.GONE);
	}

	/**
	 * Restores the panel colours changed by onClick; it runs in onResume, so returning from the
	 * history screen clears the highlight.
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
	public void onResume() {
		super.onResume();
		// Reloads from page 1 only when the city has changed since the last request. Login state
		// and points are refreshed on every resume.
		if(ZrpApplication.getCurrentCity()!=null&&lastCityId!=ZrpApplication.getCurrentCity().id){
			currentPage=1;
			getData();
		}
		userinfo = ZrpApplication.getUserInfo();

		if (userinfo != null && userinfo.loginName != null && !userinfo.loginName.contains("@")) { 
        //已登录用户，显示积分
			user_unlogin.setVisibility(View.GONE);
			ll_bendimao.setVisibility(View.VISIBLE);
			GetDataUtils.getMyIntegal(getActivity(), handler, "http://203.0.113.1/server/server/user/userIntegral");
		}
		else{
			user_unlogin.setVisibility(View.VISIBLE);
			ll_bendimao.setVisibility(View.GONE);
		}
		resetClickTypes();
	}
	@Override
	public void update(int statuc, String address) {
		
	}
	
	/** 
     * listview item 数据
     */
	class ListData {
		/**
		 * Carries only a row kind and references; getView chooses the section to show from type.
		 */
		public int type;// 代表那个 item type 1：标题 2：优惠券 3：更多
		public UIStore store;
		public UIExchange exchange;

		public ListData(int type, UIStore store, UIExchange exchange) {
			// When the store is null, both store and exchange stay null, whatever exchange was
			// passed in.
			if (store != null) {
				this.store = store;
				this.exchange = exchange;
			}
			this.type = type;
		}
	}
	/**
	 * Holds the flat row list that updateUI fills in. The list is created on first access, so
	 * getCount returns 0 before any data arrives instead of failing.
	 */
	class DiscoveryAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<ListData> data;

		public DiscoveryAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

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
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			HolderView holder = null;
			// A fresh row is inflated when there is no recycled view or the recycled view has no
			// holder tag; otherwise the cached holder is reused.
			if (contentView == null || contentView.getTag() == null) {
				contentView = inflater.inflate(R.layout.lv_item_coupon, null);
				holder = new HolderView();

				holder.llmore = contentView.findViewById(R.id.ll_more);
				holder.llmoreText = (TextView) contentView.findViewById(R.id.ll_more_txt);
				holder.llmoreText.setText(R.string.txt_store_more_activity);
				holder.imgArrow = (ImageView) contentView.findViewById(R.id.img_arrow);
				holder.imgArrow.setImageDrawable(getResources().getDrawable(R.drawable.category_arrowdown));
				holder.llTitle = contentView.findViewById(R.id.ll_title);
				holder.store = (TextView) contentView.findViewById(R.id.tv1);
				holder.distance = (TextView) contentView.findViewById(R.id.tv2);
				holder.icon = (ImageView) contentView.findViewById(R.id.icon);
				holder.photo = (ImageView) contentView.findViewById(R.id.photo);
				contentView.setTag(holder);
			} else {
				holder = (HolderView) contentView.getTag();
			}

			ListData item = getItem(position);
			if (item.type == 1) {
				holder.llTitle.setVisibility(View.VISIBLE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.GONE);

				// Rows are recycled across all three kinds, so images left from an earlier use of
				// the view are cleared here.
				holder.photo.setImageURI(null);
				holder.store.setText(String.format(Locale.getDefault(),"%s  [%s]" , item.store.storeName, item.store.districtName));
				holder.distance.setText(ZrpApplication.formatDistance(item.store.distance));
				if(item.store.storeIconURL != null && item.store.storeIconURL.length()>0)
					ImageLoaderUtil.displayImage("http://203.0.113.1/server" + item.store.storeIconURL, holder.icon);
			} else if (item.type == 3) {
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.GONE);
				holder.llmore.setVisibility(View.VISIBLE);

				holder.photo.setImageURI(null);
				holder.icon.setImageURI(null);
			} else if (item.type == 2) {
				holder.llTitle.setVisibility(View.GONE);
				holder.photo.setVisibility(View.VISIBLE);
				holder.llmore.setVisibility(View.GONE);
				// The placeholder is set first so that a recycled row never briefly shows another
				// offer's image while the new one loads.
				holder.photo.setImageResource(R.drawable.default_shade);
				if(item.exchange.adImageURL != null && item.exchange.adImageURL.length()>0){
					holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
					// The image is stretched to ZrpApplication.sWidth wide and half that tall; for
					// example, 1080 gives 1080×540.
					holder.photo.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
					ImageLoaderUtil.displayImage("http://203.0.113.1/server" + item.exchange.adImageURL, holder.photo);
				}
			}
			return contentView;
		}

	}
	/**
	 * Request body for the exchange list, filled in by getData and turned into JSON by Gson.
	 */
	public class PostBodyConversion {
		public double lat;
		public double lng;
		public int pageNo;
		public int cityId;
		public int pageSize;
	}

}
