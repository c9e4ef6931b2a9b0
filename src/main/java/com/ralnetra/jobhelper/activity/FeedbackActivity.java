/*
 * Collects a feedback text and submits it with the app version string. The title bar's right
 * action submits when the trimmed text is non-empty. The left action asks for confirmation only
 * when text was entered. A reply tagged 8256 shows a thank-you toast and closes the screen.
 */
package com.ralnetra.jobhelper.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.ToastUtil;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends AbstractFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUserInfo();
		setContentView(R.layout.activity_feedback);
		setTitleLeftAction(getString(R.string.about_feedback_sub), R.drawable.ic_return, R.drawable.none, R.string.submit);
		initViews();

	}

	/**
	 * 初始化UI组件
	 */
	private void initViews() {

		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void handleAction(int action) {
		// This override does not call super.handleAction, so with an empty field the left action
		// does nothing here.
		if (action == ACTION_RIGHT) {
			// 提交反馈
			if (contentEdit.getText() != null && contentEdit.getText().toString().trim().length() > 0) {
				submitFeedback();
			} else {
				ToastUtil.show(this, "写点建议吧");
			}
		}
		if (action == ACTION_LEFT) {
			if (contentEdit.getText() != null && contentEdit.getText().toString().trim().length() > 0) {
				DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否提交已填写建议？", getString(R.string.common_yes), getString(R.string.common_no), new FeedbackDialogListener(this));
			}
		}
	}

	/**
	 * 初始化网络请求
	 */
	final void submitFeedback() {

		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// Sends the trimmed text, so leading and trailing spaces are not submitted.
		api.commitFeedback(userId, getAppVersion(), contentEdit.getText().toString().trim(), new HttpCallback(8256));

	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		// Dismissed for every request id, not only 8256.
		dismissProgressDialog();
		if (requestId == 8256) {
			dismissProgressDialog();
			ToastUtil.show(this, "提交成功，感谢您的宝贵建议");
			this.finish();
		}
	}

	@Override
	public String getAppVersion() {
		String currentVersion = null;
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			// Joins the name and code with a dot, so versionName 1.2 and versionCode 5 give 1.2.5.
			// If the package lookup fails, the method returns null.
			currentVersion = info.versionName + "." + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersion;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

}
