/*
 * Shows the service terms page in a WebView. The title bar has a back button, an empty layout is
 * shown until the page finishes loading, and a failed layout offers a retry. initData finds child
 * views through id maps stored in view tags, then calls loadUrl. loadUrl picks the English or the
 * default page by the current language. DeclarationPageClient hides the empty layout when a page
 * finishes. The inner client's error handler blanks the page and shows the failed layout, and
 * retry hides that layout and calls loadUrl again.
 */
package com.valnezo.store.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.helper.ActivityHelper;
import com.melink.baseframe.ui.KJActivity;
import com.melink.bqmmsdk.config.LanguageUtil;
import com.melink.bqmmsdk.resourceutil.locale.Strings;
import com.melink.bqmmsdk.ui.DeclarationViewFactory;
import com.melink.bqmmsdk.widget.state.EmptyLayout;
import com.melink.bqmmsdk.widget.state.FailedLayout;

import java.util.Map;

public class DTStoreServiceDeclarationActivity extends KJActivity {
	private WebView webView;
	FailedLayout failedLayout;
	EmptyLayout emptyLayout;
	private TextView titleText;
	private LinearLayout backButton;
	private View rootView;
	private Map<String, Integer> viewIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setup(this);
	}

	@Override
	public void initWidget() {
		rootView = DeclarationViewFactory.create(this);
		setContentView(rootView);
	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	@Override
	public void initData() {
		super.initData();
		viewIds = (Map) rootView.getTag();
		// A two-level lookup: the root map gives the title view's id, and that view's own tag
		// holds the ids of its text and back button.
		Map<String, Integer> titleViewIds = (Map) findViewById(viewIds.get("declarationTitleView")).getTag();
		titleText = (TextView) rootView.findViewById(titleViewIds.get("titleViewTextViewText"));
		titleText.setText(Strings.serviceTitle);
		backButton = (LinearLayout) rootView.findViewById(titleViewIds.get("titleViewButtonBack"));
		backButton.setClickable(true);
		backButton.setOnClickListener(new DeclarationBackListener(this));

		failedLayout = (FailedLayout) rootView.findViewById(viewIds.get("declarationFailedlLoadLayout"));
		webView = (WebView) rootView.findViewById(viewIds.get("declarationWebView"));
		emptyLayout = (EmptyLayout) rootView.findViewById(viewIds.get("declarationEmptyLayout"));

		// Retry is wired before the first load, so a failure on that first load can already be
		// retried.
		failedLayout.retryButton.setOnClickListener(new DeclarationRetryListener(this));
		loadUrl();
	}

	/**
	 * Package-visible so DeclarationRetryListener can call it. It does nothing when the WebView
	 * was not found. Each call installs a new client and shows the empty layout again before
	 * loading.
	 */
	final void loadUrl() {
		String url;
		if (webView != null) {

			webView.setWebViewClient(new DeclarationPageClient(this));
			emptyLayout.setVisibility(View.VISIBLE);
			// Only the exact value "English" selects the English page; any other value, including
			// null, gets the default page.
			if ("English".equals(LanguageUtil.getLanguage())) {
				url = "http://www.sticker-sdk.example/pages/sdk/term_en.html";
			} else {
				url = "http://www.sticker-sdk.example/pages/sdk/term.html";
			}
			webView.loadUrl(url);
		}
	}

	/**
	 * A non-static inner class so it can reach the enclosing activity's failedLayout. Subclasses
	 * must supply an activity as the enclosing instance.
	 */
	public class DeclarationWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps every followed link inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Replaces the error page with empty content before the failed layout is shown.
			view.loadData("", "text/html", "UTF-8");
			failedLayout.setVisibility(View.VISIBLE);
		}
	}
}
