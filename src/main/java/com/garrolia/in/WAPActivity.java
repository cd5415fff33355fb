package com.garrolia.in;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page screen: shows the site page that the "url" extra names, as HomeActivity's menu images open
 * it, in a WebView.
 */
public class WAPActivity extends Activity {

	WebView wvPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WebView is the whole content view, with no layout file behind it.
		wvPage = new WebView(this);
		setContentView(wvPage);

		// The site's pages need scripts; their links and redirects open inside this WebView.
		wvPage.getSettings().setJavaScriptEnabled(true);
		wvPage.setWebViewClient(new WebViewClient());
		// Loads the extra exactly as given; HomeActivity sends a full address with its query
		// string.
		wvPage.loadUrl(getIntent().getStringExtra("url"));
	}
}
