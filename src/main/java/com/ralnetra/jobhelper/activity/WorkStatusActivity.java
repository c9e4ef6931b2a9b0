/*
 * Lets the user edit the current work status: one of three fixed labels, an arrival date and an
 * auto-commit checkbox. On creation it requests the stored status under code 8212 and fills the
 * views from the reply. The next button saves the screen under code 8213 and moves to
 * WorkExperienceActivity. Back and the title's left action ask whether to save only when
 * hasChanges reports a difference. workStatus is the shared state: null until loaded, then
 * overwritten by collectInput before a save.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.WorkStatusBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkStatusActivity extends AbstractFragmentActivity implements View.OnClickListener {

	private WorkStatusBean workStatus;
	TextView arriveDateView, workStatusView;
	/**
	 * A label's index in this list is the numeric status saved and shown.
	 */
	private List<String> statusOptions ;
	private CheckBox autoVoteBox;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_status);
		setTitleWithLeft(getString(R.string.complete_status), R.drawable.ic_return);
		initViews();
		
	}

	private void initViews() {
		loadUserInfo();
		findViewById(R.id.rlay_status).setOnClickListener(this);
		findViewById(R.id.rlay_arrive_date).setOnClickListener(this);
		findViewById(R.id.btn_status_next).setOnClickListener(this);

		arriveDateView = (TextView) findViewById(R.id.tv_arrive_date);
		workStatusView = (TextView) findViewById(R.id.tv_work_status);
		autoVoteBox = (CheckBox) findViewById(R.id.cb_auto_vote);
		// The order added fixes the codes 0, 1 and 2, so reordering changes what is stored and
		// displayed.
		statusOptions = new ArrayList<String>();
		statusOptions.add("赋闲在家");
		statusOptions.add("在职");
		statusOptions.add("求职中");
		loadWorkStatus();
	}

	private void loadWorkStatus() {
		// Dismissed in onHttpSuccess when the 8212 reply arrives.
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		jobApi.getResumeCurrentStatus(userId, new HttpCallback(8212));
	}
	
	/**
	 * Copies the on-screen choices into workStatus, a new one when none has loaded. A label that
	 * matches no option is saved as status 0.
	 */
	private void collectInput(){
		
		if(workStatus == null){
			workStatus = new WorkStatusBean();
		}
		int status = 0;
		// Labels are distinct, so at most one index matches the trimmed text.
		for(int i=0;i<statusOptions.size();i++){
			if(workStatusView.getText().toString().trim().equals(statusOptions.get(i))){
				status = i;
			}
		}
		workStatus.setStatus(status);
		workStatus.setArrivetime(arriveDateView.getText().toString());
		// A checked box is stored as 1, an unchecked box as 0.
		if(autoVoteBox.isChecked()){
			workStatus.setAutoCommit(1);
		} else {
			workStatus.setAutoCommit(0);
		}
	}
	
	/**
	 * Reports whether the screen differs from the loaded workStatus; before it has loaded there is
	 * nothing to compare with. An unmatched label gives -1 here, so any loaded status then counts
	 * as changed. A blank arrival time matches an empty date text.
	 */
	private boolean hasChanges(){
		if(workStatus == null){
			return false;
		}
		boolean result = false;
		int status = -1;
		for(int i=0;i<statusOptions.size();i++){
			if(workStatusView.getText().toString().trim().equals(statusOptions.get(i))){
				status = i;
			}
		}
		if(workStatus.getStatus()!=status){
			result = true;
		} else if(!(workStatus.getArrivetime()!=null && workStatus.getArrivetime().trim().length()>0 ? DateUtil.format(new Date(Long.parseLong(workStatus.getArrivetime()))) : "").equals(arriveDateView.getText().toString())){
			result = true;
		} else if(!(workStatus.getAutoCommit()==1 && autoVoteBox.isChecked()) && !(workStatus.getAutoCommit()==0 && !autoVoteBox.isChecked())){
			result = true;
		} 
		
		return result;
	}
	
	final void saveWorkStatus(){
		showProgressDialog(null);
		// Runs before the request so workStatus carries the screen values. It also creates
		// workStatus if the load has not returned.
		collectInput();
		JobApi jobApi = new JobApi(this);
		jobApi.commitResumeCurrentStatus(userId, workStatus, new HttpCallback(8213));

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_arrive_date:
			DialogHelper.showDatePicker(this, new WorkStatusArriveDateCallback(this));
			break;
		case R.id.rlay_status:
				DialogHelper.showListChooser(this, statusOptions, new WorkStatusOptionCallback(this));
			break;
		case R.id.btn_status_next:
			// The save request is sent, and the activity then moves on without waiting for its
			// reply.
			saveWorkStatus();
			startActivityTo(this, WorkExperienceActivity.class);
			finish();
			break;
		default:
			break;
		}
	}
	
	private void showWorkStatus(){
		if(workStatus!=null){
			// The status is used as an index into statusOptions, so it must lie between 0 and 2
			// here.
			if(workStatus.getStatus()>=0){
				workStatusView.setText(statusOptions.get(workStatus.getStatus()));
			}
			// A blank arrival time leaves the date view as laid out.
			if(workStatus.getArrivetime()!=null && workStatus.getArrivetime().trim().length()>0){
				arriveDateView.setText(DateUtil.format(new Date(Long.parseLong(workStatus.getArrivetime()))));
			}
			if(workStatus.getAutoCommit()==1){
				autoVoteBox.setChecked(true);
			} else {
				autoVoteBox.setChecked(false);
			}
		}
	}
	

	@Override
	public void handleAction(int action) {
		switch (action) {
		// ACTION_LEFT comes from the title's left button set in onCreate.
		case ACTION_LEFT:
			if(hasChanges()){
				confirmSaveDialog();
			}else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(hasChanges()){
				confirmSaveDialog();
			}else {
				finish();
			}
		}
		return false;
	}
	
	private void confirmSaveDialog(){
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？", getString(R.string.common_yes), getString(R.string.common_no),
				new WorkStatusDialogListener(this));
	}
	
	@Override
	protected void onHttpSuccess(int requestCode, Object requestData,
			String json) {
		super.onHttpSuccess(requestCode, requestData, json);
		// Only the load reply is handled here; the 8213 save reply reaches only the superclass.
		if(requestCode == 8212){
			dismissProgressDialog();
			// A null parse leaves workStatus unchanged and the views unfilled.
			MsgBean<WorkStatusBean> bean = JsonParser.parse(json, new WorkStatusMsgType(this));
			if (bean != null) {
				workStatus = bean.getResult();
				showWorkStatus();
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
				return super.handleMessage(msg);
		
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
