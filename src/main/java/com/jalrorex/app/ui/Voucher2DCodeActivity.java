/*
 * Shows a voucher's exchange number, spaced into groups of four, next to a QR code of that number,
 * and lets the user go back or open the voucher's detail screen. The number and the id for the
 * detail screen both come from the launching Intent's extras. findViews must run before
 * bindListener because it assigns the views that get the listeners.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.EncodingHandler;
import com.jalrorex.app.utils.MyStringUtils;

public class Voucher2DCodeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView		ivBack;
	private TextView		ckCouponDetail;
	private TextView		couponNumber;
	private ImageView		coupon2dCodeImage;
	
	private TextView		titleTv1,couponNumTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon2dcode);
		findViews();
		bindListener();
	}

	private void findViews(){
		titleTv1 = (TextView) findViewById(R.id.tv1);
		titleTv1.setText(R.string.txt_title_integralstitle);
		
		couponNumTitle	 = (TextView) findViewById(R.id.coupon_num_tag);
		couponNumTitle.setText(R.string.txt_fld_vouchercode);
		
		couponNumber	 = (TextView) findViewById(R.id.coupon_number);
		ckCouponDetail   = (TextView) findViewById(R.id.ck_coupon_detail);
		ckCouponDetail.setText(R.string.ck_voucher_detail);
		coupon2dCodeImage= (ImageView)findViewById(R.id.coupon_2dcode_image);
		ivBack = (ImageView) findViewById(R.id.iv_left);
		
		// The ExchangeNo extra must be present, because convertString builds a StringBuilder from
		// it; the QR code encodes this raw value, not the spaced one.
		String number = getIntent().getStringExtra("ExchangeNo");
		couponNumber.setText(MyStringUtils.convertString(number));
		
		Bitmap qrCodeBitmap = null;
		WindowManager wm;
		try {
			//generate bitmap
			wm = getWindowManager();
			// The QR code is three quarters of the display width, multiplied before dividing, e.g.
			// 1080 px gives 3240/4 = 810 px.
			int width = wm.getDefaultDisplay().getWidth()*3/4;
			qrCodeBitmap = EncodingHandler.createQRCode(number, width);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		//set bitmap to ImageView
		coupon2dCodeImage.setImageBitmap(qrCodeBitmap);
	}
	private void bindListener(){
		ivBack.setOnClickListener(this);
		ckCouponDetail.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.ck_coupon_detail:
			Intent voucherDetail = new Intent(this, ExchangeActivity.class);
			// The ExchangeId int extra is forwarded unchanged; when the launcher did not set it,
			// -1 is passed on.
			voucherDetail.putExtra("ExchangeId", getIntent().getIntExtra("ExchangeId", -1));
			startActivity(voucherDetail);
			break;

		default:
			break;
		}
	}

}
