/*
 * Drives a two-step phone registration screen: the first panel collects phone number, password and
 * agreement, and the Next button checks them locally before posting a phone check through
 * UserUtils with the shared handler. The handler acts on msg.what: one code calls
 * requestVerifyCode, another swaps to the code panel and starts a countdown, and another saves the
 * returned LoginResult and closes with RESULT_OK. A non-zero msg.arg1 is treated as an error code
 * and shown as a toast. The countdown reuses the same handler, posting MSG_TIMER_TICK to itself
 * each second, with startTickNum as the shared remaining count.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.common.Log;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.db.THandler;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.AuthInfo;
import com.jalrorex.app.engine.UserUtils;
import com.jalrorex.app.utils.PhoneNo;

import java.util.Locale;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tvTitle, tvAgree, tvRequestCode;
	private Button btnNext, btnRegister;
	private EditText etPhone, etPassword, etVerifyCode;
	private CheckBox chkAgree;
	private LinearLayout llRegister, llVerifyCode;

	/**
	 * Private countdown code that shares the handler's msg.what space with the request result
	 * codes, so it must not equal any of them.
	 */
	private static final int MSG_TIMER_TICK = 999;
	/**
	 * Seconds left on the resend countdown; requestVerifyCode sets it to 60 and tickDelaySeconds
	 * decrements it.
	 */
	private int startTickNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		findViews();
		bindListener();

		tvTitle.setText(R.string.txt_title_register);
		// Starts checked, so the agreement checks in checkPhone and register pass unless the user
		// unticks the box.
		chkAgree.setChecked(true);
	}

	private void findViews() {
		ivBack = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnRegister = (Button) findViewById(R.id.btn_register);
		etPhone = (EditText) findViewById(R.id.et_phone_number);
		etPassword = (EditText) findViewById(R.id.et_password);
		etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
		tvAgree = (TextView) findViewById(R.id.tv_agree);
		chkAgree = (CheckBox) findViewById(R.id.chk_agree);
		llRegister = (LinearLayout) findViewById(R.id.ll_register);
		llVerifyCode = (LinearLayout) findViewById(R.id.ll_verify_code);
		tvRequestCode = (TextView) findViewById(R.id.tv_request_verifycode);

		// Only the first-step panel shows at start; the handler reveals the code panel later.
		llRegister.setVisibility(View.VISIBLE);
		llVerifyCode.setVisibility(View.GONE);
		tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void bindListener() {
		ivBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvAgree.setOnClickListener(this);
		tvRequestCode.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			break;
		case R.id.tv_request_verifycode:
			requestVerifyCode();
			break;
		case R.id.tv_agree:
			Intent intent = new Intent(RegisterActivity.this, TextActivity.class);
			intent.putExtra("Type", 3);
			startActivity(intent);
			break;

		case R.id.btn_next:
			checkPhone();
			break;

		case R.id.btn_register:
			// An unticked box makes Register do nothing, with no toast, unlike checkPhone.
			if (chkAgree.isChecked())
				register();
			break;

		default:
			break;
		}
	}

	/**
	 * 用于保证用户输入的手机号是否合法与是否应该继续注册
	 */
	private void checkPhone() {
		// Checks run in order and stop at the first failure with one toast: empty phone, PhoneNo
		// format, password shorter than 6 characters, box unticked; only when all pass is the
		// phone check posted.
		String accountName = etPhone.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}

		String pwd = etPassword.getText().toString();
		// Six characters is the minimum here, e.g. "abcde" is rejected, while register later only
		// needs a non-empty password.
		if (pwd == null || pwd.length() < 6) {
			ZrpApplication.showToast(R.string.pmt_user_pass_empty);
			return;
		}
		if (!chkAgree.isChecked()) {
			ZrpApplication.showToast(R.string.pmt_user_rule_agree);
			return;
		} else {
			// 向服务器校验手机号
			String absUrl = "http://203.0.113.10/server/server/user/checkPhoneNumber";
			String body = new UserInfo(accountName).getCheckPhoneBody();
			// The reply comes back through handler, whose 303 branch calls requestVerifyCode,
			// chaining this check into sending the code.
			UserUtils.checkPhone(RegisterActivity.this, handler, absUrl, body);
		}
	}

	/**
	 * 向服务器请求验证码
	 */
	private void requestVerifyCode() {
		String accountName = etPhone.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}
		// 请求验证码
		String absUrl = "http://203.0.113.10/server/server/user/sendVerifyNo";
		String body = new UserInfo(accountName).getRequestVerifyCodeBody(0);
		// The countdown value is set right after the request is sent, but ticking starts only when
		// the handler gets 304.
		UserUtils.requestVerifyCode(RegisterActivity.this, handler, absUrl, body);
		// 设置倒计时秒数
		startTickNum = 60;
	}

	/**
	 * 第二步，注册用户到服务器
	 */
	private void register() {
		// The phone checks repeat because the field stays editable on the code panel; password and
		// code only need to be non-empty here.
		String accountName = etPhone.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}

		String pwd = etPassword.getText().toString();
		if (pwd == null || pwd.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_pass_empty);
			return;
		}

		String verifyNo = etVerifyCode.getText().toString();
		if (verifyNo == null || verifyNo.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_verify_empty);
			return;
		}
		// 完成注册
		String absUrl = "http://203.0.113.10/server/server/user/register";
		// The body carries the password, the typed code and ZrpApplication.getPhoneInfo() for this
		// number.
		String body = new UserInfo(accountName).getRegisterBody(pwd, verifyNo, ZrpApplication.getPhoneInfo());
		UserUtils.register(RegisterActivity.this, handler, absUrl, body);
	}

	/**
	 * 新发送验证码后，开始倒计时
	 */
	private void tickDelaySeconds() {
		// Decrements first, so from 60 the first label shows 59; labels run 59 down to 0 one
		// second apart, and the next tick reaches -1, re-enables the link and stops posting.
		startTickNum--;
		if (startTickNum < 0) {
			tvRequestCode.setEnabled(true);
			tvRequestCode.setText(R.string.pmt_forgetpwd_4);
		} else {
			tvRequestCode.setEnabled(false);
			tvRequestCode.setText(String.format(Locale.getDefault(), getString(R.string.pmt_resend_verifycode), startTickNum));
			// Removing pending ticks before posting keeps a single chain alive even when another
			// 304 calls this again.
			handler.removeMessages(MSG_TIMER_TICK);
			handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any cancelled child closes this screen too.
		switch (resultCode) {
		case RESULT_CANCELED:
			finish();
			break;
		default:
			break;
		}
	}

	private THandler<RegisterActivity> handler = new THandler<RegisterActivity>(this) {
		@Override
		public void handleMessage(Message msg) {
			// When get() yields null the message is dropped, so late replies change nothing.
			if (get() == null) {
				return;
			}
			RegisterActivity activity = get();
			// An arg1 of 0 marks success and msg.what picks the step; any other arg1 is an error
			// code handled below.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case 303:
					activity.requestVerifyCode();
					break;
				case 304:
					activity.llRegister.setVisibility(View.GONE);
					activity.llVerifyCode.setVisibility(View.VISIBLE);
					activity.tickDelaySeconds();
					break;
				case 302:
					ZrpApplication.showToast(R.string.pmt_register_success);
					// msg.obj must be a LoginResult for this code, or the cast throws.
					LoginResult loginResult = (LoginResult) msg.obj;
					AuthInfo.saveUserInfo(loginResult);
					activity.setResult(RESULT_OK);
					activity.finish();
					break;

				case MSG_TIMER_TICK:
					activity.tickDelaySeconds();
					break;

				default:
					break;
				}

			} else {
				// 服务器返回的错误码
				switch (msg.arg1) {
				case 40010:
					ZrpApplication.showToast(R.string.err40010);
					break;

				case 40037:
					ZrpApplication.showToast(R.string.err40037);
					break;

				case 40016:
					ZrpApplication.showToast(R.string.err40016);
					break;

				case 40007:
					ZrpApplication.showToast(R.string.err40007);
					break;

				case 40019:
					ZrpApplication.showToast(R.string.err40019);
					break;
				case 40013:
					ZrpApplication.showToast(R.string.err40013);
					break;

				case 40012:
					ZrpApplication.showToast(R.string.err40012);
					break;

				case 40111:
					ZrpApplication.showToast(R.string.err40111);
					break;

				case 40009:
					ZrpApplication.showToast(R.string.err40009);
					break;

				default:
					break;
				}
			}
		};
	};

	@Override
	protected void onStop() {
		Log.e("devtag", "onStop:MSG_TIMER_TICK");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.e("devtag", "onDestroy:MSG_TIMER_TICK");
		super.onDestroy();
		// Pending ticks are dropped so no countdown message reaches the handler after the screen
		// is destroyed.
		handler.removeMessages(MSG_TIMER_TICK);

	}
}
