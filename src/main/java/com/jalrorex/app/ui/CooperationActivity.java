/*
 * Collects a business's cooperation request and posts it as JSON through GetDataUtils. All five
 * fields are trimmed and must be non-empty, otherwise a toast is shown and nothing is sent. The
 * handler closes the screen only after a successful reply, so on any other reply the user stays
 * with the form filled in.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyCoop;
import com.jalrorex.app.engine.GetDataUtils;

/**
 * A business asks to cooperate: company, trade, contact, phone and a description, all needed.
 */
public class CooperationActivity extends BaseActivity implements View.OnClickListener {
	private EditText etCompany, etTrade, etLinkman, etLinktel, etDescription;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a successful reply of this kind toasts and finishes; all other messages are
			// ignored.
			if (msg.what == 213 && msg.arg1 == 1) {
				ZrpApplication.showToast(R.string.txt_cooper_prompt);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cooperation);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_set_cooperate);
		etCompany = (EditText) findViewById(R.id.tv_company);
		etTrade = (EditText) findViewById(R.id.tv_trade);
		etLinkman = (EditText) findViewById(R.id.tv_linkman);
		etLinktel = (EditText) findViewById(R.id.tv_linktel);
		etDescription = (EditText) findViewById(R.id.tv_description);
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_commit:
			PostBodyCoop body = new PostBodyCoop();
			body.companyName = etCompany.getText().toString().trim();
			body.business = etTrade.getText().toString().trim();
			body.contactName = etLinkman.getText().toString().trim();
			body.contactPhone = etLinktel.getText().toString().trim();
			body.introduction = etDescription.getText().toString().trim();
			// The check runs on the trimmed values, so fields holding only spaces count as empty.
			if (TextUtils.isEmpty(body.companyName) || TextUtils.isEmpty(body.business) || TextUtils.isEmpty(body.contactName)
					|| TextUtils.isEmpty(body.contactPhone) || TextUtils.isEmpty(body.introduction)) {
				ZrpApplication.showToast(R.string.pmt_cooper_message_empty);
				return;
			}
			// Sends the form without blocking; the answer arrives later in handler.
			GetDataUtils.newCooperation(this, handler, "http://203.0.113.10/server/server/setting/cooperation/new", new Gson().toJson(body));
			break;
		}
	}
}
