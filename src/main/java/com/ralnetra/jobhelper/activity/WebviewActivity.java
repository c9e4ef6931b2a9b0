/*
 * Loads one of several web pages in a WebView, chosen by the integer extra "webview_type", which
 * defaults to 2. Types 2, 4 and 7 load fixed ApiConfig URLs, and 7 adds the userId as a query.
 * Types 3 and 6 build a URL from the ActivityBean in extra "content", and type 5 loads that bean's
 * URL as it is. Type 1 only shows progress and waits for an action 4148 response, whose HTML
 * content is then rendered. The right title button shares the current activityBean, and back steps
 * through WebView history before leaving.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.ApiConfig;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.ActivityBean;
import com.ralnetra.jobhelper.data.MsgBean;

public class WebviewActivity extends ShareActivity {
	private WebView webView;
	private String webUrl;
	private String pageTitle;
	private ActivityBean activityBean;
	private boolean autoLoad = true;
	/**
	 * Set from the intent extra in loadPage; onKeyDown reads it for type 5.
	 */
	private int webviewType = 2;
	private WebViewClient webClient = new ActivityWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置Layout
		setContentView(R.layout.activity_webview);
		setTitleLeftIcon(getString(R.string.regist_compony), R.drawable.ic_return, R.drawable.icon_nav_share);
		// The share button starts hidden; only types 1 and 5 show it.
		setRightVisibility(View.GONE);
		// 载入用户
		loadUserInfo();
		initWebView();
		loadPage();
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		// Page loading events go to ActivityWebViewClient instead of the default handling.
		webView.setWebViewClient(webClient);
	}

	/**
	 * 按webview_type载入页面
	 */
	private void loadPage() {
		this.showProgressDialog(null);
		Intent intent = this.getIntent();
		webviewType = intent.getIntExtra("webview_type", 2);
		// 注册
		if (webviewType == 2) {
			this.setActionBarTitle(this.getString(R.string.regist_compony));
			webUrl = ApiConfig.REGIST_COMPANY_URL;
			LogUtil.log("initData mWebUrl = " + webUrl);
			webView.loadUrl(webUrl);
		} else if (webviewType == 4) {
			this.setActionBarTitle(this.getString(R.string.bargain_rules));
			webUrl = ApiConfig.BARGAIN_RULES_URL;
			LogUtil.log("initData mWebUrl = " + webUrl);
			webView.loadUrl(webUrl);
			// 简历预览
		} else if (webviewType == 7) {
			this.setActionBarTitle(this.getString(R.string.resume_preview_title));
			// For example, userId 12 gives RESUME_PREVIEW_URL + "?userId=12".
			webUrl = ApiConfig.RESUME_PREVIEW_URL + "?userId=" + userId;
			LogUtil.log("initData mWebUrl = " + webUrl);
			webView.loadUrl(webUrl);
		} else if (webviewType == 1
				|| webviewType == 3
				|| webviewType == 6) {
			activityBean = (ActivityBean) intent.getSerializableExtra("content");
			if (activityBean != null) {
				// 载入用户
				this.loadUserInfo();
				this.setActionBarTitle(activityBean.getName());
				if (webviewType == 1) {
					this.setRightVisibility(View.VISIBLE);
					// Type 1 loads nothing here; its page comes from the 4148 response in
					// onHttpSuccess.
					this.showLoading();
				} else {
					// The path is url/userId-token-id. For example, url "a", userId 12, token "t"
					// and id 5 give "a/12-t-5", which toAbsoluteUrl then makes absolute.
					String url = activityBean.getUrl() + "/" + userId + "-" + user.getToken() + "-" + activityBean.getId();
					url = toAbsoluteUrl(url);
					webView.loadUrl(url);
				}
			}
		} else if (webviewType == 5) {
			activityBean = (ActivityBean) intent.getSerializableExtra("content");
			if (activityBean != null) {
				this.setRightVisibility(View.VISIBLE);
				this.setActionBarTitle(activityBean.getName());
				String url = activityBean.getUrl();
				url = this.toAbsoluteUrl(url);
				webView.loadUrl(url);
			}
		}
	}

	private void showLoading() {
		this.showProgressDialog(null);
		
	}

	@Override
	protected void onHttpSuccess(int actionId, Object extras, String json) {
		super.onHttpSuccess(actionId, extras, json);
		if (4148 == actionId) {
			MsgBean msgBean = JsonParser.parse(json, new ActivityMsgType(this));
			if (msgBean != null) {
				activityBean = (ActivityBean) msgBean.getResult();
				// 设置数据
				webView.loadDataWithBaseURL("about:blank", activityBean.getContent(), "text/html", "utf-8", null);
			}
		}
	}

	@Override
	public void handleAction(int action) {
		if (action == ACTION_RIGHT) {
			if (activityBean != null) {
				// Sharing works only once a bean is known; 3 is passed together with the bean's
				// id.
				this.showShareMenu(3, activityBean.getId());
			}
		} else {
			super.handleAction(action);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back walks WebView history first; only when there is none does it reach the handling
		// below.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			res = true;
		} else {
			// For type 5, back also calls finish before super.onKeyDown runs.
			if (webviewType == 5) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					this.finish();
				}
			}
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

}
