/*
 * Checks the "VideoUrl" extra before inflating anything, then loads it in a WebView whose progress
 * bar hides once loading reaches 100.
 */
package com.jalrorex.app.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrorex.app.R;

/**
 * Plays the store's video of the "VideoUrl" extra full screen; closes when the store has none.
 */
public class VideoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("VideoUrl");
		// Finishing before setContentView means no layout is built when the URL is missing.
		if (url == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_video);
		final ProgressBar progress = (ProgressBar) findViewById(R.id.video_progressBar);
		WebView webView = (WebView) findViewById(R.id.webview_video);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Any value below 100 shows the bar again, so a new load brings it back.
				progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
			}
		});
		webView.loadUrl(url);
	}
}
