/*
 * Adds or edits one work-experience entry made of company, job title and duration. An entry passed
 * in the EXTRA_EXP extra fills the fields, and its keyId is reused; a new entry uses keyId 0. On
 * commit, the inputs are checked and turned into a WorkExperienceBean. The bean is serialized to
 * JSON and sent through JobApi with tag 8243. onHttpSuccess then closes the progress dialog and
 * finishes. Back and the title's left action open a save prompt, whose answer AddExpDialogListener
 * handles.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.WorkExperienceBean;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;

public class AddExpActivity extends AbstractFragmentActivity implements
		View.OnClickListener {
	EditText companyEdit;
	EditText jobEdit;
	EditText durationEdit;
	/**
	 * Null when adding; otherwise the entry being edited, whose keyId goes into the saved bean.
	 */
	WorkExperienceBean experience;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUserInfo();
		setContentView(R.layout.activity_add_experience);
		setTitleWithLeft(getString(R.string.add_experience),
				R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		experience = (WorkExperienceBean) getIntent().getSerializableExtra(
				"EXTRA_EXP");
		companyEdit = (EditText) findViewById(R.id.et_comp_name);
		jobEdit = (EditText) findViewById(R.id.et_job_name);
		durationEdit = (EditText) findViewById(R.id.et_job_duration);
		companyEdit.setEnabled(true);
		jobEdit.setEnabled(true);
		durationEdit.setEnabled(true);
		findViewById(R.id.bt_commit).setOnClickListener(this);
		if (null != experience) {
			showExperience();
		}
	}

	private void showExperience() {
		companyEdit.setText(experience.getUnitName());
		jobEdit.setText(experience.getOccupation());
		// Duration is an int, so string concatenation turns it into text for the field.
		durationEdit.setText(experience.getDuration() + "");

	}

	@Override
	protected void onHttpSuccess(int what, Object params, String responseString) {
		super.onHttpSuccess(what, params, responseString);
		// 8243 matches the HttpCallback tag set in submitExperience; responses with other tags
		// leave the screen and dialog as they are.
		if (what == 8243) {
			dismissProgressDialog();
			ToastUtil.show(this, "保存成功");
			finish();
		}
	}

	@Override
	public void handleAction(int action) {
		if (action == ACTION_LEFT) {
			showExitDialog();
		}
	}

	private void showExitDialog() {
		DialogHelper.showConfirmDialog(this,
				getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes),
				getString(R.string.common_no), new AddExpDialogListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the save prompt instead of leaving. super.onKeyDown is never called, and
		// false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

	/**
	 * Checks company, job and duration in that order and toasts only the first blank field. The
	 * duration must be a whole number of months (1 to 9 digits, spaces around it allowed).
	 */
	final boolean checkInput() {
		boolean result = false;
		if (null != companyEdit.getText()
				&& companyEdit.getText().toString().trim().length() > 0) {
			// 如果输入框中有数据
			if (null != jobEdit.getText()
					&& jobEdit.getText().toString().trim().length() > 0) {
				if (null != durationEdit.getText()
						&& durationEdit.getText().toString().trim().matches("\\d{1,9}")) {
					result = true;
				} else {
					ToastUtil.show(this, "请填写工作时长");
				}
			} else {
				ToastUtil.show(this, "请填写职位名称");
			}
		} else {
			ToastUtil.show(this, "请填写公司名称");
		}
		return result;
	}

	/**
	 * Receives the bean's JSON, shows a progress dialog and sends it with the inherited userId.
	 * The dialog stays up until a response tagged 8243 arrives.
	 */
	void submitExperience(String json) {
		showProgressDialog(null);
		new JobApi(this).commitResumeWorkExp(userId, json,
				new HttpCallback(8243));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_commit:
			// checkInput lets only 1 to 9 digits through, which Integer.parseInt below reads once
			// trimmed, and keyId 0 marks a new entry.
			if (checkInput()) {
				// 保存操作
				WorkExperienceBean bean = new WorkExperienceBean(
						experience != null ? experience.getKeyId() : 0,
						companyEdit.getText().toString(), jobEdit.getText()
								.toString(),
						Integer.parseInt(durationEdit.getText().toString().trim()));
				// Company and job are stored untrimmed even though checkInput trimmed them to test
				// for blanks. Only the duration is trimmed before parsing.
				String result = JsonParser.toJson(bean);
				submitExperience(result);
			}
			break;
		}
	}

}
