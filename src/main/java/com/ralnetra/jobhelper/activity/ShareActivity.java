/*
 * Base activity that shares content through ShareSDK. The share menu picks a platform; the
 * platform and mode are stored and the share info for that mode is requested under request id
 * 4149. onHttpSuccess parses the reply and sends it as a message through the callback in
 * HandlerHolder; handleMessage turns it into a ShareSDK share, and ShareResultListener reports
 * success, error or cancel the same way, which closes the progress dialog and shows a toast.
 * Messages arriving while paused are dropped.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.HandlerHolder;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.Share;
import com.ralnetra.jobhelper.widget.PopupDialog;

import java.util.HashMap;

public class ShareActivity extends AbstractFragmentActivity {
	/**
	 * Set in onPause and cleared in onResume; handleMessage drops every message while it is true.
	 */
	protected boolean paused = false;
	/**
	 * Platform and mode of the latest request, read later by showShare once the reply comes back.
	 */
	private String platformName = QQ.NAME;
	private int shareMode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The menu and progress dialog are closed and the menu reference dropped, so the next
		// showShareMenu builds a new one.
		if (shareMenu != null) {
			shareMenu.dismiss();
			shareMenu = null;
		}
		dismissProgressDialog();
		paused = true;
	}


	PopupDialog shareMenu;
	
	/**
	 * mode selects the kind of share and id travels on as extra; a menu already built is shown
	 * again as it is.
	 */
	public void showShareMenu(int mode, int id) {
		if(shareMenu != null) {
			shareMenu.show();
		} else
			shareMenu = DialogHelper.showShareDialog(this, new ShareMenuClickListener(mode, id));
	}

	/**
	 * Maps each platform button of the share menu to its ShareSDK platform name; ids other than
	 * the five listed do nothing.
	 */
	private class ShareMenuClickListener implements View.OnClickListener {
		int shareMode;
		int extra;

		public ShareMenuClickListener(int shareMode, int extra) {
			this.shareMode = shareMode;
			this.extra = extra;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_share_sina:
				shareToPlatform(SinaWeibo.NAME, shareMode, extra);
				break;
			case R.id.tv_share_qq:
				shareToPlatform(QQ.NAME, shareMode, extra);
				break;
			case R.id.tv_share_wechat_friend:
				shareToPlatform(Wechat.NAME, shareMode, extra);
				break;
			case R.id.tv_share_wechat_friend_circle:
				shareToPlatform(WechatMoments.NAME, shareMode, extra);
				break;
			case R.id.tv_share_Qzon:
				shareToPlatform(QZone.NAME, shareMode, extra);
				break;
			}
		}
	};

	private void shareToPlatform(String name, int shareMode, int extra) {
		if(shareMenu!=null) shareMenu.dismiss();
		// Without network only a toast is shown, and the stored platform and mode keep their
		// earlier values.
		if (!MyApplication.getInstance().isNetworkAvailable()) {
			ToastUtil.show(this, getString(R.string.toast_http_not_connect2));
		} else {
			this.requestShare(name, shareMode, extra);
			this.platformName = name;
			this.shareMode = shareMode;
		}
	}

	/**
	 * Modes 1, 2 and 3 each call one JobApi method, all answering with request id 4149; only mode
	 * 2 passes extra on.
	 */
	private void requestShare(String name, int shareMode, int extra) {
		showProgressDialog(getString(R.string.msg_share_ing));
		JobApi mJobApi = new JobApi(this);
		if (shareMode == 1)
			mJobApi.getAppShareInfo(userId, new HttpCallback(4149));
		if (shareMode == 2)
			mJobApi.getJobShareInfo(userId, extra, new HttpCallback(4149));
		if (shareMode == 3)
			mJobApi.getReviewSalaryShareInfo(userId, new HttpCallback(4149));
	}

	/**
	 * Calls onEmptyHook when there is no user id.
	 */
	public void refreshIfEmpty(int fromType, int id) {
		if (userId <= 0) {
			this.onEmptyHook();
		}
	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String jsonResult) {
		// Request 4149 carries share info: a parsed reply goes out as message 286331159 and the
		// loading hook is told loading ended; a null parse result sends nothing.
		super.onHttpSuccess(requestId, params, jsonResult);
		switch (requestId) {
		case 4149: {
			MsgBean<Share> msg = JsonParser.parse(jsonResult, new ShareMsgType(this));
			if (msg != null) {
				this.sendShareMessage(286331159, msg.getResult());
				this.onShareLoadingChanged(true);
			}
			break;
		}
		// Request 4164 closes the progress dialog and tells subclasses the data changed.
		case 4164:
			this.dismissProgressDialog();
			this.onShareDataChanged(true);
			break;
		}
	}

	public void onShareDataChanged(boolean dataReload) {
	}

	public void onShareLoadingChanged(boolean loadingEnd) {
	}

	/**
	 * The message goes to whatever callback HandlerHolder holds at that moment, not straight to
	 * this activity; with no callback it is dropped.
	 */
	private void sendShareMessage(int what, Share share) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = share;
		Handler.Callback callback = HandlerHolder.getInstance().getCallback();
		if (callback != null)
			callback.handleMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// messages are ignored while paused
		if (paused) {
			// Returning here also skips super.handleMessage.
			return false;
		}
		switch (msg.what) {
		// The share reply becomes a ShareSDK share; the other three cases end a share by closing
		// the progress dialog with a matching toast.
		case 286331159:
			Share share = (Share) msg.obj;
			if (share != null)
				this.showShare(share);
			break;
		case 286331160:
			this.dismissProgressDialog();
			ToastUtil.show(this, getString(R.string.toast_share_fail));
			break;
		case 286331168:
			this.dismissProgressDialog();
			ToastUtil.show(this, getString(R.string.toast_share_success));
			break;
		case 286331161:
			this.dismissProgressDialog();
			ToastUtil.show(this, getString(R.string.toast_share_cancel));
			break;
		}
		return super.handleMessage(msg);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void showShare(Share share) {
		// title and subTitle start as the app's share text and are replaced by the reply's title
		// and description whenever a share is given.
		String url = null;
		String picUrl = null;
		String subTitle, title = this.getString(R.string.share_text);;
		subTitle = this.getString(R.string.share_text);;
		String name = platformName;
		if (share != null) {
			url = share.getTargetUrl();
			switch (shareMode) {
			case 1:// app share
				title = share.getTitle();
				subTitle = share.getDescription();
				break;
			default:// other shares
				title = share.getTitle();
				subTitle = share.getDescription();
				break;

			}
			picUrl = toAbsoluteUrl(share.getPictureUrl());
		}
		LogUtil.log("showShare url = " + url);
		LogUtil.log("showShare goodsUrl = " + picUrl);
		LogUtil.log("showShare subTitle = " + subTitle);
		// The text falls back to the title when the description is blank and is followed by the
		// URL with no separator: description Hi and URL /job give Hi/job.
		String note = isBlank(subTitle)?title:subTitle;
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitleUrl(url);
		sp.setImageUrl(picUrl);
		sp.setTitle(title);
		sp.setUrl(url);
		sp.setText(note + url);
		sp.setSite(this.getString(R.string.app_name));
		sp.setSiteUrl(url);
		
		LogUtil.log("showShare platform = " + name);
		// Both WeChat targets are told to share a web page; other platforms keep ShareSDK's
		// default type.
		if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
			sp.setShareType(Platform.SHARE_WEBPAGE);
		}
		
		Platform plat = ShareSDK.getPlatform(name);
		if (plat != null) {
			plat.setPlatformActionListener(new ShareResultListener(share));
			plat.share(sp);
		}
	}

	/**
	 * Receives ShareSDK's outcome and turns each kind into a message carrying the same Share,
	 * handled in handleMessage like the reply message.
	 */
	public class ShareResultListener implements PlatformActionListener {
		private Share share;

		public ShareResultListener(Share share) {
			this.share = share;
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> result) {
			LogUtil.log("share  onComplete ????????" + paused);
			Log.d(getClass().getSimpleName(), result.toString());
			sendShareMessage(286331168, share);
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			LogUtil.log("share  onError ???????? action = " + action);
			LogUtil.log("share  onError ???????? t = " + throwable);
			sendShareMessage(286331160, share);
			throwable.printStackTrace();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			LogUtil.log("share  onCancel ????????" + paused);
			sendShareMessage(286331161, share);
		}

	}
	
}
