/*
 * Shows how complete each of five resume sections is, and links to the screen that edits each
 * section and to a job market screen. Every onResume sends an integrity request tagged 8200.
 * onHttpSuccess parses the reply into a ResumeCompletePerBean and stores it in completeBean.
 * showIntegrity then writes one percentage per section. Because the request repeats on each
 * resume, returning from an edit screen refreshes the figures.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResumeCompletePerBean;

public class CompleteResumeActivity extends AbstractFragmentActivity implements View.OnClickListener {

	private TextView basicPercent;

	private TextView statusPercent;

	private TextView experiencePercent;

	private TextView certificatePercent;

	private TextView personalityPercent;

	/**
	 * Holds the latest integrity result. It stays null until an 8200 reply parses to a non-null
	 * MsgBean.
	 */
	private ResumeCompletePerBean completeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_resume);
		setTitleWithLeft(getString(R.string.resume_complete), R.drawable.ic_return);
		initViews();
	}

	/**
	 * 初始化UI组件事件
	 */
	private void initViews() {
		
		// Runs before the first integrity request, which onResume sends later with userId.
		loadUserInfo();
		findViewById(R.id.rlay_complete_basic).setOnClickListener(this);
		findViewById(R.id.rlay_complete_status).setOnClickListener(this);
		findViewById(R.id.rlay_complete_experience).setOnClickListener(this);
		findViewById(R.id.rlay_complete_certificate).setOnClickListener(this);
		findViewById(R.id.rlay_complete_personality).setOnClickListener(this);
		findViewById(R.id.tv_goto_job_market).setOnClickListener(this);
		
		// These percentage views are looked up here but only written by showIntegrity, which runs
		// after a network reply, so they are assigned by then.
		basicPercent = (TextView) findViewById(R.id.tv_basic_percent);
		statusPercent = (TextView) findViewById(R.id.tv_status_percent);
		experiencePercent = (TextView) findViewById(R.id.tv_experience_percent);
		certificatePercent = (TextView) findViewById(R.id.tv_certificate_percent);
		personalityPercent = (TextView) findViewById(R.id.tv_personality_percent);
		
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through and do nothing.
		switch (v.getId()) {
			case R.id.rlay_complete_basic:
				startActivityTo(this, ResumeBasicInfoActivity.class);
				break;
			case R.id.rlay_complete_status:
				startActivityTo(this, WorkStatusActivity.class);
				break;
			case R.id.rlay_complete_experience:
				startActivityTo(this, WorkExperienceActivity.class);
				break;
			case R.id.rlay_complete_certificate:
				startActivityTo(this, VocationalCertificateActivity.class);
				break;
			case R.id.rlay_complete_personality:
				startActivityTo(this, PersonalityActivity.class);
				break;
			case R.id.tv_goto_job_market:
				startActivityTo(this, JobMarketActivity.class);
				break;
		}
	}

	private void loadIntegrity() {
		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// 8200 is the request id that onHttpSuccess matches to recognise this reply.
		api.getResumeIntegrity(userId, new HttpCallback(8200));
	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		if (requestId == 4097) {
			dismissProgressDialog();
			MsgBean data = JsonParser.parse(json, new CompleteResumeUserToken(this));
		}
		if (requestId == 8200) {
			// The dialog opened in loadIntegrity is closed before parsing, so it goes away even
			// when parsing returns null.
			dismissProgressDialog();
			MsgBean data = JsonParser.parse(json, new CompleteResumeResumeToken(this));
			if (data != null) {
				completeBean = (ResumeCompletePerBean) data.getResult();
				showIntegrity();
			}
		}
	}

	
	private void showIntegrity() {
		
		if (completeBean != null) {
			// Each ratio is multiplied by 100.0 and concatenated as a double, so 0.5 shows as
			// 完整度50.0% and 1 shows as 完整度100.0%.
			basicPercent.setText("完整度" + completeBean.getBaseInfoIntegrity() * 100.0 + "%");
			statusPercent.setText("完整度" + completeBean.getCurrrentStatusIntegrity() * 100.0 + "%");
			experiencePercent.setText("完整度" + completeBean.getWorkExpIntegrity() * 100.0 + "%");
			certificatePercent.setText("完整度" + completeBean.getCertificateIntegrity() * 100.0 + "%");
			personalityPercent.setText("完整度" + completeBean.getPersonalIntegrity() * 100.0 + "%");
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requested on every resume, including the first one after onCreate.
		loadIntegrity();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
