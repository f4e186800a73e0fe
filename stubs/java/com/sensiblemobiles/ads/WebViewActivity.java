// Stand-in for the maker's ad page screen: shows the "urlToOpen" extra in a WebView.
package com.sensiblemobiles.ads;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("urlToOpen"));
	}
}
