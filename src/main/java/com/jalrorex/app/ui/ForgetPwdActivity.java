/*
 * Walks a user through resetting a password in three server steps: request a verification code for
 * the phone number, check that code, then submit a new password with the code. Each step validates
 * its fields, shows a toast and stops on the first failure, otherwise hands a UserInfo body and
 * the handler to UserUtils. The handler drives both the 60-second resend countdown and the step
 * changes: what 305 reveals the password section, 306 closes the screen, and a nonzero arg1 shows
 * a matching error toast and stops the countdown.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.UserUtils;
import com.jalrorex.app.utils.PhoneNo;

import java.util.Locale;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The what value for countdown ticks, kept apart from the reply codes 305 and 306 handled in
	 * the same switch.
	 */
	private static final int MSG_TIMER_TICK = 0x3E7;

	private ImageView ivBack;

	private TextView tvTitle;
	private EditText etPhoneNo;
	private EditText etVerifyCode;
	private EditText etNewPass;
	private EditText etConfirmPass;

	private TextView tvRequestCode;
	private TextView tvCheckCode;
	private TextView tvChangePass;

	private LinearLayout llPhone;
	private LinearLayout llCode;
	private LinearLayout llPassword;

	/**
	 * Seconds left before another code may be requested; once it drops below zero the request
	 * button is enabled again.
	 */
	private int startTickNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		findViews();
		bindListener();

		tvTitle.setText(R.string.txt_title_forget_password);
		// Only the password section starts hidden; the phone and code sections start visible and
		// are hidden together when the code is accepted.
		llPassword.setVisibility(View.GONE);
	}

	private void findViews() {
		ivBack = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		etPhoneNo = (EditText) findViewById(R.id.et_phone_number);
		etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
		etNewPass = (EditText) findViewById(R.id.et_new_password);
		etConfirmPass = (EditText) findViewById(R.id.et_confirm_password);
		tvRequestCode = (TextView) findViewById(R.id.tv_request_verifycode);
		tvCheckCode = (TextView) findViewById(R.id.tv_check_code);
		tvChangePass = (TextView) findViewById(R.id.tv_change_password);

		llPhone = (LinearLayout) findViewById(R.id.ll_phone);
		llCode = (LinearLayout) findViewById(R.id.ll_code);
		llPassword = (LinearLayout) findViewById(R.id.ll_password);
	}

	private void bindListener() {
		ivBack.setOnClickListener(this);
		tvRequestCode.setOnClickListener(this);
		tvCheckCode.setOnClickListener(this);
		tvChangePass.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_request_verifycode:
			requestVerifyCode();
			break;

		case R.id.tv_check_code:
			checkVerifyCode();
			break;

		case R.id.tv_change_password:
			resetPassword();
			break;
		default:
			break;
		}
	}

	private void tickDelaySeconds() {
		// Decrementing first means that, starting from 60, the button reads 59 down to 0 over
		// sixty seconds and is re-enabled on the next tick when the count reaches -1.
		startTickNum--;
		if (startTickNum < 0) {
			tvRequestCode.setEnabled(true);
			tvRequestCode.setText(R.string.pmt_forgetpwd_4);
		} else {
			tvRequestCode.setEnabled(false);
			tvRequestCode.setText(String.format(Locale.getDefault(), getString(R.string.pmt_resend_verifycode),
					startTickNum));
			// Dropping pending ticks before posting keeps a single countdown chain even if a tick
			// was already queued.
			handler.removeMessages(MSG_TIMER_TICK);
			handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
		}
	}

	private void requestVerifyCode() {
		String accountName = etPhoneNo.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}

		String absUrl = "http://203.0.113.10/server/server/user/sendVerifyNo";
		String body = new UserInfo(accountName).getRequestVerifyCodeBody(1);
		UserUtils.requestVerifyCode(this, handler, absUrl, body);

		// The countdown starts as soon as the request is sent, without waiting for the reply; an
		// error reply later stops it through the handler.
		startTickNum = 60;
		tvRequestCode.setEnabled(false);
		handler.removeMessages(MSG_TIMER_TICK);
		handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
	}

	private void checkVerifyCode() {
		String accountName = etPhoneNo.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}

		String verifyNo = etVerifyCode.getText().toString();
		if (verifyNo == null || verifyNo.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_verify_empty);
			return;
		}

		String absUrl = "http://203.0.113.10/server/server/user/validateVerifyNo";
		String body = new UserInfo(accountName).getCheckVerifyCodeBody(verifyNo,
				1);
		UserUtils.checkVerifyCode(this, handler, absUrl, body);
	}

	private void resetPassword() {
		String pwd = etNewPass.getText().toString();
		// Passwords shorter than six characters get the empty-password toast; checks run password,
		// confirmation, phone, then code, so only the first failure is reported.
		if (pwd == null || pwd.length() < 6) {
			ZrpApplication.showToast(R.string.pmt_user_pass_empty);
			return;
		}

		String pwd2 = etConfirmPass.getText().toString();
		if (!pwd.equals(pwd2)) {
			ZrpApplication.showToast(R.string.pmt_user_pass_mismatch);
			return;
		}

		String accountName = etPhoneNo.getText().toString();
		if (accountName == null || accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}

		String verifyNo = etVerifyCode.getText().toString();
		if (verifyNo == null || verifyNo.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_verify_empty);
			return;
		}

		String absUrl = "http://203.0.113.10/server/server/user/resetPwd";
		String body = new UserInfo(accountName).getResetPassBody(pwd, verifyNo);
		UserUtils.resetPassword(this, handler, absUrl, body);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// arg1 of 0 covers timer ticks and successful replies; any other arg1 is handled as a
			// failure code.
			if (msg.arg1 == 0) {
				switch (msg.what) {

				case MSG_TIMER_TICK:
					tickDelaySeconds();
					break;
				case 305:
					llPhone.setVisibility(View.GONE);
					llCode.setVisibility(View.GONE);
					llPassword.setVisibility(View.VISIBLE);
					break;

				case 306:
					llPhone.setVisibility(View.GONE);
					llCode.setVisibility(View.GONE);
					llPassword.setVisibility(View.GONE);
					finish();
					break;

				default:
					break;
				}
			} else {
				// arg1 carries the server error code
				switch (msg.arg1) {
				case 40007:
					ZrpApplication.showToast(R.string.err40007);
					break;
				case 40009:
					ZrpApplication.showToast(R.string.err40009);
					break;
				case 40010:
					ZrpApplication.showToast(R.string.err40010);
					break;
				case 40011:
					ZrpApplication.showToast(R.string.err40011);
					break;
				case 40012:
					ZrpApplication.showToast(R.string.err40012);
					break;
				case 40013:
					ZrpApplication.showToast(R.string.err40013);
					break;
				case 40016:
					ZrpApplication.showToast(R.string.err40016);
					break;
				case 40019:
					ZrpApplication.showToast(R.string.err40019);
					break;
				case 40111:
					ZrpApplication.showToast(R.string.err40111);
					break;

				default:
					break;
				}
				// Setting -1 before ticking makes the decrement land at -2, so the button is
				// re-enabled and relabelled at once and no further tick is posted; unknown codes
				// skip the toast but still stop the countdown.
				startTickNum = -1;
				tickDelaySeconds();
			}
		}
	};
}
