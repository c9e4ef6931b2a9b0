/*
 * Routes link clicks inside the activity's WebView: mail, map and phone links go to other apps,
 * share links open the activity's share menu, and other links load in the same view. Page finish
 * or a load error closes the activity's progress dialog.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnetra.jobhelper.api.LogUtil;

class ActivityWebViewClient extends WebViewClient {

	final WebviewActivity activity;

	ActivityWebViewClient(WebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 如果不需要其他对点击链接事件的处理返回true，否则返回false
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				activity.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				// No app handles this scheme, so the WebView is asked to load the link itself.
				view.loadUrl(url);
			}
		} else if (url.startsWith("share")) {
			String id = url.substring("share://".length(), url.length());
			LogUtil.log("mWebViewClient id = " + id);
			if (!activity.isBlank(id)) {
				String[] ids = id.split("&");
				if (ids != null) {
					if (ids.length == 1)
						activity.showShareMenu(9, Integer.parseInt(ids[0]));
					else
						activity.showShareMenu(Integer.parseInt(ids[1]),
								Integer.parseInt(ids[0]));
				}
			}
		} else {
			// Any other link, such as a plain web page, stays in this WebView.
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.dismissProgressDialog();
	}

}
