/*
 * Lists the user's vouchers for one store and opens a code screen when a voucher code row is
 * tapped. init reads StoreId and fetches the list only for a positive id, and the reply arrives
 * through switchMessage as message 134. updateUI flattens each voucher into rows of three types:
 * an image header (1), one row per code (2) and a spacer (3). getItemView then draws each row
 * according to its type.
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
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.content.MVoucher;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;

public class MyVoucherListActivity extends BDActivity implements BDAdapter.GetViewListener{
	private TextView tvTitle;
	private ImageView ivBack;
	private ListView listView;
	private BDAdapter<ListData> adapter;
	private int storeId;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_left:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only code rows react to a tap; image and spacer rows are ignored.
		if(adapter.getItem(position).type == 2){
			Intent coupondetail = new Intent(this , Voucher2DCodeActivity.class) ;
			coupondetail.putExtra("ExchangeNo", adapter.getItem(position).couponNo) ;
			coupondetail.putExtra("ExchangeId", adapter.getItem(position).couponId) ;
			startActivity(coupondetail) ;
		}
	}

	@Override
	protected void switchMessage(Message msg) {
		switch(msg.what){
		case 134:
			// arg1 1 marks success; any other value leaves the list unchanged.
			if(msg.arg1 == 1){
				updateUI((MVoucher[])msg.obj);
			}
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_couponlist;
	}

	@Override
	protected void findViews() {
		tvTitle = (TextView)findViewById(R.id.tv1);
		tvTitle.setText(R.string.txt_myvocher_title);
		ivBack = (ImageView)findViewById(R.id.iv_left);
		listView = (ListView)findViewById(R.id.listview);
		listView.setCacheColorHint(0x00000000);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
	}

	@Override
	protected void init() {
		adapter = new BDAdapter<ListData>(this);
		listView.setAdapter(adapter);
		// A missing StoreId reads as 0, so no request is made and the list stays empty under the
		// StoreName title.
		storeId = getIntent().getIntExtra("StoreId", 0);
		String storeName = getIntent().getStringExtra("StoreName");
		tvTitle.setText(storeName);
		if(storeId > 0){
			getMyCoupons();
		}
		
	}

	private void getMyCoupons(){
		String url = "http://203.0.113.10/server/server/user/exchange/list/"+storeId;
		GetDataUtils.getMyVoucherList(this, handler, url);
	}
	/**
	 * Clears the rows and rebuilds them from the reply. For example, voucher A with codes x and y
	 * followed by voucher B with no codes gives six rows: 1, 2, 2, 3, 1, 3. The title becomes the
	 * first voucher's store name, and exceptions are swallowed.
	 */
	private void updateUI(MVoucher[] exchanges){
		try{
			adapter.getData().clear();
			if(exchanges != null && exchanges.length > 0){
				tvTitle.setText(exchanges[0].storeName);
				for(int i=0; i<exchanges.length; i++){
					// For type 1 the constructor keeps only the URL; the id is not stored.
					adapter.getData().add(new ListData(1,exchanges[i].exchangeItemImageURL,exchanges[i].exchangeItemId));
					if(exchanges[i].exchangeItemNos != null){
						for(int j=0; j<exchanges[i].exchangeItemNos.length; j++){
							adapter.getData().add(new ListData(2,exchanges[i].exchangeItemNos[j],exchanges[i].exchangeItemId));
						}
					}
					// spacer row after each voucher group
					String firstNo = (exchanges[i].exchangeItemNos != null && exchanges[i].exchangeItemNos.length > 0)
							? exchanges[i].exchangeItemNos[0] : null;
					// The spacer row carries the group's first code (or null) and the item id.
					adapter.getData().add(new ListData(firstNo, exchanges[i].exchangeItemId));
				}
			}
			
			adapter.notifyDataSetChanged();
			
		}catch(Exception e){
			
		}
		
	}

	@Override
	public View getItemView(int position, View contentView, ViewGroup parent) {
		HolderView holder;
		// A view is reused only if it carries a HolderView tag; otherwise a new row is inflated.
		if(contentView == null || contentView.getTag() == null){
			contentView = getLayoutInflater().inflate(R.layout.lv_item_mycouponlist, null);
			holder =  new HolderView();
			holder.couponcodeTag = (TextView)contentView.findViewById(R.id.tv_couponcode_tag);
			holder.couponcodeTag.setText(R.string.txt_fld_vouchercode);
			holder.code = (TextView)contentView.findViewById(R.id.tv_coupon_code);
			holder.photo = (ImageView) contentView.findViewById(R.id.photo);
			holder.llCoupon = contentView.findViewById(R.id.ll_coupon);
			contentView.setTag(holder);
		}
		else{
			holder = (HolderView)contentView.getTag();
		}
		ListData item = adapter.getItem(position);
		if( item.type== 1){
			holder.photo.setVisibility(View.VISIBLE);
			holder.llCoupon.setVisibility(View.GONE);
			// The image is loaded only for a non-empty path. It is scaled to full screen width by
			// half that height (a width of 1080 gives 1080x540), and the relative path is prefixed
			// with the server root.
			if(item.couponImageURL!= null && item.couponImageURL.length() > 0){
				holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.photo.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth,
						ZrpApplication.sWidth /2));
				String url = "http://203.0.113.10/server" + item.couponImageURL ;
				ImageLoaderUtil.displayImage(url, holder.photo) ;
			}
	
		}
		else if(item.type == 2){
			holder.photo.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.VISIBLE);
			holder.code.setText(MyStringUtils.convertString(item.couponNo));
		
			
		}
		else{
			// Spacer rows hide both the image and the code block.
			holder.photo.setVisibility(View.GONE);
			holder.llCoupon.setVisibility(View.GONE);
		}
	
		
		
		return contentView;
	}
	
	class HolderView{
		public View llCoupon;
		public TextView couponcodeTag;
		public TextView code;
		public ImageView photo;
	}
	
	class ListData{
		

		/**
		 * type decides which field url fills: the image URL for 1, or the code plus its id for 2.
		 */
		public ListData(int type, String url, int id){
			this.type = type;
			if(this.type == 1){
				couponImageURL = url;
			}
			else if(this.type == 2){
				couponNo = url;
				couponId = id;
			}
		}
		
		/**
		 * Builds a type 3 spacer row.
		 */
		public ListData(String no, int id){
			this.type = 3;
			couponNo = no;
			couponId = id;
		}
		
		public int type;
		public String couponImageURL;
		public String couponNo;
		public int couponId;
	
	}

}
