/*
 * Shows the detail screen for one exchange voucher, identified by the "ExchangeId" intent extra.
 * init reads the id, and getData asks GetDataUtils for the detail using this activity's handler.
 * Replies come back through switchMessage: what 129 goes to the page updateUI, and what 214 goes
 * either to the voucher updateUI or to an error dialog. The page updateUI stores the page in
 * exchangedata, fills the list header (ad image, rule text, required counts, queue notice) and
 * rebuilds the adapter's ListData rows, which getItemView draws through a cached HolderView.
 * Pull-to-refresh posts MSG_REFRESH_DATA, which runs getData again.
 */
package com.jalrorex.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.content.RuleData;
import com.jalrorex.app.content.UIExchange;
import com.jalrorex.app.content.UIExchangePage;
import com.jalrorex.app.dialog.NoticeDialog;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.RefreshableView;

import java.util.Locale;

public class ExchangeActivity extends BDActivity implements BDAdapter.GetViewListener {

	/**
	 * Posted by the pull-to-refresh listener; switchMessage turns it into a fresh getData call on
	 * the handler's thread.
	 */
	private static final int MSG_REFRESH_DATA = 999;
	/**
	 * Used as the request code for startActivityForResult in shareCoupon and matched again in
	 * onActivityResult, despite the MSG prefix.
	 */
	private static final int MSG_REQUEST_CODE_SHARED = 991;
	
	private ListView listView;
	private BDAdapter<ListData> adapter;
	private RefreshableView rvRefresh;
	private View rl_mask;
	private ImageView ivBack,ivShare,ivAd,ivClosePosition;
	private TextView tvTilte,tvDraw,tvDrawCount,detailRuleTitle;
	private TextView tvCouponRule,tvStoreDetail;
	private LinearLayout llPosition;
	private TextView tvPosition;
	private View listHeader;
	/**
	 * Zero until a detail page has been applied, so the store-detail link does nothing before the
	 * first successful load.
	 */
	private int storeId;
	/**
	 * Stays -1 when the extra is absent, in which case getData sends no request.
	 */
	private int exchangeId;
	/**
	 * Once set by tapping the "more" row, every later list rebuild shows all items; nothing shown
	 * here sets it back to false.
	 */
	private boolean isExpandCoupon;
	/**
	 * Last page received; shareCoupon and the expand action reuse it without refetching.
	 */
	private UIExchangePage exchangedata;
	/**
	 * Kept as a field so the dialog's positive-button listener can read it when clicked, after
	 * updateUI has returned.
	 */
	private Intent intent;
	private Dialog dialog = null;
	NoticeDialog noticeDialog = null;
	
	@Override
	protected void switchMessage(Message msg) {
		switch (msg.what) {
		// Detail reply. The mask is hidden and the refresh is ended whatever arg1 is, so a failed
		// load does not leave the spinner running.
		case 129 :
			if(msg.arg1 == 1){//成功
				updateUI((UIExchangePage)msg.obj, true);
			}
			rl_mask.setVisibility(View.GONE);
			rvRefresh.finishRefreshing();
			break;
		// Draw reply. arg1 == -1 carries a failure code in arg2 and a message in obj; any other
		// arg1 passes arg2 on as the result code, and only 0 counts as success there. Failure
		// codes other than the three below are ignored.
		case 214:
			if(msg.arg1 == -1) {
				if(msg.arg2 == 50100) {//优惠券已经领完
					tvDraw.setText(R.string.pmt_got_voucher_over);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				} else if(msg.arg2 == 50103) {//优惠券您已经领取过
					tvDraw.setText(R.string.pmt_got_coupon_out);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				} else if(msg.arg2 == 50106) {//优惠券不能重复领取
					// Unlike the two cases above, this one keeps the current button text and only
					// disables and greys the button.
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					showPopupDialog(msg.obj.toString());
				}
			} else {
				updateUI((UIExchange)msg.obj,msg.arg2);
			}
			break;
		case MSG_REFRESH_DATA:
			getData();
			break;
		}
	}	

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		// The location broadcast is matched but causes no action.
		if(intent!=null){
			if("LocationGet.ACTION_REGEO_ADDRESS".equals(intent.getAction())){
			}
		}
	}
	
	protected int getContentViewResource() {
		return R.layout.activity_conversion;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.tv_draw:
			drawExchange();
			break;
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_store_detail:
			// Guards against opening store details with the initial zero id.
			if(storeId > 0) {
				Intent storedetail = new Intent(this,StoreDetailActivity.class);
				storedetail.putExtra("StoreId",storeId);
				startActivity(storedetail);
			}
			break;
		case R.id.iv_right:
			shareCoupon();
			break;
		}
	}	

	private void shareCoupon() {
		// Sharing does nothing until a detail page with an item has been loaded.
		if(exchangedata != null && exchangedata.item != null){
			Intent intent = new Intent(this, ShareActivity.class);
	   	    Bundle extras = new Bundle();
	   	    //分享页面返回后，需要主动更新奖券数
	   	    String url = String.format(Locale.getDefault(), "%s/touch/shareCouponsActivities.html?couponId=%d", "http://203.0.113.10/server", exchangedata.item.id);
	   	    String content = String.format(Locale.getDefault(), "%s兑换券%s", exchangedata.item.storeName,exchangedata.item.title);
		    extras.putString("url", url);
		    extras.putString("content", content);
		    intent.putExtras(extras);
		    startActivityForResult(intent, MSG_REQUEST_CODE_SHARED);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(parent.getId()) {
		case R.id.listview:
			// 列表头占用第一个位置
			position -- ;
			// After the decrement, a tap on the header gives -1 and is rejected here, while a tap
			// on row 2 maps to adapter item 1.
			if(position >= 0 && position < adapter.getCount()) {
				ListData data = adapter.getItem(position);
				// Type 23 opens a new instance of this screen for that voucher. Type 22 expands
				// the list and re-renders with newdata false, so only the rows are rebuilt and the
				// header is left alone.
				if(data.type == 23) {
					Intent coupon = new Intent(this, ExchangeActivity.class);
					coupon.putExtra("ExchangeId",data.coupon.id);
					startActivity(coupon);
				} else if(data.type == 22) {
					isExpandCoupon = true;
					updateUI(exchangedata, false);
				}
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		
		rl_mask = findViewById(R.id.rl_mask);
		rvRefresh = (RefreshableView)findViewById(R.id.rvll);
		ivBack = (ImageView)findViewById(R.id.iv_left);
		ivShare = (ImageView)findViewById(R.id.iv_right);
		ivShare.setVisibility(View.VISIBLE);
		tvTilte = (TextView)findViewById(R.id.tv1);
		listView = (ListView)findViewById(R.id.listview);
		llPosition = (LinearLayout) findViewById(R.id.ll_position);
		tvPosition = (TextView) findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) findViewById(R.id.iv_closeposition);
		listView.setCacheColorHint(0);
		// Inflated without a parent and added as the list header, so it takes list position 0. Its
		// child views are then looked up through listHeader, not the activity.
		listHeader = getLayoutInflater().inflate(R.layout.lv_hd_coupon_detail, null);
		listView.addHeaderView(listHeader);
		ivAd = (ImageView) listHeader.findViewById(R.id.iv_ad_image);
		tvCouponRule = (TextView) listHeader.findViewById(R.id.tv_coupon_rule);
		// Unlike the rule text, this title is found in the activity layout rather than in the
		// header.
		detailRuleTitle = (TextView)findViewById(R.id.detail_rule_title);
		tvStoreDetail = (TextView) listHeader.findViewById(R.id.tv_store_detail);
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
		
		// The listener posts a message instead of calling getData directly, so the request starts
		// from the handler.
		rvRefresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			public void onRefresh() {
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}
		},2);
	}

	@Override
	protected void init() {
		
		tvTilte.setText(R.string.txt_title_integralstitle);
		detailRuleTitle.setText(R.string.txt_item_integrals);
		tvDraw.setText(R.string.pmt_get_voucher);
		
		adapter = new BDAdapter<ListData>(this);
		listView.setAdapter(adapter);
		
		// Defaults to -1, which getData treats as "no voucher" and skips.
		exchangeId = getIntent().getIntExtra("ExchangeId", -1);
		getData();
	}
	
	private void getData() {
		
		//获取兑换券详情
		if(exchangeId >= 0){
			String absUrl = "http://203.0.113.10/server/server/exchange/detail";
			String body = String.format(Locale.getDefault(), "{\"itemId\":%d,\"userId\":%d}", exchangeId,ZrpApplication.getAccountId());
			GetDataUtils.getExchangeDetail(this, handler,absUrl,body);
		}
		
	}
	
	//分享完成后，查看是否分享成功
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a share screen that returns RESULT_OK triggers the share-count request. A cancelled
		// share sends nothing.
		if(requestCode == MSG_REQUEST_CODE_SHARED && resultCode == RESULT_OK){
			String absUrl = "http://203.0.113.10/server/server/share/coupon/" + exchangeId;
			GetDataUtils.shareCouponCount(this, handler, absUrl);
		}
	}
	
	private void drawExchange() {
		//领券
		String absUrl = "http://203.0.113.10/server/server/exchange/draw/" + exchangeId;
		GetDataUtils.drawExchange(this, handler,absUrl);
	}
	
	private void updateUI(UIExchange coupon,int code) {
		//领券成功提示框
	    if(code == 0 && coupon != null){
	    	if(coupon.isCanOver == false){
	    		tvDraw.setText(R.string.pmt_got_voucher_over);
				tvDraw.setEnabled(false);
				tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
	    		
	    	} else if(coupon.isOver == true){
	    		tvDraw.setText(R.string.pmt_got_coupon_out);
				tvDraw.setEnabled(false);
				tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
	    	}
	    	// Carries the drawn voucher's number and this screen's exchange id to the code screen
	    	// opened by "查看详情".
	    	intent  = new Intent(this,Voucher2DCodeActivity.class);
			intent.putExtra("ExchangeNo", coupon.itemNo);
			intent.putExtra("ExchangeId", exchangeId);
	    	
	    	//添加"标题"
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("");
	    	//添加内容区
	    	builder.setMessage("您已成功换取兑换券！");
	    	//设置按钮，并添加点击事件
	    	builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int which) {
	    			dialog.dismiss();
	    			startActivity(intent);
	    	}
	    	});
	    	builder.setNegativeButton("暂不查看", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int which) {
	    			dialog.cancel();
	    	}
	    	});
	    	builder.create().show();
	    }
	}
	
	private void showPopupDialog(String code) {
		//添加"标题"
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	// Empty title; the body is the server message passed in from switchMessage.
    	builder.setTitle("");
    	//添加内容区
    	builder.setMessage(code);
    	//设置按钮，并添加点击事件
    	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    			dialog.dismiss();
    		}
    	});
		builder.create().show();
	}
	
	/**
	 * With newdata true, the header and stored state are replaced from data. With false, only the
	 * list rows are rebuilt from data. Any exception skips the rest of the try block silently,
	 * possibly leaving the mask visible, but finishRefreshing below still runs.
	 */
	private void updateUI(UIExchangePage data,boolean newdata) {
		try {
			if(newdata) {
				exchangedata = data;
				storeId = data.item.storeId;
				ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
				ivAd.setLayoutParams(new RelativeLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"+data.item.adImageURL, ivAd);
				tvCouponRule.setText(data.item.rule);

				// Re-enabled first so a reload can lift an earlier disabled state before the two
				// checks run again.
				tvDraw.setEnabled(true);
				if(data.item.isCanOver == false){
					tvDraw.setText(R.string.pmt_got_voucher_over);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
					
				} else if(data.item.isOver == true){
					tvDraw.setText(R.string.pmt_got_coupon_out);
					tvDraw.setEnabled(false);
					tvDraw.setBackgroundColor(getResources().getColor(R.color.gray));
				}
				
				//兑换所需奖券规则处理
				String strBen,strDi,strMao,strNeed;
				// Indexes 0, 1 and 2 feed the three labels, so datas needs at least three entries.
				// For values 2, 0 and 5 the text is "需要:  2个本  5个猫"; zero or negative values are
				// left out.
				RuleData.VoucherData[] datas = data.item.ruleData.datas;
				if(datas[0].val <= 0){
					strBen = "";
				} else {
					strBen = "  " + datas[0].val+"个本";
				}
				if(datas[1].val <= 0){
					strDi = "";
				} else {
					strDi = "  " + datas[1].val+"个地";
				}
				if(datas[2].val <= 0){
					strMao = "";
				} else {
					strMao = "  " + datas[2].val+"个猫";
				}
				strNeed = "需要:" + strBen + strDi + strMao;
				tvDrawCount.setText(strNeed); // 当前兑换券领取所需要的奖券数
				// The queue notice appears only when the item reports a user list and an account
				// id above zero is present.
				if(data.item.hasUserList && ZrpApplication.getAccountId() > 0) {
					tvPosition.setText(data.item.hasUserAlert); // 当前排队提示信息
					llPosition.setVisibility(View.VISIBLE);
				} else {
					llPosition.setVisibility(View.GONE);
				}
			}
			
			// Rows are a type 21 title row, then items. When collapsed, only the first item is
			// listed, followed by a type 22 "more" row. Three items give [21, 23, 22] collapsed
			// and [21, 23, 23, 23] expanded; one item gives [21, 23]. No items give an empty list.
			adapter.getData().clear();
			if(data.items != null && data.items.length > 0) {
				adapter.getData().add(new ListData(21,""));
				for(int i=0;i<data.items.length;i++) {
					if(isExpandCoupon || i < 1) {
						adapter.getData().add(new ListData(23,"", data.items[i]));
					} else {
						adapter.getData().add(new ListData(22,""));
						break;
					}
				}
			}
			adapter.notifyDataSetChanged();

			rl_mask.setVisibility(View.GONE);
			
		} catch (Exception e) {
		}
		rvRefresh.finishRefreshing();
	}

	@Override
	public View getItemView(int position, View view, ViewGroup parent) {
		HolderView holder;
		// A recycled row reuses its cached holder through the tag. Each branch below sets every
		// sub-view's visibility, because a recycled row may still show another type's layout.
		if (view != null && view.getTag() != null) {
			holder = (HolderView) view.getTag();
		} else {
			view = getLayoutInflater().inflate(R.layout.lv_item_storedetail,null);

			holder = new HolderView();
			holder.vgroup = view.findViewById(R.id.v_group);
			holder.lgroup = (LinearLayout) view.findViewById(R.id.ll_group);
			holder.llmore = (LinearLayout) view.findViewById(R.id.ll_more);
			holder.gicon = (ImageView) view.findViewById(R.id.groupicon);
			holder.group = (TextView) view.findViewById(R.id.tv_group);
			holder.more = (TextView) view.findViewById(R.id.tv_more);

			
			holder.lpromotion = view.findViewById(R.id.ll_promotion);
			holder.photo = (ImageView) view.findViewById(R.id.photo);
			holder.ivlove = (ImageView) view.findViewById(R.id.iv_love);
			holder.desc = (TextView) view.findViewById(R.id.desc);
			holder.viewnum = (TextView) view.findViewById(R.id.praise);
			holder.ivcoupon = (ImageView) view.findViewById(R.id.iv_coupon);
			
			view.setTag(holder);
		}
		
		ListData data = adapter.getItem(position);
		// Types 11 and 12 mirror 21 and 22 but use promotion text and icon.
		if(data.type == 11) {
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			
			holder.llmore.setVisibility(View.GONE);

			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.group.setText(R.string.txt_item_morepromotion);
			holder.gicon.setImageResource(R.drawable.promotion2);
			
		}else if(data.type == 21) {
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			
			holder.llmore.setVisibility(View.GONE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.group.setText(R.string.txt_item_morevoucher);
			holder.gicon.setImageResource(R.drawable.coupon2);
			
		}else if(data.type == 12) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			
			holder.llmore.setVisibility(View.VISIBLE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.more.setText(R.string.txt_see_more_promotion);
			
		}else if(data.type == 22) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			
			holder.llmore.setVisibility(View.VISIBLE);
			
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);
			
			holder.more.setText(R.string.txt_see_morevoucher);
			
		} else if(data.type == 23) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.VISIBLE);
			
			holder.llmore.setVisibility(View.GONE);
			
			holder.photo.setImageURI(null);
			// The image is loaded only for a non-empty URL. Its height is half the screen width,
			// matching the header ad.
			if(data.coupon.adImageURL != null && data.coupon.adImageURL.length() > 0) {
				holder.ivcoupon.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.ivcoupon.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"+data.coupon.adImageURL, holder.ivcoupon);
			}
		}
		return view;
	}

	/**
	 * One list row. type picks the layout branch in getItemView, and coupon is set only for type
	 * 23 rows.
	 */
	class ListData {
		public int type;
		public String text;
		public UIExchange coupon;
		public ListData(int type,String text,UIExchange coupon) {
			this.type = type;
			this.text = text;
			this.coupon = coupon;
		}
		public ListData(int type,String text) {
			this.type = type;
			this.text = text;
		}
	}
	

	/**
	 * Caches one row's child views so findViewById runs only when a row is first inflated.
	 */
	class HolderView {
		public View vgroup;
		public ImageView gicon;
		public TextView group;
		public View lgroup,llmore;
		public TextView more;
		
		public View lpromotion;
		public ImageView photo,ivlove;
		public TextView desc;
		public TextView viewnum;
		public ImageView ivcoupon;
	}
}
