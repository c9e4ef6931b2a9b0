/*
 * Shows the security settings screen, whose two rows each open their own screen: one for resetting
 * the phone number and one for resetting the password. The action bar, progress dialog and HTTP
 * reply handling come from AbstractFragmentActivity. onHttpSuccess reacts only to task 4097, by
 * closing the progress dialog and parsing the reply into a MsgBean.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;

/**
 * 安全设置界面
 */
public class SaveActivity extends AbstractFragmentActivity implements View.OnClickListener {

	//--------------------------------override methods-----------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		//set action bar
		setTitleWithLeft(getString(R.string.setup_save), R.drawable.ic_return);
		initViews();
	}

	/**初始化辅助对象*/
	private void initViews(){
		//set listeners
		findViewById(R.id.rlay_save_reset_phone).setOnClickListener(this);
		findViewById(R.id.rlay_save_reset_pwd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Routes clicks by view id. initViews attaches this listener only to the two reset rows,
		// so any other id falls through to default.
		switch (v.getId()) {
		case R.id.rlay_save_reset_phone:
			startActivityTo(this, ResetPhoneActivity.class);
			break;
		case R.id.rlay_save_reset_pwd:
			startActivityTo(this, ResetPwdActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int taskId, Object request, String json) {
		super.onHttpSuccess(taskId, request, json);
		// Task id 4097 is the only reply handled here. Every other id is left to the base class's
		// onHttpSuccess, which has already run.
		if(taskId == 4097){
			dismissProgressDialog();
			MsgBean msg = JsonParser.fromJson(json, new SaveUserTypeToken(this));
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
