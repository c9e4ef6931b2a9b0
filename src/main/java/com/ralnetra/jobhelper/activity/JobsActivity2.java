/*
 * Lets the user pick an industry category and a job type from the local job database, starting
 * from an industry_job pair passed in the intent. Both chooser dialogs take their entries from
 * jobFields, which is read once in initViews; job types are narrowed to the industry currently
 * shown. When isFromJudge is set, the confirm action submits both texts to the server as request
 * 8273, and its success closes the screen. Otherwise confirm returns both texts to the caller as
 * result extras. Pressing back asks whether to save when either text differs from what was passed
 * in.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DatabaseHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobFieldBean;
import com.ralnetra.jobhelper.data.JobSearchCondition;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.citychooser.City;

import java.util.ArrayList;
import java.util.List;

public class JobsActivity2 extends AbstractFragmentActivity implements
		View.OnClickListener {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private List<JobFieldBean> jobFields;
	private RelativeLayout container;
	TextView industryText;
	TextView jobTypeText;
	private City cityChooser;
	private List<String> industryList;
	private List<String> jobTypeList;
	private JobSearchCondition searchCondition;

	/**
	 * Set by the caller through the isFromJudge extra, default false; decides what the confirm
	 * action does in handleAction.
	 */
	boolean isFromJudge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobs_2);
		setTitleLeftAction(getString(R.string.resume_what_job),
				R.drawable.ic_return, R.drawable.none, R.string.common_confirm);
		initViews();
	}

	private void initViews() {
		loadJobFields();
		loadUserInfo();
		industryList = new ArrayList<String>();
		jobTypeList = new ArrayList<String>();
		searchCondition = new JobSearchCondition();
		findViewById(R.id.rlay_industry_category).setOnClickListener(this);
		findViewById(R.id.rlay_job_type).setOnClickListener(this);
		industryText = (TextView) findViewById(R.id.tv_industry_category);
		jobTypeText = (TextView) findViewById(R.id.tv_job_type);

		// Precondition: the extra must be present and hold an underscore between its two parts, or
		// split or the index 1 access throws; for example A_B gives industry A and job type B.
		String jobContent = getIntent().getStringExtra(
				"REQUEST_JOB_CONTENT");
		
		isFromJudge=getIntent().getBooleanExtra("isFromJudge", false);
		
		jobParts = jobContent.split("_");

		industryText.setText(jobParts[0]);
		jobTypeText.setText(jobParts[1]);
	}

	String lastIndustry;

	/**
	 * Original industry and job type from the intent, compared against the current texts in
	 * isSearchChanged.
	 */
	private String[] jobParts;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_industry_category:
			// Industries are collected on the first tap and reused afterwards, since jobFields is
			// not reloaded while the screen is open.
			if (industryList.size() <= 0) {
				loadIndustries();
			}
			DialogHelper.showListChooser(JobsActivity2.this, industryList,
					new JobsIndustryCallback(this));
			break;
		case R.id.rlay_job_type:
			 // The chooser opens only when an industry is set, because the job types listed depend
			 // on it.
			 if(loadJobTypesForIndustry()) {
			DialogHelper.showListChooser(JobsActivity2.this, jobTypeList,
					new JobsJobTypeCallback(this));
			 }
			break;
		}
	}

	@Override
	public void handleAction(int action) {
		super.handleAction(action);
		if (action == ACTION_RIGHT) {
			// Submits the choice to the server instead of returning it; the screen closes only
			// when the 8273 reply succeeds.
			if(isFromJudge){
				showProgressDialog(null);
				new JobApi(this).commitQzxxJob(
						userId, industryText.getText().toString(),jobTypeText.getText().toString(),
						new HttpCallback(8273));
			}else{
				// Returns the current texts to the caller under these two keys with RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("EXTRA_JOB_NAME",
						jobTypeText.getText().toString());
				intent.putExtra("EXTRA_JOB_INDUSTRY_CATEGORY",
						industryText.getText().toString());
				
				JobsActivity2.this.setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	private void fillSearchCondition() {
		if (industryText.getText() != null
				&& industryText.getText().toString().trim().length() > 0) {
			searchCondition.setIndustryCatagory(industryText.getText()
					.toString());
		}

		if (jobTypeText.getText() != null
				&& jobTypeText.getText().toString().trim().length() > 0) {
			searchCondition.setJobCatagory(jobTypeText.getText().toString());
		}

	}

	 
	private void loadIndustries() {
		for (JobFieldBean jobFieldBean : jobFields) {
			// contains keeps each industry once, in the order first met.
			if(!industryList.contains(jobFieldBean.getField())){
				industryList.add(jobFieldBean.getField());
			}
		}
	}

	private boolean loadJobTypesForIndustry() {
		// Rebuilds jobTypeList from scratch for the current industry, so types from a previously
		// chosen industry do not linger; rows (A,x), (A,x), (B,y) with industry A give [x].
		String industry = industryText.getText().toString().trim();
		if (industry.length() > 0) {
			jobTypeList.clear();
			for (JobFieldBean jobFieldBean : jobFields) {
				if (industry.equals(jobFieldBean.getField()) && !jobTypeList.contains(jobFieldBean.getJob())) {
					jobTypeList.add(jobFieldBean.getJob());
				}
			}
			
			return true;
		}else{
			// With no industry the list is left as it was and the caller skips the dialog.
			ToastUtil.show(this, "请选择行业类别");
			return false;
		}
	}

	@Override
	protected void onHttpSuccess(int requestCode, Object result, String body) {
		super.onHttpSuccess(requestCode, result, body);
		if (requestCode == 4097) {
			dismissProgressDialog();
			MsgBean msg = (MsgBean) JsonParser
					.parse(body, new JobsUserTypeToken(this));
		}
		
		// Reply to the submit in handleAction; success shows a toast and closes the screen without
		// setting a result.
		if (requestCode == 8273) {
			dismissProgressDialog();
			
			ToastUtil.show(this, "提交成功");
			finish();
		}
	}

	@Override
	protected void resetLoading(int requestCode) {
		super.resetLoading(requestCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the back key is handled here; a changed selection asks through
			// JobsConfirmCallback before leaving.
			if (isSearchChanged()) {
				showSaveDialog();
			} else {
				finish();
			}

		}
		return false;
	}

	private void showSaveDialog() {
		DialogHelper.showConfirmDialog(JobsActivity2.this,
				getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no),
				new JobsConfirmCallback(this));
	}

	private boolean isSearchChanged() {
		// True when either original part is not equal, by equals, to its current text.
		return !jobParts[0].equals(industryText.getText())
				|| !jobParts[1].equals(jobTypeText.getText());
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
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}

		return super.handleMessage(msg);
	}

	/**
	 * Same read as in JobsActivity: errors are logged and leave jobFields with the rows read so
	 * far, and the cursor, helper and database are closed in finally.
	 */
	private void loadJobFields() {
		dbHelper = new DatabaseHelper(this);
		dbHelper.openJobDatabase();
		database = dbHelper.getDatabase();
		jobFields = new ArrayList<JobFieldBean>();
		Cursor cursor = null;
		try {
			String sql = "select field,job from jobField";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				JobFieldBean jobField = new JobFieldBean();
				jobField.setField(cursor.getString(cursor.getColumnIndex("field")));
				jobField.setJob(cursor.getString(cursor.getColumnIndex("job")));
				jobFields.add(jobField);
			}
		} catch (Exception e) {
			Log.d("WineStock", "getPid:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}
	}

}
