/*
 * Lists a user's coupons for one store. init reads StoreId and StoreName from the intent, shows
 * the name as the title and requests the list only when StoreId is above 0. The reply reaches
 * switchMessage as message 124 with arg1 1 and an MCoupon array, which updateUI flattens into
 * typed ListData rows: an image per coupon, one row per coupon number, then a blank separator.
 * getItemView draws each type, and tapping a number row opens Coupon2DCodeActivity with that
 * number and coupon id.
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
import com.jalrorex.app.content.MCoupon;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.MyStringUtils;

public class MyCouponListActivity extends BDActivity implements BDAdapter.GetViewListener {

    private int storeId = 0;
    private BDAdapter<ListData> adapter;
    
    private ImageView ivBack;
    private TextView tvTitle;
    private ListView listView;
    
    
    @Override
    protected int getContentViewResource() {
        return R.layout.activity_couponlist;
    }
    
    @Override
    protected void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv1);
        tvTitle.setText(R.string.txt_title_mycouponlist);
        ivBack = (ImageView) findViewById(R.id.iv_left);
        listView = (ListView) findViewById(R.id.listview);
        listView.setCacheColorHint(0);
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
        
        // A missing StoreId extra gives 0, which skips the request and leaves the list empty.
        storeId = getIntent().getIntExtra("StoreId", 0);
        String storeName = getIntent().getStringExtra("StoreName");
        tvTitle.setText(storeName);
        
        if (storeId > 0) {
            getMyCoupons();
        }
        
    }

    @Override
    protected void switchMessage(Message msg) {
        switch (msg.what) {
        // Only a success flag of 1 updates the list; any other reply keeps the current rows.
        case 124:
            if (msg.arg1 == 1) {
                MCoupon[] coupons = (MCoupon[]) msg.obj;
                updateUI(coupons);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void switchBroadcast(Context content, Intent intent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left:
            this.finish();
            break;
        default:
            break;
        }
        
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        ListData data = adapter.getItem(position);
        // Only number rows (type 2) react; image and separator rows are ignored.
        if (data.type==2) {
            
            Intent coupondetail = new Intent(this, Coupon2DCodeActivity.class);
            coupondetail.putExtra("CouponNo", adapter.getItem(position).couponNo);
            coupondetail.putExtra("CouponId", adapter.getItem(position).couponId);
            startActivity(coupondetail);
            
        }
    }

    private void getMyCoupons() {
        String absUrl = "http://203.0.113.10/server/server/user/coupon/list/" + storeId;
        GetDataUtils.getMyCouponList(this, handler, absUrl);
    }
    
    /**
     * Clears the rows first, so a null or empty array gives an empty list, and the title takes the
     * first coupon's store name. Example: coupon A with numbers {"x","y"} and coupon B with no
     * numbers give five rows in order: A image, x, y, separator, B image. Any exception is
     * swallowed, and notifyDataSetChanged is then skipped.
     */
    private void updateUI(MCoupon[] coupons) {
        try {
            adapter.getData().clear();
            if (coupons != null && coupons.length > 0) {
                tvTitle.setText(coupons[0].storeName);
                for (int i=0; i<coupons.length; i++) {
                    adapter.getData().add(new ListData(1, coupons[i].couponImageURL, coupons[i].couponId));
                    if (coupons[i].couponNos != null) {
                        for (int j=0; j<coupons[i].couponNos.length; j++) {
                            adapter.getData().add(new ListData(2, coupons[i].couponNos[j], coupons[i].couponId));
                        }
                    }
                    // separator row after the coupon numbers
                    if (coupons[i].couponNos != null && coupons[i].couponNos.length > 0) {
                        // Added only when the coupon has at least one number; it carries the first
                        // number and the coupon id, but getItemView hides both of its views.
                        adapter.getData().add(new ListData(coupons[i].couponNos[0], coupons[i].couponId));
                    }
                }
                
                
            }
            adapter.notifyDataSetChanged();
            
        } catch (Exception e) {
        }
    }
    
    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        HolderView holder = null;
        if (contentView != null && contentView.getTag() != null) {
            holder = (HolderView) contentView.getTag();
        } else {
            contentView = getLayoutInflater().inflate(R.layout.lv_item_mycouponlist ,null);
            holder = new HolderView();
            holder.code = (TextView) contentView.findViewById(R.id.tv_coupon_code);
            holder.photo = (ImageView) contentView.findViewById(R.id.photo);
            holder.llCoupon = contentView.findViewById(R.id.ll_coupon);
            contentView.setTag(holder);
        }
        ListData item = adapter.getItem(position);
        // Image rows span the screen width at half that height, e.g. 1080 wide gives 1080 by 540,
        // and load the server base URL plus the relative couponImageURL.
        if (item.type == 1) {
            holder.photo.setVisibility(View.VISIBLE);
            holder.llCoupon.setVisibility(View.GONE);
            if (item.couponImageURL != null && item.couponImageURL.length() > 0) {
                holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.photo.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth/2));
                ImageLoaderUtil.displayImage("http://203.0.113.10/server" + item.couponImageURL, holder.photo);
            }
        } else if (item.type == 2) {
            holder.photo.setVisibility(View.GONE);
            holder.llCoupon.setVisibility(View.VISIBLE);
            holder.code.setText(MyStringUtils.convertString(item.couponNo));
        } else {
            holder.photo.setVisibility(View.GONE);
            holder.llCoupon.setVisibility(View.GONE);
        }
        
        return contentView;
    }
    

    /**
     * The three-argument constructor keeps text as the image URL for type 1 and as the coupon
     * number plus id for type 2, so image rows keep couponId 0; the two-argument one always makes
     * a type 3 separator.
     */
    class ListData {
        public int type = 0;
        public int couponId = 0;
        public String couponImageURL = "";
        public String couponNo = "";
        public ListData(int type, String text, int couponId) {
            this.type = type;
            if (this.type == 1) {
                this.couponImageURL = text;
            } else if (this.type == 2) {
                this.couponNo = text;
                this.couponId = couponId;
            }
        }
        public ListData(String text, int couponId) {
            this.type = 3;
            this.couponNo = text;
            this.couponId = couponId;
        }
    }
    
    class HolderView {
        public View llCoupon;
        public ImageView photo;
        public TextView code;
    }
    
}
