/*
 * Changes the logged-in user's password from an old and a new one. The next button checks that
 * both fields are non-blank after trimming. submitPassword then sends them with userId as request
 * 8225, and onHttpSuccess dismisses the progress dialog, shows a toast and finishes when that
 * reply arrives.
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

public class ResetPwdActivity extends AbstractFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_psd);
		setTitleWithLeft(getString(R.string.save_reset_pwd),
				R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);

		findViewById(R.id.text_next).setOnClickListener(this);
	}

	private void submitPassword(String password, String newPwd) {
		showProgressDialog(null);
		JobApi singleRecruitApi = new JobApi(this);
		// The two empty strings fill other arguments of resetPassword. The old and new passwords
		// arrive already trimmed from onClick, and userId is the base-class field read after
		// initViews called loadUserInfo.
		singleRecruitApi.resetPassword(userId, "", "", password, newPwd,
				new HttpCallback(8225));
	}

	@Override
	protected void onHttpSuccess(int requestCode, Object object,
			String dataString) {
		super.onHttpSuccess(requestCode, object, dataString);
		if (requestCode == 8225) {// 修改密码
			dismissProgressDialog();
			ToastUtil.show(this, "修改密码成功");
			finish();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_next:
			// Only emptiness is checked here; there is no length rule and no comparison between
			// the old and new password.
			if (oldPwdEdit.getText() == null
					|| oldPwdEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请输入旧密码");
				return;
			}
			if (newPwdEdit.getText() == null
					|| newPwdEdit.getText().toString().trim().length() <= 0) {
				ToastUtil.show(this, "请输入新密码");
				return;
			}
			submitPassword(oldPwdEdit.getText().toString().trim(),
					newPwdEdit.getText().toString().trim());
			break;
		}
	}

}
