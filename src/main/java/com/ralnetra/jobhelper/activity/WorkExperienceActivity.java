/*
 * Lists the user's work experience, with a footer to add another entry or go on to certificates.
 * Entries reload with action 8228 on every onResume, and the parsed list replaces the adapter's
 * items. An 8243 response only dismisses progress and shows a success toast. A
 * WorkExperienceHandler field is passed to the adapter. The back key closes the screen without any
 * save prompt.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.ExperienceAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.WorkExperienceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经验
 * 
 */
public class WorkExperienceActivity extends AbstractFragmentActivity implements View.OnClickListener {
	private ListView experienceList;
	private ExperienceAdapter experienceAdapter;
	List<WorkExperienceBean> experiences;
	private TextView experienceTitleView;
	private TextView experienceDateView;
	private TextView experienceCompanyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化ShareSdk
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_experience);
		setTitleWithLeft(getString(R.string.complete_experience), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		experienceList = (ListView) findViewById(R.id.lv_work_experience);
		View bottomView = LayoutInflater.from(this).inflate(R.layout.view_add_another_bottom, null);
		experienceList.addFooterView(bottomView);
		bottomView.findViewById(R.id.btn_next).setOnClickListener(this);
		bottomView.findViewById(R.id.tv_add_another).setOnClickListener(this);
		experiences = new ArrayList<WorkExperienceBean>();
		// handler is built when the instance is created, before onCreate, so it is non-null here.
		experienceAdapter = new ExperienceAdapter(this, experiences, handler);
		experienceList.setAdapter(experienceAdapter);
		experienceList.setOnItemClickListener(new WorkExperienceItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_next:
			// Next goes on to VocationalCertificateActivity and closes this screen, so the resume
			// steps run forward one after another.
			this.startActivityTo(this, VocationalCertificateActivity.class);
			this.finish();
			break;
		case R.id.tv_add_another:
			this.startActivityTo(this, AddExpActivity.class);
			break;
		}
	}

	/**
	 * 最后一项已保存时追加一条空经验
	 */
	private void addBlankExperience() {
		// Reads the last item, so the list must not be empty. A keyId above 0 marks that item as
		// saved: keyId 7 appends a new blank WorkExperienceBean, while keyId 0 adds nothing.
		boolean isnew = experiences.get(experiences.size() - 1).getKeyId() > 0;
		if (isnew) {
			WorkExperienceBean experience = new WorkExperienceBean();
			experiences.add(experience);
			experienceAdapter.setItems(experiences);
		}
	}

	private void loadExperiences() {
		this.showProgressDialog(null);
		JobApi api = new JobApi(this);
		// 8228 matches the branch in onHttpSuccess that fills the list.
		api.getResumeWorkExp(userId, new HttpCallback(8228));
	}

	@Override
	public void handleAction(int action) {
		super.handleAction(action);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly; no save dialog is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}

	/**
	 * 弹出保存资料对话框
	 * */
	private void showSaveDialog() {
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no), new WorkExperienceDialogListener(this));
	}

	@Override
	protected void onHttpSuccess(int actionId, Object extras, String json) {
		super.onHttpSuccess(actionId, extras, json);
		if (8228 == actionId) {
			// 对话框消失
			this.dismissProgressDialog();
			ResultListBean experienceList = JsonParser.parse(json, new WorkExperienceListType(this));
			if (experienceList != null) {
				// The list is replaced rather than merged; a null parse keeps the previous list.
				experiences = experienceList.getResults();
				experienceAdapter.setItems(experiences);
			}
		}
		// An 8243 response ends progress and shows a toast, but does not reload the list.
		if (8243 == actionId) {
			// 对话框消失
			this.dismissProgressDialog();
			// 提示成功
			ToastUtil.show(this, "提交成功");
		}
	}

	@Override
	protected void resetLoading(int actionId) {
		super.resetLoading(actionId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads on every resume, which covers the first display after onCreate and the return from
		// AddExpActivity.
		this.loadExperiences();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private Handler handler = new WorkExperienceHandler(this);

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
