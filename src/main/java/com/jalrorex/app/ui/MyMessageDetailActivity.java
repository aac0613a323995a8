/*
 * Shows one message's title, content and creation time, taken from the MyMsgEntity parcel stored
 * under msgentity in the launching intent's extras. Tapping the back image closes the screen.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.MyMsgEntity;

public class MyMessageDetailActivity extends BaseActivity {
	private TextView title, content, time, toptitle;
	private ImageView btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_messagelist);
		initView();
	}

	private void initView() {
		Intent intent = this.getIntent();
		// The launcher must supply this extra: with no extras, getExtras returns null, and without
		// the key, msgEntity is null and the setText calls below fail.
		MyMsgEntity msgEntity = (MyMsgEntity) intent.getExtras()
				.getParcelable("msgentity");
		title = (TextView) findViewById(R.id.mymsg_detail_title);
		content = (TextView) findViewById(R.id.mymsg_detail_content);
		time = (TextView) findViewById(R.id.mymsg_detail_time);
		toptitle = (TextView) findViewById(R.id.my_top_text);
		btnback = (ImageView) findViewById(R.id.my_back);

		btnback.setImageResource(R.drawable.favor_backbtn);
		toptitle.setText("消息详情");
		title.setText(msgEntity.title);
		content.setText(msgEntity.content);

		time.setText(msgEntity.createdTime);
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
