/*
 * Shows the detail screen for one sales promotion. init reads the promotion id from the launching
 * intent, and getData asks GetDataUtils for the page; the answer comes back through handler into
 * switchMessage. updateUI stores that page in promotiondata, fills the list header and rebuilds
 * the adapter rows, which getItemView draws through HolderView by each row's ListData type code.
 * Like, favorite, unfavorite and share-count requests answer through the same handler, and a
 * success updates promotiondata.status and the icons in place. Pull-to-refresh posts
 * MSG_REFRESH_DATA so the reload is also driven from handler.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.StorePromotion;
import com.jalrorex.app.content.UIPromotionPage;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.RefreshableView;

import java.util.Locale;

/**
 * Passes itself to BDAdapter as the GetViewListener, so every row view of the list is built in
 * getItemView below.
 */
public class PromotionDetailActivity extends BDActivity implements
		BDAdapter.GetViewListener {

	private static final String SERVER_HOST = "http://203.0.113.10/server";

	private ImageView ivAd, ivClosePosition, ivShareto, ivLike, ivFavorite;
	/**
	 * MSG_REFRESH_DATA is only used inside this class; MSG_REQUEST_CODE_SHARED is the request code
	 * given to ShareActivity and checked again in onActivityResult.
	 */
	private final static int MSG_REFRESH_DATA = 999, MSG_REQUEST_CODE_SHARED = 0x3df;
	private View rl_mask;
	private TextView tvPosition, tvPromotionRule, tvStoreDetail;
	private View ivBack;
	private LinearLayout llPosition;
	private RefreshableView rvRefresh;
	private TextView tvTilte;
	private ListView listView;

	private View listHeader;

	/**
	 * Taken from the PromotionId extra and -1 when that is absent, in which case getData never
	 * sends a request.
	 */
	private int promotionId;
	/**
	 * Stays zero until a page has been loaded, and the store-detail link does nothing while it is
	 * not positive.
	 */
	private int storeId;

	private BDAdapter<ListData> adapter;
	/**
	 * Null until the first successful detail response. The like and favorite result cases in
	 * switchMessage use it directly, because those requests are only sent from click paths that
	 * checked it first.
	 */
	private UIPromotionPage promotiondata;
	/**
	 * Once a "see more" row sets one of these flags it stays true, so later refreshes keep that
	 * list fully open.
	 */
	private boolean isExpandPromotion, isExpandCoupon;

	@Override
	protected void switchMessage(Message msg) {
		// GetDataUtils results arrive here, and arg1 == 1 is the only value that changes data or
		// icons; any other value leaves the screen as it was.
		switch (msg.what) {
		// The message carrying a UIPromotionPage. On success the page replaces the current data,
		// and in every case the mask is hidden and the refresh header closed, so a failed reload
		// does not leave the spinner running.
		case 104: {
			if (msg.arg1 == 1) {
				UIPromotionPage data = (UIPromotionPage) msg.obj;
				updateUI(data, true);
			}
			rl_mask.setVisibility(View.GONE);
			rvRefresh.finishRefreshing();
			break;
		}
		case 207: {
			if (msg.arg1 == 1) {
				// Updating the cached status means a second tap only shows the "liked before"
				// toast, because onClick checks isLike first.
				promotiondata.status.isLike = 1;
				ivLike.setImageResource(R.drawable.store_like_yes);
				Toast.makeText(this, R.string.pmt_like_success,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 204: {
			if (msg.arg1 == 1) {
				// Flipping isFavorite makes the next tap on the favorite icon send the cancel
				// request instead.
				promotiondata.status.isFavorite = 1;
				ivFavorite.setImageResource(R.drawable.store_favorite_yes);
				Toast.makeText(this, R.string.pmt_favorite_success,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 205: {
			if (msg.arg1 == 1) {
				promotiondata.status.isFavorite = 0;
				ivFavorite.setImageResource(R.drawable.store_btn_favorite);
				Toast.makeText(this, R.string.pmt_unfavorite_success,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 206: {
			break;
		}
		// Posted by the pull-to-refresh listener; it reloads the same promotionId.
		case MSG_REFRESH_DATA: {
			getData();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// Shows the address from the location broadcast in the header's position bar; other
			// actions are ignored.
			if ("LocationGet.ACTION_REGEO_ADDRESS".equals(action)) {
				String address = intent.getStringExtra("address");
				tvPosition.setText(address);
			}
		}
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_promotiondetail;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left: {
			finish();
			break;
		}

		case R.id.iv_closeposition: {
			llPosition.setVisibility(View.GONE);
			break;
		}
		case R.id.iv_favorite: {
			// Does nothing until a page has loaded. The cached status picks the request, e.g.
			// isFavorite 1 sends the cancel request and 0 sends the new-favorite request.
			if (promotiondata != null && promotiondata.status != null) {
				if (promotiondata.status.isFavorite > 0) {
					unfavorPromotion();
				} else
					favorPromotion();
			}
			break;
		}
		case R.id.iv_shareto: {
			sharePromotion();
			break;
		}
		case R.id.tv_store_detail: {
			if (storeId > 0) {
				Intent storedetail = new Intent(this, StoreDetailActivity.class);
				storedetail.putExtra("StoreId", storeId);
				startActivity(storedetail);
			}
			break;
		}
		case R.id.iv_like: {
			// An already-liked promotion only gets a toast, so the like request is not sent again.
			if (promotiondata != null && promotiondata.status != null) {
				if (promotiondata.status.isLike > 0) {
					Toast.makeText(this, R.string.pmt_like_before,
							Toast.LENGTH_SHORT).show();
				} else
					praisePromotion();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position,
			long id) {
		switch (adView.getId()) {
		case R.id.listview: {
			// 列表头占第一个位置
			int pos = position - 1;
			// The list header is position 0 and maps to -1, which is rejected; e.g. position 3
			// selects adapter row 2.
			if (pos >= 0 && pos < adapter.getCount()) {
				ListData data = adapter.getItem(pos);
				// Promotion and coupon rows open their own screens, and a promotion row opens a
				// new instance of this activity. The two "see more" rows set their flag and
				// rebuild from the cached page without a new request.
				if (data.type == 13) {
					Intent productDetailIntent = new Intent(this, PromotionDetailActivity.class);
					productDetailIntent.putExtra("PromotionId",data.promotion.id);
					startActivity(productDetailIntent);
				} else if (data.type == 23) {
					Intent couponDetailIntent = new Intent(this, CouponDetailActivity.class);
					couponDetailIntent.putExtra("CouponId",data.coupon.id);
					startActivity(couponDetailIntent);
				} else if (data.type == 12) {
					isExpandPromotion = true;
					updateUI(promotiondata,false);
				} else if (data.type == 22) {
					isExpandCoupon = true;
					updateUI(promotiondata,false);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		rl_mask = findViewById(R.id.rl_mask);
		rvRefresh = (RefreshableView) findViewById(R.id.rvll);
		ivBack = (ImageView) findViewById(R.id.iv_left);
		ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
		ivShareto = (ImageView) findViewById(R.id.iv_shareto);
		tvTilte = (TextView) findViewById(R.id.tv1);
		listView = (ListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		listHeader = getLayoutInflater().inflate(
				R.layout.lv_hd_promotion_detail, null);
		// The header takes list position 0, which is why onItemClick subtracts one.
		listView.addHeaderView(listHeader);
		ivAd = (ImageView) listHeader.findViewById(R.id.iv_ad_image);
		llPosition = (LinearLayout) listHeader.findViewById(R.id.ll_position);
		tvPosition = (TextView) listHeader.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) listHeader.findViewById(R.id.iv_closeposition);
		tvPromotionRule = (TextView) listHeader.findViewById(R.id.tv_promotion_rule);
		tvStoreDetail = (TextView) listHeader.findViewById(R.id.tv_store_detail);
		ivLike = (ImageView) findViewById(R.id.iv_like);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);
		tvStoreDetail.setOnClickListener(this);
		ivLike.setOnClickListener(this);
		ivFavorite.setOnClickListener(this);
		ivShareto.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// The callback only posts a message, so getData is started from handler and not inside the
		// RefreshableView callback.
		rvRefresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}
		}, 1);
	}

	@Override
	protected void init() {
		tvTilte.setText(R.string.txt_title_promotiondetail);
		adapter = new BDAdapter<ListData>(this);
		listView.setAdapter(adapter);

		promotionId = getIntent().getIntExtra("PromotionId", -1);

		getData();
	}

	private void getData() {
		if (promotionId >= 0){
			String url = SERVER_HOST+"/server/store/salesPromotion/detail";
			long userId = ZrpApplication.getAccountId();
			// Builds the JSON body by hand, e.g. promotionId 7 and userId 42 give
			// {"promotionId":7,"userId":42}.
			String param = String.format(Locale.getDefault(),"{\"promotionId\":%d,\"userId\":%d}",promotionId,userId);
			GetDataUtils.getPromotionDetail(this, handler, url, param);
		}
	}
	
	private void favorPromotion()
	{
		// The promotion id travels in the path; a successful reply sets isFavorite to 1 through
		// switchMessage.
		String url = SERVER_HOST+"/server/user/favorite/new/promotion/"+promotionId;
		GetDataUtils.favoritePromotion(this, handler, url);
	}
	
	private void unfavorPromotion()
	{
		String url = SERVER_HOST+"/server/user/favorite/cancel/promotion/"+promotionId;
		GetDataUtils.unfavoritePromotion(this, handler, url);
	}
	
	private void sharePromotion()
	{
		// Needs the loaded page, because the share link uses salesPromotion.id and the text joins
		// storeName and name.
		if(promotiondata != null && promotiondata.salesPromotion != null)
		{
			Intent shareIntent = new Intent(this,ShareActivity.class);
			Bundle shareData = new Bundle();
			String url = String.format(Locale.getDefault(),"%s/touch/sharePromotionActivities.html?promotionId=%d",SERVER_HOST,promotiondata.salesPromotion.id);
			String content = String.format(Locale.getDefault(), "%s促销活动%s", promotiondata.salesPromotion.storeName,promotiondata.salesPromotion.name);
			shareData.putString("url", url );
			shareData.putString("content",content );
			shareIntent.putExtras(shareData);
			startActivityForResult(shareIntent, MSG_REQUEST_CODE_SHARED);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a share that returns RESULT_OK is counted with the server; a cancelled share sends
		// nothing.
		if (requestCode == MSG_REQUEST_CODE_SHARED && resultCode == RESULT_OK)
		{
			String url = SERVER_HOST+"/server/share/promotion/"+promotionId;
			GetDataUtils.sharePromotionCount(this, handler, url);
		}
	}
	
	private void praisePromotion()
	{
		String url = SERVER_HOST+"/server/store/salesPromotion/like/"+promotionId;
		GetDataUtils.praisePromotion(this, handler, url);
	}

	/**
	 * With newdata true, the page is stored and the header redrawn from it. With false, the given
	 * page only rebuilds the list rows, which is how the "see more" clicks reuse promotiondata.
	 */
	private void updateUI(UIPromotionPage data, boolean newdata) {
		try {
			if(newdata){
				promotiondata = data;
				// storeId comes from the page, so the store-detail link starts working only after
				// a load.
				storeId = data.salesPromotion.storeId;
				// 广告图
				ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2);
				ivAd.setLayoutParams(layoutParams);
				String url = SERVER_HOST
						+ data.salesPromotion.adImageURL;
				ImageLoaderUtil.displayImage(url, ivAd);
	
				tvPromotionRule.setText(data.salesPromotion.details);
				
				//赞，收藏
				if(promotiondata.status.isLike==1){
					ivLike.setImageResource(R.drawable.store_like_yes);
				}else{
					ivLike.setImageResource(R.drawable.btn_love_promotion);
				}
				
				if(promotiondata.status.isFavorite==1){
					ivFavorite.setImageResource(R.drawable.store_favorite_yes);
				}else{
					ivFavorite.setImageResource(R.drawable.store_btn_favorite);
				}
			}
			
			//列表
			adapter.getData().clear();
			if (data.salesPromotions != null && data.salesPromotions.length > 0) {
				adapter.getData().add(new ListData(11,
						""));
				for (int i = 0; i < data.salesPromotions.length; i++) {
					// While collapsed, at most two promotions show and one type 12 row stands for
					// the rest. E.g. five promotions give the header, two items and the more row,
					// four rows in all; exactly two promotions add no more row.
					if(!isExpandPromotion && i>=2){
						adapter.getData().add(
								new ListData(12, ""));
						break;
					}
					adapter.getData().add(
							new ListData(13,
									"",data.salesPromotions[i]));
				}
			}
			if (data.coupons != null && data.coupons.length > 0) {
				adapter.getData().add(new ListData(21,
						""));
				for (int i = 0; i < data.coupons.length; i++) {
					// Coupons collapse to one, e.g. three coupons give the header, one coupon and
					// the type 22 row.
					if(!isExpandCoupon && i>=1){
						adapter.getData().add(
								new ListData(22, ""));
						break;
					}
					adapter.getData().add(
							new ListData(23,
									"",data.coupons[i]));
				}
			}
			adapter.notifyDataSetChanged();
			rl_mask.setVisibility(View.GONE);
		} catch (Exception e) {}
	}

	/**
	 * One list row. type picks the layout in getItemView: 11 and 21 are headers, 12 and 22 are
	 * "see more" rows, 13 is a promotion and 23 a coupon. Only the matching promotion or coupon
	 * field is set, and the other stays null.
	 */
	public class ListData {
		public int type;
		public String text;
		public StorePromotion promotion;
		public StoreCoupon coupon;

		public ListData(int type, String text, StorePromotion promotion) {
			this.type = type;
			this.text = text;
			this.promotion = promotion;
		}
		
		public ListData(int type, String text, StoreCoupon coupon) {
			this.type = type;
			this.text = text;
			this.coupon = coupon;
		}

		public ListData(int type, String text) {
			this.type = type;
			this.text = text;
		}
	}

	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		HolderView holderView = null;
		// Reuses the holder of a recycled view when one is tagged. Every branch below sets each
		// section's visibility again, because a recycled view may come from a row of another type.
		if (view != null && view.getTag() != null) {
			holderView = (HolderView) view.getTag();
		} else {
			view = getLayoutInflater().inflate(R.layout.lv_item_storedetail,
					null);
			holderView = new HolderView();
			holderView.vgroup = view.findViewById(R.id.v_group);
			holderView.lgroup = (LinearLayout) view
					.findViewById(R.id.ll_group);
			holderView.llmore = (LinearLayout) view
					.findViewById(R.id.ll_more);
			holderView.gicon = (ImageView) view.findViewById(R.id.groupicon);
			holderView.group = (TextView) view.findViewById(R.id.tv_group);
			holderView.more = (TextView) view.findViewById(R.id.tv_more);
			holderView.lpromotion = view.findViewById(R.id.ll_promotion);
			holderView.photo = (ImageView) view.findViewById(R.id.photo);
			holderView.ivlove = (ImageView) view.findViewById(R.id.iv_love);
			holderView.desc = (TextView) view.findViewById(R.id.desc);
			holderView.viewnum = (TextView) view.findViewById(R.id.praise);
			holderView.ivcoupon = (ImageView) view.findViewById(R.id.iv_coupon);
			view.setTag(holderView);
		}
		ListData data = adapter.getItem(position);
		if (data.type == 11) 
		{
			holderView.vgroup.setVisibility(View.VISIBLE);
			holderView.lgroup.setVisibility(View.VISIBLE);
			holderView.lpromotion.setVisibility(View.GONE);
			holderView.ivcoupon.setVisibility(View.GONE);
			holderView.llmore.setVisibility(View.GONE);
			// Clearing the images keeps a recycled view from showing a picture left over from its
			// earlier row.
			holderView.photo.setImageURI(null);
			holderView.ivcoupon.setImageURI(null);
			holderView.group.setText(R.string.txt_item_morepromotion);
			holderView.gicon.setImageResource(R.drawable.promotion_icon);
		} 
		else if (data.type == 21) 
		{
			holderView.vgroup.setVisibility(View.VISIBLE);
			holderView.lgroup.setVisibility(View.VISIBLE);
			holderView.lpromotion.setVisibility(View.GONE);
			holderView.ivcoupon.setVisibility(View.GONE);
			holderView.llmore.setVisibility(View.GONE);
			holderView.photo.setImageURI(null);
			holderView.ivcoupon.setImageURI(null);
			holderView.group.setText(R.string.txt_item_morecoupon);
			holderView.gicon.setImageResource(R.drawable.discovery_icon);
		} 
		else if (data.type == 12) 
		{
			holderView.vgroup.setVisibility(View.GONE);
			holderView.lgroup.setVisibility(View.GONE);
			holderView.lpromotion.setVisibility(View.GONE);
			holderView.ivcoupon.setVisibility(View.GONE);
			holderView.llmore.setVisibility(View.VISIBLE);
			holderView.photo.setImageURI(null);
			holderView.ivcoupon.setImageURI(null);
			holderView.more.setText(R.string.txt_see_more_promotion);
		}
		else if (data.type == 22) 
		{
			holderView.vgroup.setVisibility(View.GONE);
			holderView.lgroup.setVisibility(View.GONE);
			holderView.lpromotion.setVisibility(View.GONE);
			holderView.ivcoupon.setVisibility(View.GONE);
			holderView.llmore.setVisibility(View.VISIBLE);
			holderView.photo.setImageURI(null);
			holderView.ivcoupon.setImageURI(null);
			holderView.more.setText(R.string.txt_see_more_coupon);
		}
		else if (data.type == 13) 
		{
			holderView.vgroup.setVisibility(View.GONE);
			holderView.lgroup.setVisibility(View.GONE);
			holderView.lpromotion.setVisibility(View.VISIBLE);
			holderView.ivcoupon.setVisibility(View.GONE);
			holderView.llmore.setVisibility(View.GONE);
			holderView.ivcoupon.setImageURI(null);
			holderView.desc.setText(data.promotion.name);
			// A negative clickCount hides the heart icon and shows the prompt text instead; zero
			// or more shows the count.
			if (data.promotion.clickCount >= 0) {
				holderView.ivlove.setVisibility(View.VISIBLE);
				holderView.viewnum
						.setText(ZrpApplication.formatString(R.string.pmt_lookat_count,
								data.promotion.clickCount));
			} else {
				holderView.ivlove.setVisibility(View.GONE);
				holderView.viewnum.setText(R.string.pmt_set_like);
			}
			if (data.promotion.iconURL != null
					&& data.promotion.iconURL.length() > 0) {
				// Icon paths are relative, so SERVER_HOST is put in front before loading.
				String url = SERVER_HOST
						+ data.promotion.iconURL;
				ImageLoaderUtil.displayImage(url, holderView.photo);
			}
		}else if(data.type == 23){
			holderView.vgroup.setVisibility(View.GONE);
			holderView.lgroup.setVisibility(View.GONE);
			holderView.lpromotion.setVisibility(View.GONE);
			holderView.ivcoupon.setVisibility(View.VISIBLE);
			holderView.llmore.setVisibility(View.GONE);
			holderView.photo.setImageURI(null);
			// Coupon images are only sized and loaded when a path is set, at the same sWidth by
			// sWidth / 2 shape as the banner.
			if (data.coupon.adImageURL != null
					&& data.coupon.adImageURL.length() > 0) {
				holderView.ivcoupon.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2);
				holderView.ivcoupon.setLayoutParams(layoutParams);
				String url = SERVER_HOST
						+ data.coupon.adImageURL;
				ImageLoaderUtil.displayImage(url, holderView.ivcoupon);
			}
		}
		return view;
	}

	/**
	 * Holds the row's child views, so findViewById runs only when a row view is first inflated.
	 */
	class HolderView {
		public View vgroup, lpromotion, lgroup, llmore;
		public ImageView photo, ivlove, gicon, ivcoupon;
		public TextView desc, viewnum, group, more;
	}
}
