/*
 * Shows the terms page from the ServiceConstants URL in a WebView with JavaScript on, keeps link
 * navigation inside that view, and shows a progress bar while each page loads.
 */
package com.altanor.carelink;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import com.altanor.carelinkservices.util.ServiceConstants;

public class TermsAndConditionsActivity extends Activity {
	private ProgressBar progressBar;
	private WebView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_and_conditions);

		view = (WebView) findViewById(R.id.xp_t_and_c__webview);
		progressBar = (ProgressBar) findViewById(R.id.xp_t_and_c_progressBar);

		view.getSettings().setLoadsImagesAutomatically(true);
		view.getSettings().setJavaScriptEnabled(true);

		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		view.setWebViewClient(new CustomWebViewClient());

		view.loadUrl(ServiceConstants.TERMS_AND_COMDITIONS_URL);
	}

	/**
	 * Both click handlers close the screen; they take a View so they fit the click-handler
	 * signature.
	 */
	public void btnOkClick(View v) {
		finish();
	}

	public void onBackPress(View v) {
		onBackPressed();
	}

	// custom web view client

	private class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every link inside this WebView instead
			// of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// Shown at each page start, including link navigations, and hidden again in
			// onPageFinished.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

	}
}
