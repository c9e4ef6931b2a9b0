/*
 * Shows the about screen and routes its four rows to the share menu, the feedback screen, an
 * update check and the app-store rating page. It also fills in the version label from the package
 * manager. The update checker is built on the first tap and kept for later ones. Network results
 * come back through onHttpSuccess, but only responses tagged 4097 are acted on.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.update.UpdateChecker;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;

public class AboutActivity extends ShareActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleWithLeft(getString(R.string.about), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.rlay_about_feedback).setOnClickListener(this);
		findViewById(R.id.rlay_about_share).setOnClickListener(this);
		findViewById(R.id.rlay_about_comment).setOnClickListener(this);
		findViewById(R.id.rlay_about_update).setOnClickListener(this);
		TextView version = (TextView) findViewById(R.id.tv_version);
		PackageInfo pinfo;
		try {
			// Reads this app's own package info with flags 0, so only the basic fields such as
			// versionName are filled. If the lookup throws, the version label keeps whatever text
			// the layout gives it.
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version.setText("职来宝v" + pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlay_about_share:
			showShareMenu(1, 0);
			break;
		case R.id.rlay_about_feedback:
			startActivityTo(this, FeedbackActivity.class);
			break;
		case R.id.rlay_about_update:
			checkUpdate();
			break;
		case R.id.rlay_about_comment:
			// 进行评价
			try {
				// The market: URI asks any installed store app to open this package's listing.
				// FLAG_ACTIVITY_NEW_TASK starts it in its own task. If no app handles the URI,
				// startActivity throws ActivityNotFoundException, and the catch shows a toast
				// instead.
				Uri uri = Uri.parse("market://details?id="
						+ this.getPackageName());
				Intent intentComment = new Intent(Intent.ACTION_VIEW, uri);
				intentComment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentComment);
			} catch (ActivityNotFoundException exception) {
				// 没有安装这个应用市场
				ToastUtil.show(this, "您的手机上未安装应用市场");
			}
			break;
		}

	}

	@Override
	protected void onHttpSuccess(int what, Object params, String responseString) {
		super.onHttpSuccess(what, params, responseString);
		// For this tag the progress dialog is closed, and the body is parsed with
		// AboutUserTypeToken into a MsgBean.
		if (what == 4097) {
			dismissProgressDialog();
			MsgBean bean = JsonParser.fromJson(responseString,
					new AboutUserTypeToken(this));
		}
	}

	UpdateChecker updateManager;

	/**
	 * The null check makes one UpdateChecker per activity instance, so repeated taps reuse the
	 * same checker and callback.
	 */
	private void checkUpdate() {
		if (updateManager == null) {
			updateManager = new UpdateChecker(this, new AboutUpdateCallback(
					this));
		}
		updateManager.checkUpdate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// No message is handled here; every message goes to the base class.
		switch (msg.what) {
		default:
			return super.handleMessage(msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
