/*
 * Resets a forgotten password using an SMS code. The get-code button starts disabled and requests
 * a code only for an 11-character phone number. The next button checks the phone, code and new
 * password fields in that order, then sends the reset request tagged 8225. Only that reply is
 * handled: it shows a toast and closes the screen.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.TimeButton;

public class FindBackPsdActivity extends AbstractFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText mobileEdit;

	/**
	 * Not private, unlike the other views, so classes in this package can reach it.
	 */
	TimeButton codeButton;

	private EditText codeEdit;

	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_back_psd);
		setTitleWithLeft(getString(R.string.find_back_psd), R.drawable.ic_return);
		initViews(savedInstanceState);
	}

	/**
	 * 初始化UI组件
	 */
	private void initViews(Bundle savedInstanceState) {

		findViewById(R.id.text_next).setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		passwordEdit = (EditText) findViewById(R.id.edit_psd);
		mobileEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeButton = (TimeButton) findViewById(R.id.tb_get_code);
		// Restored from savedInstanceState before its labels and length are set;
		// savedInstanceState is null on a first launch.
		codeButton.restoreState(savedInstanceState);
		codeButton.setTextAfter("").setTextBefore("获取验证码").setLength(60000L);
		codeButton.setOnClickListener(this);
		// Stays disabled until something else enables it; this class never does.
		codeButton.setEnabled(false);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		codeButton.clearTimer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the trimmed length is checked, so any 11 characters pass, while 10 or 12 are
		// rejected with a toast.
		case R.id.tb_get_code:
			// 获取验证码
			if (mobileEdit.getText() == null || mobileEdit.getText().toString().trim().length() != 11)
				ToastUtil.show(this, "请填写规范的手机号码");
			else
				requestSmsCode(mobileEdit.getText().toString().trim());
			break;
		case R.id.text_next:
			// Checks stop at the first empty trimmed field, so only one toast appears; the phone
			// length is not rechecked here.
			if (mobileEdit.getText() == null || mobileEdit.getText().toString().trim().length() <= 0)
				ToastUtil.show(this, "请输入手机号");
			else if (codeEdit.getText() == null || codeEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请输入验证码");
			} else if (passwordEdit.getText() == null || passwordEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请输入新密码");
			} else
				resetPassword(mobileEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
			break;
		}
	}

	/******************** 网络请求部分 ************************/
	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @param code
	 * @param newPsd
	 */
	private void resetPassword(String phone, String code, String newPsd) {

		// Shows the progress dialog that the 8225 reply dismisses.
		showProgressDialog(null);
		JobApi api = new JobApi(this);
		api.resetPassword(userId,phone, code,"", newPsd, new HttpCallback(8225));

	}

	private void requestSmsCode(String phoneNumber) {
		// Sent without a progress dialog.
		JobApi api = new JobApi(this);
		api.getSmsCode(phoneNumber, 1, new HttpCallback(8197));
	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);

		if (requestId == 8225) {
			dismissProgressDialog();
			ToastUtil.show(this, "密码已重置");
			this.finish();
		}
	}

}
