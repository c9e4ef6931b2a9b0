/*
 * Edits the user's job-seeking resume. On start it requests the saved record (request code 8209)
 * and copies the returned PersonalInfoBean into the text fields, radio group and check boxes.
 * personalInfo is the shared state: fillViews reads it into the views, collectInput writes the
 * views back into it before a commit (request code 8210), and hasChanges compares the two, so
 * leaving with edits asks whether to save. A successful commit finishes the activity. The city and
 * job pickers return through onActivityResult and update the visible text.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.PersonalInfoBean;
import com.ralnetra.jobhelper.widget.citychooser.City;

import java.util.ArrayList;
import java.util.List;

public class MyResumeActivity extends ShareActivity implements
		View.OnClickListener {
	TextView salaryText;
	private CheckBox cbAutoVote;
	/**
	 * Server copy of the resume. Each 8209 reply replaces it, possibly with null. collectInput
	 * overwrites it from the views, and hasChanges compares the views against it.
	 */
	private PersonalInfoBean personalInfo;
	/**
	 * Ten fixed salary ranges, passed to the list chooser opened from the expected-salary row.
	 */
	private List<String> salaryOptions;
	private TextView whereJobText;
	private EditText userNameEdit;
	private EditText userPhoneEdit;
	private RadioGroup allowedGroup;
	private CheckBox publishResumeBox;
	private RadioButton allowedRadio;
	private TextView whatJobText;
	/**
	 * Last job name and industry returned by the job picker (request 1005). collectInput saves the
	 * visible text, not these fields.
	 */
	private String jobName;
	private String jobIndustryCategory;
	private TextView completePercentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_resume);
		setTitleLeftAction(getString(R.string.resume), R.drawable.ic_return, R.drawable.none,
				R.string.common_save);
		initViews();
	}

	private void initViews() {
		// Starts as an empty bean so collectInput and hasChanges have something to read before the
		// 8209 reply arrives.
		personalInfo = new PersonalInfoBean();
		findViewById(R.id.tv_preview).setOnClickListener(this);
		findViewById(R.id.tv_match).setOnClickListener(this);
		findViewById(R.id.tv_who_checked).setOnClickListener(this);
		findViewById(R.id.rlay_resume_complete).setOnClickListener(this);
		findViewById(R.id.rlay_expected_salary).setOnClickListener(this);
		findViewById(R.id.rlay_where_job).setOnClickListener(this);
		findViewById(R.id.rlay_what_job).setOnClickListener(this);
		salaryText = (TextView) findViewById(R.id.tv_resume_expected_salary);
		whereJobText = (TextView) findViewById(R.id.tv_where_job);
		whatJobText = (TextView) findViewById(R.id.tv_what_job);
		completePercentText = (TextView) findViewById(R.id.tv_complete_percent);
		userNameEdit = (EditText) findViewById(R.id.et_user_name);
		userPhoneEdit = (EditText) findViewById(R.id.et_user_phone);
		allowedGroup = (RadioGroup) findViewById(R.id.rg_allowed_agency);
		allowedRadio = (RadioButton) findViewById(R.id.rb_allowed);
		publishResumeBox = (CheckBox) findViewById(R.id.cb_publish_resume);
		cbAutoVote = (CheckBox) findViewById(R.id.cb_auto_vote);
		salaryOptions = new ArrayList<String>();
		salaryOptions.add("2000元以下");
		salaryOptions.add("2000~2999");
		salaryOptions.add("3000~3999");
		salaryOptions.add("4000~4999");
		salaryOptions.add("5000~5999");
		salaryOptions.add("6000~6999");
		salaryOptions.add("7000~7999");
		salaryOptions.add("8000~8999");
		salaryOptions.add("9000~9999");
		salaryOptions.add("10000元以上");

		loadUserInfo();
		loadResume();

	}

	/**
	 * Request code 8209 routes the reply to the onHttpSuccess branch that parses it and fills the
	 * views. The progress dialog is dismissed there.
	 */
	private void loadResume() {
		showProgressDialog(null);
		new JobApi(this).getResumeQzxx(userId, new AbstractFragmentActivity.HttpCallback(8209));

	}

	/**
	 * collectInput runs first so the committed bean matches what is on screen. The 8210 reply
	 * finishes the activity.
	 */
	final void saveResume() {
		showProgressDialog(null);
		collectInput();
		new JobApi(this).commitResumeQzxx(userId, personalInfo,
				new AbstractFragmentActivity.HttpCallback(8210));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_preview:
			Intent intent = new Intent(this, WebviewActivity.class);
			intent.putExtra("webview_type", 7);
			startActivity(intent);
			break;
		case R.id.tv_match:
			Intent matchIntent = new Intent(this, SearchResultActivity.class);
			matchIntent.putExtra("EXTRA_IS_MATCH", true);
			startActivity(matchIntent);
			break;
		case R.id.rlay_what_job:
			Intent whatIntent = new Intent(this, JobsActivity2.class);
			// Passes the current "industry_job" text along. The choice comes back in
			// onActivityResult as request 1005.
			whatIntent.putExtra("REQUEST_JOB_CONTENT", whatJobText.getText());
			startActivityForResult(whatIntent, 1005);
			break;
		case R.id.rlay_where_job:
			Intent i = new Intent(this, CityChooserActivity.class);
			startActivityForResult(i, 1001);
			break;
		case R.id.rlay_expected_salary:
			DialogHelper.showListChooser(this, salaryOptions,
					new ResumeSalaryUpdater(this));
			break;
		case R.id.rlay_resume_complete:
			// Commits the current edits before opening the completion screen. When the 8210 reply
			// arrives this activity finishes, which leaves the completion screen on top.
			saveResume();
			startActivityTo(this, CompleteResumeActivity.class);
			break;
		case R.id.tv_who_checked:
			startActivityTo(this, WhoCheckedActivity.class);
			break;
		default:
			break;
		}

	}

	private void fillViews() {
		if (personalInfo != null) {
			userNameEdit.setText(personalInfo.getName());
			userPhoneEdit.setText(personalInfo.getPhoneNum());
			// Joined with "_" so collectInput can split it back. A null part shows as the text
			// "null". hasChanges builds the same string, so an untouched field does not count as a
			// change.
			whatJobText.setText(personalInfo.getWorkField() + "_"
					+ personalInfo.getWorkType());
			whereJobText.setText(personalInfo.getWorkPlace());
			salaryText.setText(personalInfo.getSalary());

			if (personalInfo.isAllowInter()) {
				allowedGroup.check(R.id.rb_allowed);
			} else {
				allowedGroup.check(R.id.rb_not_allowed);
			}
			// Server flags are ints: 0 means unchecked and any other value means checked.
			if (personalInfo.getAutoCommit() == 0) {
				cbAutoVote.setChecked(false);
			} else {
				cbAutoVote.setChecked(true);
			}
			if (personalInfo.getIsPublic() == 0) {
				publishResumeBox.setChecked(false);
			} else {
				publishResumeBox.setChecked(true);
			}
			// Integrity is a fraction scaled to a percent with two decimals, e.g. 0.8 gives
			// "完成度80.00%".
			completePercentText.setText("完成度"
					+ String.format("%.2f", Double.valueOf(personalInfo.getIntegrity() * 100.0))
					+ "%");

		}
	}

	private void collectInput() {
		if (personalInfo == null) {
			personalInfo = new PersonalInfoBean();
		}
		personalInfo.setName(userNameEdit.getText().toString());
		personalInfo.setPhoneNum(userPhoneEdit.getText().toString());
		// 职位文本格式为 "行业_职位"
		String[] workTypeIntro = whatJobText.getText().toString().split("_", -1);
		// The split limit of -1 keeps a trailing empty part, so "IT_" yields field "IT" and type
		// "". Text without "_" yields one part and an empty type. Any parts after the second are
		// dropped.
		personalInfo.setWorkField(workTypeIntro[0]);
		personalInfo.setWorkType(workTypeIntro.length > 1 ? workTypeIntro[1] : "");
		System.out.println(jobIndustryCategory + ".." + jobName + "..."
				+ whatJobText.getText().toString());
		
		personalInfo.setWorkPlace(whereJobText.getText().toString());
		personalInfo.setSalary(salaryText.getText().toString());
		// Check boxes map back to 1/0 and the radio group to a boolean, the reverse of fillViews.
		if (cbAutoVote.isChecked()) {
			personalInfo.setAutoCommit(1);
		} else {
			personalInfo.setAutoCommit(0);
		}
		if (publishResumeBox.isChecked()) {
			personalInfo.setIsPublic(1);
		} else {
			personalInfo.setIsPublic(0);
		}
		if (allowedGroup.getCheckedRadioButtonId() == R.id.rb_allowed) {
			personalInfo.setAllowInter(true);
		} else {
			personalInfo.setAllowInter(false);
		}
	}

	/**
	 * 检查输入是否已经改变
	 */
	private boolean hasChanges() {
		// A reply with a null result leaves personalInfo null; compare with an empty one, as
		// collectInput does.
		if (personalInfo == null) {
			personalInfo = new PersonalInfoBean();
		}
		// Any one mismatch counts as a change. Text fields go through orEmpty, so a null server
		// value equals an empty box. The job text is compared as the same "field_type" string that
		// fillViews wrote. The radio test is true when neither matching pair holds. The flags use
		// XOR, e.g. autoCommit 1 with the box unchecked gives true ^ false, which is a change.
		if (!orEmpty(personalInfo.getName()).equals(userNameEdit.getText().toString())
				|| !orEmpty(personalInfo.getPhoneNum()).equals(
						userPhoneEdit.getText().toString())
				|| !(personalInfo.getWorkField() + "_" + personalInfo
						.getWorkType()).equals(whatJobText.getText().toString())
				|| !orEmpty(personalInfo.getWorkPlace()).equals(
						whereJobText.getText().toString())
				|| !orEmpty(personalInfo.getSalary()).equals(
						salaryText.getText().toString())
				|| (((personalInfo.isAllowInter() && allowedGroup
						.getCheckedRadioButtonId() == R.id.rb_allowed) || (!personalInfo
						.isAllowInter() && allowedGroup
						.getCheckedRadioButtonId() == R.id.rb_not_allowed)) == false)
				|| ((personalInfo.getAutoCommit() == 1) ^ cbAutoVote.isChecked())
				|| ((personalInfo.getIsPublic() == 1) ^ publishResumeBox
						.isChecked())) {
			return true;

		} else {
			return false;
		}
	}

	/** A field not loaded yet, or left null by the server, shows as empty text. */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void handleAction(final int action) {
		// 0: 返回按钮
		if (action == ACTION_LEFT) {
			// The title-bar back action asks whether to save only when hasChanges finds edits;
			// otherwise it just closes.
			if (hasChanges()) {
				showSaveDialog();
			} else {
				finish();
			}
		}
		// 2: 保存按钮
		if (action == ACTION_RIGHT) {
			// The title-bar save action commits without a change check; the reply finishes the
			// activity.
			saveResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the title-bar back action. Other keys do nothing
		// here, and every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
				showSaveDialog();
			} else {
				finish();
			}
		}
		return false;
	}

	private void showSaveDialog() {
		// The answer goes to a ResumeCallback bound to this activity.
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no),
				new ResumeCallback(this));
	}

	@Override
	protected void onHttpSuccess(int method, Object result, String jsonString) {
		super.onHttpSuccess(method, result, jsonString);
		// The dialog is dismissed for every successful request, whichever branch follows.
		dismissProgressDialog();
		MsgBean msgBean;
		if (method == 8209) {
			msgBean = JsonParser.parseMsg(jsonString,
					new ResumeInfoTypeToken(this));
			if (msgBean != null) {
				// A null result replaces the bean with null and skips fillViews. collectInput and
				// hasChanges then create a fresh bean.
				personalInfo = (PersonalInfoBean) msgBean.getResult();
				if (personalInfo != null) {
					fillViews();
				}
			}
		}
		if (method == 8210) {
			finish();
		}
	}

	@Override
	protected void resetLoading(int method) {
		super.resetLoading(method);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed picker leaves the views unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选择城市
			case 1001:
				if (data != null) {

					City city = (City) data
							.getSerializableExtra("city");
					// Only the city name is kept, as the work place text.
					if (city != null && city.getName() != null) {
						whereJobText.setText(city.getName());
					}

				}
				break;
			case 1005:
				if (data != null) {

					jobName = data.getStringExtra("EXTRA_JOB_NAME");
					jobIndustryCategory = data
							.getStringExtra("EXTRA_JOB_INDUSTRY_CATEGORY");
					// Both extras are needed. The text uses the same "industry_job" form that
					// collectInput splits.
					if (jobName != null && jobIndustryCategory != null) {
						whatJobText.setText(jobIndustryCategory+"_"+jobName);
					}
				}
			default:
				break;
			}
		}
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
		switch (msg.what) {
		default:
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
