/*
 * Changes the account's login phone number after SMS verification. The code button requests an SMS
 * code for an 11-character number as request 8197, with type 2. The next button sends the new
 * number and code, with the base-class userId, to resetLoginName as request 8224. Replies arrive
 * in onHttpSuccess by request number: 8224 shows a toast and finishes, and 8197 only shows a
 * toast.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.TimeButton;

public class ResetPhoneActivity extends AbstractFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText mobileEdit;
	private EditText codeEdit;

	private TextView nextView;

	TimeButton codeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_phone);
		setTitleWithLeft(getString(R.string.save_reset_phone),
				R.drawable.ic_return);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		loadUserInfo();
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		codeEdit = (EditText) findViewById(R.id.edit_code);

		nextView = (TextView) findViewById(R.id.text_next);

		findViewById(R.id.text_get_code).setOnClickListener(this);
		nextView.setOnClickListener(this);

		mobileEdit.addTextChangedListener(new ResetPhoneWatcher(this));

		// Same one-minute countdown setup as registration: restoreState gets the saved bundle
		// (null on a first launch), and the button starts disabled.
		codeButton = (TimeButton) findViewById(R.id.tb_get_code);
		codeButton.restoreState(savedInstanceState);
		codeButton.setCountingText("");
		codeButton.setIdleText("获取验证码");
		codeButton.setDuration(60000L);
		codeButton.setOnClickListener(this);
		codeButton.setEnabled(false);
	}

	@Override
	protected void onHttpSuccess(int requestCode, Object object,
			String dataString) {
		super.onHttpSuccess(requestCode, object, dataString);
		if (requestCode == 8197) {// 短信验证码
			dismissProgressDialog();
			ToastUtil.show(this, "获取验证码成功");
		}
		if (requestCode == 8224) {// 修改手机号
			dismissProgressDialog();
			ToastUtil.show(this, "修改成功");
			finish();
		}
	}

	private void resetPhone(String phone, String code) {
		showProgressDialog(null);
		JobApi singleRecruitApi = new JobApi(this);
		// userId is a base-class field; initViews calls loadUserInfo in onCreate, before any click
		// can reach this method.
		singleRecruitApi.resetLoginName(userId, phone, code, new HttpCallback(
				8224));
	}

	/**
	 * 获取短信验证码
	 */
	private void requestCode(String phone) {
		JobApi singleRecruitApi = new JobApi(this);
		singleRecruitApi.getSmsCode(phone, 2, new HttpCallback(8197));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		codeButton.release();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Requesting a code needs exactly 11 trimmed characters, while the next button below only
		// needs a non-blank number, so a 10-digit entry cannot get a code but can still be
		// submitted with one.
		case R.id.tb_get_code:
			if (mobileEdit.getText() == null
					|| mobileEdit.getText().toString().trim().length() != 11) {
				ToastUtil.show(this, "请填写规范手机号码");
				return;
			}
			requestCode(mobileEdit.getText().toString().trim());
			break;
		case R.id.text_next:
			if (mobileEdit.getText() == null
					|| mobileEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请填写手机号码");
				return;
			}
			if (codeEdit.getText() == null
					|| codeEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请填写验证码");
				return;
			}
			resetPhone(mobileEdit.getText().toString().trim(), codeEdit
					.getText().toString().trim());
			break;
		}
	}

}
