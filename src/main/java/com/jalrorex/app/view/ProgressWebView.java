/*
 * Overlays a horizontal progress bar on a web view and drives it from the page-load progress that
 * the chrome client reports, hiding the bar once loading reaches 100.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/** A web view with a thin bar at its top that shows how far the page has loaded. */
public class ProgressWebView extends WebView {
	private final ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width, 6 pixels tall, placed at the top-left corner of the web view's absolute
		// layout.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressBar);
		// Setting another WebChromeClient later replaces this one, and the bar then stops
		// updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		});
	}
}
