/*
 * Shows a store page in a WebView with JavaScript on, and the back icon closes the screen.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalrorex.app.R;

/**
 * The store's own web page, from the "storeUrl" extra; a path on the server gets its host.
 */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeinfo);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_storewebdetail);
		findViewById(R.id.iv_left).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("storeUrl");
		if (url != null) {
			// Anything starting with "http", including "https", is used as is; a path such as
			// "/store/5.html" gets the server base in front. With no extra, the page stays blank.
			webView.loadUrl(url.startsWith("http") ? url : "http://203.0.113.10/server" + url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			finish();
		}
	}
}
