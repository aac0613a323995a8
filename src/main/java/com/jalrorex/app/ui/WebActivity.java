/*
 * Opens the "Url" extra in a WebView with JavaScript and DOM storage on. Back navigation walks the
 * page history before closing the screen. The title comes from the "Title" extra or, when that is
 * empty, from each finished page.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalrorex.app.R;

/**
 * Shows the page of the "Url" extra under the "Title" extra, or under the page's own title.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		tvTitle = (TextView) findViewById(R.id.tv1);
		webView = (WebView) findViewById(R.id.webView);
		findViewById(R.id.iv_left).setOnClickListener(this);

		final String title = getIntent().getStringExtra("Title");
		// A null title leaves the bar empty until a page finishes.
		tvTitle.setText(title);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every page load, so with no title extra the bar follows each page the
				// user visits.
				if (TextUtils.isEmpty(title) && view.getTitle() != null) {
					tvTitle.setText(view.getTitle());
				}
			}
		});
		String url = getIntent().getStringExtra("Url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through page history first; only at the first page does it close the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			// The back icon follows the same page-history rule.
			onBackPressed();
		}
	}
}
