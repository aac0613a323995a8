/*
 * Shows one coupon's detail page: the coupon's ad, rules and store info sit in a list header, and
 * related coupons and promotions fill the list below it. init reads the coupon id and calls
 * getData, which asks GetDataUtils for the detail; results come back as handler messages to
 * switchMessage, which feeds them to updateUI. The draw and share actions also reply through the
 * same handler. The cached page data (coupondata) and the expand flags are shared state, so the
 * list can be rebuilt without fetching again. getItemView renders each ListData row for the
 * BDAdapter.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.StorePromotion;
import com.jalrorex.app.content.UICouponPage;
import com.jalrorex.app.dialog.NoticeDialog;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.RefreshableView;

import java.util.Locale;

public class CouponDetailActivity  extends BDActivity implements BDAdapter.GetViewListener {
	
	/**
	 * Message code the pull-to-refresh listener posts so that switchMessage calls getData again.
	 */
	private static final int MSG_REFRESH_DATA = 0x3e7;
	private View rl_mask;
	private RefreshableView rvRefresh;
	private ImageView ivBack, ivShare, ivClosePosition;
	private TextView tvTilte;
	private LinearLayout llPosition;
	/**
	 * tvPosition and the other views read from listHeader scroll with the list; tvDraw and
	 * tvDrawCount come from the activity layout and stay outside the list.
	 */
	private TextView tvPosition, tvCouponRule, tvCommentCout;
	private TextView tvStoreName, tvStoreScore,tvAddress, tvStoreDetail, tvPhone, tvDraw, tvDrawCount;
	private RatingBar ratbarScore;
	private ImageView ivAd;
	private ImageView ivNavigation, ivPhone;
	private ListView listView;
	private View listHeader;
	private View listFooter;
	private LinearLayout ly_storeName;
	private BDAdapter<ListData> adapter;

	/**
	 * Read once from the launching intent and reused for the draw and share-count requests; it
	 * stays -1 when the extra is absent.
	 */
	private int couponId;
	/**
	 * Stays 0 until a detail result arrives, so the store-detail clicks do nothing before that.
	 */
	private int storeId;
	/**
	 * Last page received; the list is rebuilt from it when a see-more row is tapped, and it guards
	 * the phone, map and share actions.
	 */
	private UICouponPage coupondata;
	private Dialog dialog = null;
	NoticeDialog noticeDialog = null;
	/**
	 * Once set by a see-more tap, these flags are never cleared, so the list stays expanded after
	 * a pull-to-refresh too.
	 */
	private boolean isExpandCoupon;
	private boolean isExpandPromotion;
	private static final int MSG_REQUEST_CODE_SHARED = 0x3df;
	/**
	 * Kept as a field so the success dialog's button listener can start the code screen after
	 * updateUI returns.
	 */
	private Intent intent;
	
	/**
	 * Runs each reply posted to the handler; the reply's type is in msg.what, and arg1 and arg2
	 * carry status values.
	 */
	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH_DATA:
			getData();
			break;
		// Detail reply: the page is applied only when arg1 is 1, but the mask is hidden and the
		// refresh spinner stopped on every reply, so a failed load does not leave the spinner
		// running.
		case 105:
			if(msg.arg1 == 1)
				updateUI((UICouponPage)msg.obj, true);
			rl_mask.setVisibility(View.GONE);
			rvRefresh.finishRefreshing();
			break;
		// Draw reply. On failure arg2 holds a server code and msg.obj a message shown to the user.
		// For an arg2 not listed below nothing happens.
		case 209:
			if(msg.arg1 == -1 ){//领取失败
				if(msg.arg2 == 50100){
					tvDraw.setText(R.string.pmt_got_coupon_over);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				}else if(msg.arg2 == 50103){
					tvDraw.setText(R.string.pmt_got_coupon_out);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				}else if(msg.arg2 == 50104){
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				}
			}else{//领取成功;
				// On success msg.obj is the drawn StoreCoupon and arg2 becomes the count; updateUI
				// acts only when that count is 0.
				updateUI((StoreCoupon)msg.obj, msg.arg2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		if(intent != null){
			String action = intent.getAction();
			if("LocationGet.ACTION_REGEO_ADDRESS".equals(action)){
				
			}
		}
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_coupondetail;
	}

	@Override
	protected void findViews() {
		rl_mask = findViewById(R.id.rl_mask);
		rvRefresh = (RefreshableView) findViewById(R.id.rvll);
		ivBack = (ImageView) findViewById(R.id.iv_left);
		ivShare = (ImageView) findViewById(R.id.iv_right);
		ivShare.setVisibility(View.VISIBLE);
		tvTilte = (TextView) findViewById(R.id.tv1);
		listView = (ListView) findViewById(R.id.listview);
		llPosition = (LinearLayout) findViewById(R.id.ll_position);
		tvPosition = (TextView) findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) findViewById(R.id.iv_closeposition);
		// A zero cache color hint stops the list from painting a solid colour behind its rows
		// while scrolling.
		listView.setCacheColorHint(0);
		listHeader = this.getLayoutInflater()
						 .inflate(R.layout.lv_hd_coupon_detail, null);
		// The header takes adapter position 0, which onItemClick subtracts. On older Android
		// versions a header must be added before setAdapter, which init calls.
		listView.addHeaderView(listHeader);
		ivAd = (ImageView)listHeader.findViewById(R.id.iv_ad_image);
		tvCouponRule = (TextView)listHeader.findViewById(R.id.tv_coupon_rule);
		tvStoreDetail = (TextView)listHeader.findViewById(R.id.tv_store_detail);
		tvAddress = (TextView)listHeader.findViewById(R.id.tv_address);
		tvPhone = (TextView)listHeader.findViewById(R.id.tv_phone);
		ivNavigation = (ImageView)listHeader.findViewById(R.id.iv_location);
		ivPhone = (ImageView)listHeader.findViewById(R.id.iv_phone);
		
		tvStoreName = (TextView) listHeader.findViewById(R.id.tv_storename);
		tvStoreScore = (TextView)listHeader.findViewById(R.id.tv_score);
		tvCommentCout = (TextView)listHeader.findViewById(R.id.tv_comment_count);
		ratbarScore = (RatingBar) listHeader.findViewById(R.id.ratingbar_score);
		ly_storeName = (LinearLayout) listHeader.findViewById(R.id.ly_storeName);
		tvDraw = (TextView) findViewById(R.id.tv_draw);
		tvDrawCount = (TextView) findViewById(R.id.tv_drawcount);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivAd.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);
		tvStoreDetail.setOnClickListener(this);
		tvDraw.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		ivNavigation.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		ly_storeName.setOnClickListener(this);
		// The refresh goes through the handler instead of calling getData directly, so the request
		// starts on the handler's thread.
		rvRefresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}
		} , 2);
	}

	@Override
	protected void init() {
		tvTilte.setText(R.string.txt_title_coupondetail);
		adapter = new BDAdapter<ListData>(this);
		listView.setAdapter(adapter);
		// With no CouponId extra the id is -1, so getData sends nothing and nothing in this class
		// hides the loading mask.
		couponId = this.getIntent().getIntExtra("CouponId", -1);
		getData();
	}

	/**
	 * Sends a request only for a non-negative id. The JSON body is built by hand: for couponId 12
	 * and account 7 it reads {"couponId":12,"userId":7}.
	 */
	private void getData() {
		if( couponId >= 0 ){
			String absUrl = "http://203.0.113.10/server/server/coupon/detail";
			String requestBodyContent = String.format(Locale.getDefault(),"{\"couponId\":%d,\"userId\":%d}", couponId, ZrpApplication.getAccountId());
			GetDataUtils.getCouponDetail(this, handler, absUrl, requestBodyContent);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.iv_right:
			shareCoupon();
			break;
		case R.id.iv_left:
			this.finish();
			break;
		case R.id.tv_store_detail:
		case R.id.ly_storeName:
			// storeId is known only after the first detail reply; until then these taps are
			// ignored.
			if( storeId > 0){
				Intent storedetail = new Intent(this, StoreDetailActivity.class);
				storedetail.putExtra("StoreId", storeId);
				startActivity(storedetail);
			}
			break;
		case R.id.iv_phone:
			if (coupondata != null && coupondata.coupon != null)
				this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+coupondata.coupon.storeTel)));
			break;
		// Opens the map route to the store in a browser; does nothing until page data has loaded.
		case R.id.iv_location:
			startAmapNavi();
			break;
		// The request goes out whatever the button shows; when drawing is impossible the button is
		// disabled, so this click never fires.
		case R.id.tv_draw:
			drawCoupon();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.listview:
			// the list header takes position 0
			int nPos = position - 1;
			if( nPos >= 0 && nPos < adapter.getCount() ){
				ListData item = adapter.getItem(nPos);
				if( item.type == ListData.TYPE_PROMOTION_ITEM ){
					Intent promotion = new Intent(this, PromotionDetailActivity.class);
					promotion.putExtra("PromotionId", item.promotion.id);
					startActivity(promotion);
				}else if ( item.type == ListData.TYPE_COUPON_ITEM ){
					Intent coupon = new Intent(this, CouponDetailActivity.class);
					coupon.putExtra("CouponId", item.coupon.id);
					startActivity(coupon);
				}else if( item.type == ListData.TYPE_SEEMORE ){
					isExpandPromotion = true;
					updateUI(coupondata, false);
				}else if( item.type == ListData.TYPE_SEEMORECOUPON ){
					isExpandCoupon = true;
					updateUI(coupondata, false);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a web map URL with a start point and a destination. When no last location is known
	 * the start is left empty and only the store is given.
	 */
	private void startAmapNavi(){
		if( coupondata != null && coupondata.coupon != null){
			Location myLoc = ZrpApplication.getLastLocation();
			String url = null;
			if( myLoc != null ){
				url = "http://mo.amap.com/?from=%.6f,%.6f(起点)&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
				// Locale.US keeps '.' as the decimal mark, and six places are kept: a latitude of
				// 31.2304 becomes 31.230400.
				url = String.format(Locale.US, url, myLoc.getLatitude(),
						myLoc.getLongitude(), coupondata.coupon.storeLat, coupondata.coupon.storeLng);
			}else{
				url = "http://mo.amap.com/?from=&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
				url = String.format(Locale.getDefault(), url, coupondata.coupon.storeLat, coupondata.coupon.storeLng);
			}
			Intent intent = new Intent();
		    intent.setAction("android.intent.action.VIEW");
		    Uri content_url = Uri.parse(url);
		    intent.setData(content_url);
		    startActivity(intent); 
			
		}
	}
	
	/**
	 * Opens ShareActivity for a result, passing the share page link for this coupon and a text
	 * made of the store name followed by the coupon title.
	 */
	private void shareCoupon() {
		if (coupondata != null && coupondata.coupon != null) {
			Intent intentShare = new Intent(this, ShareActivity.class);
			Bundle bundle = new Bundle();
			String url = String.format(
					Locale.getDefault(),
					"%s/touch/shareCouponsActivities.html?couponId=%d",
					"http://203.0.113.10/server", coupondata.coupon.id);
			String content = String.format(Locale.getDefault(), "%s优惠券%s",
					coupondata.coupon.storeName, coupondata.coupon.title);
			bundle.putString("url", url);
			bundle.putString("content", content);
			intentShare.putExtras(bundle);
			startActivityForResult(intentShare, MSG_REQUEST_CODE_SHARED);
		}
	}
	
	/**
	 * Only a successful share, seen as RESULT_OK for the share request code, is reported back to
	 * the server to count it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MSG_REQUEST_CODE_SHARED) {
			if (resultCode == Activity.RESULT_OK) {
				// Uses the couponId taken from the intent, not the id held in coupondata.
				String absUrl = "http://203.0.113.10/server"
						+ "/server/share/coupon/" + couponId;
				GetDataUtils.shareCouponCount(this, handler, absUrl);
			}
		}
	}
	
	/**
	 * The reply comes back as message 209 and is handled in switchMessage.
	 */
	private void drawCoupon() {
		String absUrl = "http://203.0.113.10/server" + "/server/coupon/draw/"
				+ couponId;
		GetDataUtils.drawCoupon(this, handler, absUrl);
	}
	
	/**
	 * Runs after a successful draw. It does anything only when count is 0 and the coupon is
	 * non-null.
	 */
	private void updateUI(StoreCoupon coupon, int count){
		// The button state follows the same two checks as the page update: when isCanOver is false
		// the button shows the over text, otherwise when isOver is true it shows the out text. The
		// button is disabled and greyed in both cases.
		if( count == 0 && coupon != null){
			if( !coupon.isCanOver ){
				tvDraw.setText(R.string.pmt_got_coupon_over);
				tvDraw.setEnabled(false);
				tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
			}else if( coupon.isOver ){
				tvDraw.setText(R.string.pmt_got_coupon_out);
				tvDraw.setEnabled(false);
				tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
			}
			// The total part is added only when totalCount is above 0. For drawCount 3 and
			// totalCount 10 the second argument is the total text formatted with 10; for
			// totalCount 0 it is an empty string.
			tvDrawCount.setText(String.format(getString(R.string.pmt_gotcoupon_count), coupon.drawCount,
					coupon.totalCount<=0?"":
						String.format(getString(R.string.pmt_totalcoupon_count), coupon.totalCount)));
            // The code screen gets the drawn coupon number and this page's coupon id. The positive
            // button opens it; the negative button only closes the dialog.
            intent = new Intent(this, Coupon2DCodeActivity.class);
			intent.putExtra("CouponNo", coupon.couponNo);
			intent.putExtra("CouponId", couponId);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle("");
	        builder.setMessage("您已成功领取优惠券!到商家完成优惠券验证后，即可兑换礼品！");
	        builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.dismiss();
	            	startActivity(intent);
	            }
	        });
	        builder.setNegativeButton("暂不查看", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	            }
	        });
	        builder.create().show();
		}
	}
	
	/**
	 * When newdata is true it stores the page and fills the header; when false it only rebuilds
	 * the list from data, which the see-more taps pass as the cached page.
	 */
	private void updateUI(UICouponPage data, boolean newdata){
		try{
			if( newdata ){
				coupondata = data;
				storeId = data.coupon.storeId;
				ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
				// The ad image is sized to the screen width and half of that height: a width of
				// 1080 gives 1080 by 540.
				ivAd.setLayoutParams(new RelativeLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth/2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + data.coupon.adImageURL, ivAd);
				tvCouponRule.setText(data.coupon.rule);
				tvAddress.setText(data.coupon.storeAddress);
				tvPhone.setText(data.coupon.storeTel);
				tvStoreName.setText(data.coupon.storeName);
				tvStoreScore.setText(String.format(Locale.getDefault(),getString(R.string.pmt_comment_score), data.coupon.storeAverageScore));
				// The cast drops the fraction, so an average of 4.7 sets progress 4.
				ratbarScore.setProgress((int) data.coupon.storeAverageScore);
				tvCommentCout.setText(String.format(Locale.getDefault(), getString(R.string.pmt_comment_count), data.coupon.storeTotalCommentCount));
				// The button is first enabled so that a refresh can turn it back on; the checks
				// below then disable it when drawing is not possible.
				tvDraw.setEnabled(true);
				if( !data.coupon.isCanOver ){
					tvDraw.setText(R.string.pmt_got_coupon_over);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
				}else if( data.coupon.isOver ){
					tvDraw.setText(R.string.pmt_got_coupon_out);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
				}
				tvDrawCount.setText(String.format(getString(R.string.pmt_gotcoupon_count), data.coupon.drawCount,
						data.coupon.totalCount<=0?"":
							String.format(getString(R.string.pmt_totalcoupon_count), data.coupon.totalCount)));
				// The notice bar is shown only when the coupon reports a user list and an account
				// is logged in (id above 0).
				if( data.coupon.hasUserList && ZrpApplication.getAccountId() > 0L){
					tvPosition.setText(data.coupon.hasUserAlert);
					llPosition.setVisibility(View.VISIBLE);
				}else{
					llPosition.setVisibility(View.GONE);
				}
				
			}
			// The list is rebuilt from nothing each time, so every row comes from data and the
			// current expand flags.
			adapter.getData().clear();
			int i;
			if( data.coupons != null && data.coupons.length > 0){
				adapter.getData().add(new ListData(ListData.TYPE_COUPON_GROUP, ""));
				// Only the first coupon shows while the section is collapsed. With 3 coupons the
				// rows are the group header, coupon 0 and a see-more row, because the loop breaks
				// at i = 1. With exactly 1 coupon no see-more row is added.
				int nMaxNum = 1;
				for( i = 0; i < data.coupons.length; ++i){
					if( !isExpandCoupon && i >= nMaxNum ){
						adapter.getData().add(new ListData(ListData.TYPE_SEEMORECOUPON, ""));
						break;
					}
					adapter.getData().add(new ListData(ListData.TYPE_COUPON_ITEM, "", data.coupons[i]));
				}
			}
			if( data.salesPromotions != null && data.salesPromotions.length > 0){
				adapter.getData().add(new ListData(ListData.TYPE_PROMOTION_GROUP, ""));
				// Promotions show two before the see-more row: 5 promotions give the group header,
				// promotion 0, promotion 1 and then see-more.
				int nMaxNum = 2;
				for( i = 0; i < data.salesPromotions.length; ++i){
					if( !isExpandPromotion && i >= nMaxNum ){
						adapter.getData().add(new ListData(ListData.TYPE_SEEMORE, ""));
						break;
					}
					adapter.getData().add(new ListData(ListData.TYPE_PROMOTION_ITEM, "", data.salesPromotions[i]));
				}
			}	
			adapter.notifyDataSetChanged();
			rl_mask.setVisibility(View.GONE);
		}catch(Exception e){}
		rvRefresh.finishRefreshing();
	}

	/**
	 * 弹出对话框
	 */
	private void showPopupDialog(String code) {
		// The argument is the server's message text, shown with a single button that only
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
        builder.setMessage(code);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            }
        });
        builder.create().show();
	}

	@Override
	public View getItemView(int position, View contentView, ViewGroup parent) {
		HolderView holder;
		// A recycled row without a tag is treated like a new one and inflated again.
		if (contentView != null && contentView.getTag()!=null) {
			holder = (HolderView) contentView.getTag();
		} else {
	        contentView = getLayoutInflater().inflate(R.layout.lv_item_storedetail, null);
	        holder = new HolderView();
	        holder.vgroup = contentView.findViewById(R.id.v_group);
	        holder.lgroup = (LinearLayout)contentView.findViewById(R.id.ll_group);
	        holder.llmore = (LinearLayout)contentView.findViewById(R.id.ll_more);
	        holder.gicon = (ImageView)contentView.findViewById(R.id.groupicon);
	        holder.group = (TextView)contentView.findViewById(R.id.tv_group);
	        holder.more = (TextView)contentView.findViewById(R.id.tv_more);
	        
	        holder.lpromotion = contentView.findViewById(R.id.ll_promotion);
	        holder.photo = (ImageView)contentView.findViewById(R.id.photo);
	        holder.ivlove = (ImageView)contentView.findViewById(R.id.iv_love);
	        holder.desc = (TextView)contentView.findViewById(R.id.desc);
	        holder.viewnum = (TextView)contentView.findViewById(R.id.praise);
	        holder.ivcoupon = (ImageView)contentView.findViewById(R.id.iv_coupon);
	        contentView.setTag(holder);
		}
		// The position here is the adapter's own index; the header is not counted, unlike in
		// onItemClick.
		ListData item = adapter.getItem(position);
		if( item.type == ListData.TYPE_PROMOTION_GROUP){
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);

			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.group.setText(R.string.txt_item_morepromotion);
			holder.gicon.setImageResource(R.drawable.promotion2);
		}else if( item.type == ListData.TYPE_COUPON_GROUP ){
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.group.setText(R.string.txt_item_morecoupon);
			holder.gicon.setImageResource(R.drawable.coupon2);
		}else if ( item.type == ListData.TYPE_SEEMORE){
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.VISIBLE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.more.setText(R.string.txt_see_more_promotion);
		}else if( item.type == ListData.TYPE_SEEMORECOUPON){
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.VISIBLE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.more.setText(R.string.txt_see_more_coupon);
		}else if( item.type == ListData.TYPE_PROMOTION_ITEM ){
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.VISIBLE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);
			
			holder.ivcoupon.setImageURI(null);
	        
	        holder.desc.setText(item.promotion.name);
	        // A clickCount of 0 or more shows the view count with the heart icon; a negative value
	        // hides the icon and shows the like prompt.
	        if( item.promotion.clickCount >= 0){
	        	holder.ivlove.setVisibility(View.VISIBLE);
	        	holder.viewnum.setText(ZrpApplication.formatString(R.string.pmt_lookat_count, item.promotion.clickCount));
	        }else{
	        	holder.ivlove.setVisibility(View.GONE);
	        	holder.viewnum.setText(R.string.pmt_set_like);
	        }
	        // With no icon URL nothing is loaded into the photo view.
	        if( item.promotion.iconURL != null && item.promotion.iconURL.length() > 0){
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.promotion.iconURL, holder.photo);
			}
		}else if( item.type == ListData.TYPE_COUPON_ITEM){
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.VISIBLE);
			holder.llmore.setVisibility(View.GONE);
			
			holder.photo.setImageURI(null);
			
			// The coupon image is sized to the screen width and half of that height, the same as
			// the header ad, and is loaded only when a URL is present.
			if( item.coupon.adImageURL != null && item.coupon.adImageURL.length() > 0){
				holder.ivcoupon.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.ivcoupon.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth/2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.coupon.adImageURL, holder.ivcoupon);
			}
		}
		return contentView;
	}
	
	/**
	 * Caches one row's child views, so findViewById runs only when a row is inflated.
	 */
	class HolderView{
		public View vgroup;
		public View lgroup;
		public View llmore;
		public ImageView gicon;
		public TextView group;
		public TextView more;
		public View lpromotion;
		public ImageView photo;
		public ImageView ivlove;
		public TextView desc;
		public TextView viewnum;
		public ImageView ivcoupon;
	}
	/**
	 * One list row. type picks the layout in getItemView and the action in onItemClick, and both
	 * compare it only for equality. promotion is set only for promotion items and coupon only for
	 * coupon items. Every row made in this class passes an empty text.
	 */
	class ListData{
		public static final int TYPE_COUPON_GROUP = 21;
		public static final int TYPE_COUPON_ITEM = 23;
		public static final int TYPE_SEEMORECOUPON = 22;
		public static final int TYPE_PROMOTION_GROUP = 11;
		public static final int TYPE_PROMOTION_ITEM = 13;
		public static final int TYPE_SEEMORE = 12;
		public int type;
		public String text;
		public StorePromotion promotion;
		public StoreCoupon coupon;
		public ListData(int type, String text, StorePromotion promotion){
			this.type = type;
			this.text = text;
			this.promotion = promotion;
		}
		public ListData(int type, String text, StoreCoupon coupon){
			this.type = type;
			this.text = text;
			this.coupon = coupon;
		}
		public ListData(int type, String text){
			this.type = type;
			this.text = text;
		}
	}
}
