/*
 * Shows a coupon's number and a QR code built from that number, both taken from the "CouponNo"
 * extra. A detail link opens CouponDetailActivity with the "CouponId" extra forwarded.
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

public class Coupon2DCodeActivity extends BaseActivity implements View.OnClickListener {
	private TextView ckCouponDetail;
	private ImageView coupon2dCodeImage;
	private TextView couponNumber;	//优惠券的编号
    private ImageView ivBack; // 返回按钮
    private TextView titleTv1;	// 标题名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon2dcode);

		findViews();
		bindListener();
	}

	private void findViews() {
        titleTv1 = (TextView) findViewById(R.id.tv1);
        titleTv1.setText(R.string.txt_title_coupondetail);
		couponNumber= (TextView)findViewById(R.id.coupon_number);

		ckCouponDetail= (TextView)findViewById(R.id.ck_coupon_detail);
		coupon2dCodeImage = (ImageView)findViewById(R.id.coupon_2dcode_image);
        ivBack = (ImageView) findViewById(R.id.iv_left);

		// 从本页面的上一页面获取传送过来的 优惠券编号 ，展示在页面中。并将优惠券编号转换成二维码显示在页面中
        String str = getIntent().getStringExtra("CouponNo");
        // Only the displayed text goes through MyStringUtils.convertString; the raw extra is what
        // gets encoded into the QR code.
        couponNumber.setText(MyStringUtils.convertString(str));

		Bitmap qrCodeBitmap = null;
		try {
			WindowManager wm = this.getWindowManager();
			// The code is sized to three quarters of the display width; for example, a
			// 1080-pixel-wide screen gives 810.
			int width = wm.getDefaultDisplay().getWidth() * 3 / 4;


			qrCodeBitmap = EncodingHandler.createQRCode(str, width);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		coupon2dCodeImage.setImageBitmap(qrCodeBitmap);
	}

	private void bindListener() {
        ivBack.setOnClickListener(this);
		ckCouponDetail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
            case R.id.iv_left:     // 返回按钮
                finish();
                break;
			case R.id.ck_coupon_detail: // 查看优惠券使用详情
				Intent coupondetail = new Intent(Coupon2DCodeActivity.this, CouponDetailActivity.class);
				// -1 is forwarded when the caller passed no CouponId.
				coupondetail.putExtra("CouponId",getIntent().getIntExtra("CouponId", -1));
				startActivity(coupondetail);
				break;
		}
	}
}
