/*
 * Shows a full-screen panel of eight share buttons and posts the text and link from the launching
 * intent to the chosen target through the share SDK's UMSocialService. onCreate reads the "url"
 * and "content" extras, builds the controller and the shared logo image in initData, and sets
 * RESULT_CANCELED as the default result. onClick maps each button id to one share method. Each
 * method builds a target-specific content object, installs it with setShareMedia and calls
 * postShare with the single listener. That listener's onComplete sets RESULT_OK only on code 200
 * and always finishes the activity; a touch outside the buttons also finishes it.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.UmengUtils;
import com.jalrorex.app.view.IconTextView;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

	public UMSocialService mController;
	private UMImage image;
	/**
	 * Holds exactly eight buttons, with index i matching layout id share_itv(i+1). findViews fills
	 * it, so it must run before bindListener and initData, which both index it.
	 */
	private IconTextView share_itvs[];

	private String url;
	private String content;
	/**
	 * Created at the end of onCreate and shared by all eight share methods. It is used only on
	 * click, so it is already set by the time any postShare runs.
	 */
	private SocializeListeners.SnsPostListener listener;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Stretches the window to match the parent in both directions. Taps that miss every button
		// are then not consumed by any view and reach onTouchEvent, which closes the panel.
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		findViews();
		bindListener();

		// Precondition: the launching intent must carry an extras bundle with the "url" and
		// "content" keys. Both strings are stored in fields and passed unchanged to whichever
		// share method is clicked.
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		content = bundle.getString("content");

		Log.e("test", "content:" + content);
		Log.e("test", "url:" + url);

		initData();

		// The caller sees a cancel unless a later post completes with code 200. Closing by touch
		// or after a failure leaves this result in place.
		setResult(RESULT_CANCELED);

		listener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				Toast.makeText(ShareActivity.this, "开始分享.", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only 200 counts as success. Other codes show a failure toast with the code, plus
				// extra text for -101. QQ and QZONE are skipped: a -101 from SINA shows the toast,
				// while the same code from QQ closes silently.
				if (eCode == 200) {
					setResult(RESULT_OK);
					Toast.makeText(ShareActivity.this, "分享成功.", Toast.LENGTH_SHORT).show();
				} else if (platform != SHARE_MEDIA.QQ && platform != SHARE_MEDIA.QZONE) {
					String eMsg = "";
					if (eCode == -101) {
						eMsg = "没有授权";
					}
					Toast.makeText(ShareActivity.this, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
				}
				// Runs on every completion, success or failure, so one post always ends the panel.
				finish();
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a button closes the panel and keeps whatever result is already
		// set, normally RESULT_CANCELED.
		finish();
		return true;
	}

	private void findViews() {
		share_itvs = new IconTextView[8];
		share_itvs[0] = (IconTextView) findViewById(R.id.share_itv1);
		share_itvs[1] = (IconTextView) findViewById(R.id.share_itv2);
		share_itvs[2] = (IconTextView) findViewById(R.id.share_itv3);
		share_itvs[3] = (IconTextView) findViewById(R.id.share_itv4);
		share_itvs[4] = (IconTextView) findViewById(R.id.share_itv5);
		share_itvs[5] = (IconTextView) findViewById(R.id.share_itv6);
		share_itvs[6] = (IconTextView) findViewById(R.id.share_itv7);
		share_itvs[7] = (IconTextView) findViewById(R.id.share_itv8);
	}

	private void bindListener() {
		// The bound 8 must stay equal to the array length set in findViews.
		for (int i = 0; i < 8; i++) {
			share_itvs[i].setOnClickListener(this);
		}
	}

	private void initData() {
		mController = UmengUtils.getSharePanel(this);
		image = new UMImage(this, R.drawable.logo_share);

		// Gives each label a 20-pixel top margin, in raw pixels, which separates the text from the
		// icon above it.
		for (int i = 0; i < 8; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 20, 0, 0);
			share_itvs[i].getTextView().setLayoutParams(params);
		}

		// The order of these labels and of the icons below must match the ids that onClick maps,
		// or a button would post to a different target than it shows.
		share_itvs[0].setText("微信", 13, 0xff514343);
		share_itvs[1].setText("朋友圈", 13, 0xff514343);
		share_itvs[2].setText("微博", 13, 0xff514343);
		share_itvs[3].setText("QQ", 13, 0xff514343);
		share_itvs[4].setText("QQ空间", 13, 0xff514343);
		share_itvs[5].setText("腾讯微博", 13, 0xff514343);
		share_itvs[6].setText("人人网", 13, 0xff514343);
		share_itvs[7].setText("短信", 13, 0xff514343);

		share_itvs[0].setImageResource(R.drawable.draw_wx);
		share_itvs[1].setImageResource(R.drawable.draw_wxcircle);
		share_itvs[2].setImageResource(R.drawable.draw_wb);
		share_itvs[3].setImageResource(R.drawable.draw_qq);
		share_itvs[4].setImageResource(R.drawable.draw_qqzone);
		share_itvs[5].setImageResource(R.drawable.draw_txwb);
		share_itvs[6].setImageResource(R.drawable.draw_renren);
		share_itvs[7].setImageResource(R.drawable.draw_sms);
	}

	/**
	 * 根据不同的平台设置不同的分享内容</br>
	 */
	@Override
	public void onClick(View v) {
		// Every branch passes the same controller, url, content and logo image; only the content
		// class and the SHARE_MEDIA target differ between branches. Ids that are not listed do
		// nothing.
		switch (v.getId()) {
		case R.id.share_itv1:
			shareWX(mController, url, content, image);
			break;
		case R.id.share_itv2:
			shareWXFriends(mController, url, content, image);
			break;
		case R.id.share_itv3:
			shareSina(mController, url, content, image);
			break;
		case R.id.share_itv4:
			shareQQ(mController, url, content, image);
			break;
		case R.id.share_itv5:
			shareQQZone(mController, url, content, image);
			break;
		case R.id.share_itv6:
			shareTXWBo(mController, url, content, image);
			break;
		case R.id.share_itv7:
			shareRRen(mController, url, content, image);
			break;
		case R.id.share_itv8:
			shareSMS(mController, url, content, image);
			break;
		default:
			break;
		}
	}

	/* 设置微信分享内容 */
	@SuppressWarnings("deprecation")
	private void shareWX(UMSocialService mController, String url, String content, UMImage image) {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);
		mController.postShare(this, SHARE_MEDIA.WEIXIN, listener);
	}

	/* 设置微信朋友圈分享内容 */
	private void shareWXFriends(UMSocialService mController, String url, String content, UMImage image) {
		// The moments post uses the text both as body and as title. It also sets the text on the
		// controller itself, which no other share method does.
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(content);
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		mController.setShareContent(content);
		mController.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
	}

	/* 设置qq消息内容 */
	@SuppressWarnings("deprecation")
	private void shareQQ(UMSocialService mController, String url, String content, UMImage image) {
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setShareImage(image);
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);
		mController.postShare(this, SHARE_MEDIA.QQ, listener);
	}

	/* 设置qzone消息内容 */
	@SuppressWarnings("deprecation")
	private void shareQQZone(UMSocialService mController, String url, String content, UMImage image) {
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url);
		qzone.setShareImage(image);
		mController.setShareMedia(qzone);
		mController.postShare(this, SHARE_MEDIA.QZONE, listener);
	}

	/* 设置腾讯微博消息内容 */
	@SuppressWarnings("deprecation")
	private void shareTXWBo(UMSocialService mController, String url, String content, UMImage image) {
		TencentWbShareContent twscontent = new TencentWbShareContent();
		twscontent.setShareContent(content + url);
		twscontent.setShareImage(image);
		twscontent.setTargetUrl(url);
		mController.setShareMedia(twscontent);
		mController.postShare(this, SHARE_MEDIA.TENCENT, listener);
	}

	private void shareSina(UMSocialService mController, String url, String content, UMImage image) {
		SinaShareContent sina = new SinaShareContent();
		sina.setShareContent(content + url);
		sina.setTargetUrl(url);
		sina.setShareImage(image);
		mController.setShareMedia(sina);
		mController.postShare(this, SHARE_MEDIA.SINA, listener);
	}

	@SuppressWarnings("deprecation")
	private void shareRRen(UMSocialService mController, String url, String content, UMImage image) {
		RenrenShareContent renren = new RenrenShareContent();
		renren.setShareContent(content + url);
		renren.setTargetUrl(url);
		renren.setShareImage(image);
		mController.setShareMedia(renren);
		mController.postShare(this, SHARE_MEDIA.RENREN, listener);
	}

	@SuppressWarnings("deprecation")
	private void shareSMS(UMSocialService mController, String url, String content, UMImage image) {
		// An SMS post carries only the text with the link appended; it sets no image and no target
		// url.
		SmsShareContent sms = new SmsShareContent();
		sms.setShareContent(content + url);
		mController.setShareMedia(sms);
		mController.postShare(this, SHARE_MEDIA.SMS, listener);
	}
}
