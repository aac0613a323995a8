/*
 * Shows a title and a block of text taken from the launching intent, and closes when the back view
 * is tapped.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrorex.app.R;

public class TextActivity extends BaseActivity implements View.OnClickListener {
	private View ivBack;
	private TextView tvTitle;
	private TextView tvText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		findViews();
		bindListener();
		// Views must be found first, because bindListener and init use the fields that findViews
		// fills.
		init();
	}

	private void findViews() {
		ivBack = findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		tvText = (TextView) findViewById(R.id.tv_text);
	}

	private void bindListener() {
		ivBack.setOnClickListener(this);
	}

	private void init() {
		// A "Type" of 1, 2 or 3 picks one of three title strings. Any other value, including the
		// default 0, leaves the layout's own title. "result" becomes the body and may be null.
		int type = getIntent().getIntExtra("Type", 0);
		String result = getIntent().getStringExtra("result");

		switch (type) {
		case 1:
			tvTitle.setText(R.string.txt_aboutus_service_rule);
			break;
		case 2:
			tvTitle.setText(R.string.txt_aboutus_declare_duty);
			break;
		case 3:
			tvTitle.setText(R.string.txt_aboutus_user_treaty);
			break;
		}
		tvText.setText(result);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		}
	}
}
