package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the "url" extra, with the "title" extra as the screen's title.
 */
public class Web extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		// The WebView is the whole content of the screen; no layout file is used.
		WebView webView = new WebView(this);
		setContentView(webView);
		// The page loads with the WebView's default settings, because none are changed here.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
