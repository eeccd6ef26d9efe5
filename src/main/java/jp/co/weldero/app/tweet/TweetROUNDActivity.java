/*
 * Builds the tweet-intent address from the launching intent's message and loads it into the
 * layout's web view when the screen is created.
 */
package jp.co.weldero.app.tweet;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.weldero.app.common.R;

/**
 * Opens Twitter's tweet page in a web view, its text the "message" extra.
 */
public class TweetROUNDActivity extends Activity {
	private static final String URL_TWEET = "https://twitter.com/intent/tweet?text=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tweet);

		String message = getIntent().getStringExtra("message");
		// A missing extra gives an empty tweet text rather than a null.
		if (message == null) {
			message = "";
		}
		String text;
		try {
			// Form encoding turns "hi you!" into "hi+you%21", so the text cannot break the query
			// string.
			text = URLEncoder.encode(message, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this branch is not expected to run; if it
			// did, the page would open with no text.
			text = "";
		}

		WebView webView = (WebView) findViewById(R.id.webView1);
		// Keep the page and its redirects in this view instead of handing them to a browser.
		webView.setWebViewClient(new WebViewClient());
		// The loaded page runs with scripts enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(URL_TWEET + text);
	}
}
