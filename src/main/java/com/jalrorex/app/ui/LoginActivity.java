/*
 * Checks the phone and password fields, then posts a login body through UserUtils.login and
 * handles the reply in a THandler bound to this activity. A reply with code 0 saves the login
 * result and closes the screen. Each known error code shows its own message, and any other code
 * shows a generic one. Registering is started for a result, so a successful registration also
 * closes this screen.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.db.THandler;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.AuthInfo;
import com.jalrorex.app.engine.UserUtils;
import com.jalrorex.app.utils.PhoneNo;

/**
 * Logs in with phone and password; leads to registering and to a forgotten password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private static final int REQUEST_REGISTER = 1;
	private EditText etPhone, etPassword;

	private THandler<LoginActivity> handler = new THandler<LoginActivity>(this) {
		@Override
		public void handleMessage(Message msg) {
			LoginActivity activity = get();
			// Replies without what 301 are dropped, as are replies that arrive after get() yields
			// null.
			if (activity == null || msg.what != 301) {
				return;
			}
			// arg1 holds the result code; only 0 carries a LoginResult in obj.
			switch (msg.arg1) {
			case 0:
				AuthInfo.saveUserInfo((LoginResult) msg.obj);
				ZrpApplication.showToast(R.string.pmt_login_success);
				activity.finish();
				break;
			case 40005:
				ZrpApplication.showToast(R.string.err40005);
				break;
			case 40006:
				ZrpApplication.showToast(R.string.err40006);
				break;
			case 40112:
				ZrpApplication.showToast(R.string.err40112);
				break;
			default:
				ZrpApplication.showToast(R.string.pmt_login_5);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_login);
		etPhone = (EditText) findViewById(R.id.et_phone_number);
		etPassword = (EditText) findViewById(R.id.et_password);
		for (int id : new int[]{R.id.iv_left, R.id.btn_login, R.id.tv_right, R.id.tv_forget_psw}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void login() {
		String accountName = etPhone.getText().toString();
		// The checks run in order and stop at the first failure, so only one toast shows.
		if (accountName.length() <= 0) {
			ZrpApplication.showToast(R.string.pmt_user_phone_empty);
			return;
		}
		if (!PhoneNo.isMobileNO(accountName)) {
			ZrpApplication.showToast(R.string.pmt_user_phone_error);
			return;
		}
		String pwd = etPassword.getText().toString();
		// Passwords under six characters are refused here, and the toast reuses the empty-password
		// text.
		if (pwd.length() < 6) {
			ZrpApplication.showToast(R.string.pmt_user_pass_empty);
			return;
		}
		String absUrl = "http://203.0.113.10/server/server/user/login";
		// The body is built from the number, the password and the phone info; its format is up to
		// UserInfo.getLoginBody.
		String body = new UserInfo(accountName).getLoginBody(pwd, ZrpApplication.getPhoneInfo());
		UserUtils.login(this, handler, absUrl, body);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A registration ending with RESULT_OK closes this screen too; cancelling registration
		// returns here.
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_right:
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
			break;
		case R.id.tv_forget_psw:
			// Not started for a result, so coming back from it leaves this screen open.
			startActivity(new Intent(this, ForgetPwdActivity.class));
			break;
		}
	}
}
