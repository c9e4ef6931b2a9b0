/*
 * Shows the general settings screen. The security row opens SaveActivity, the about row opens
 * AboutActivity, and the clear row empties the cache through CacheManager. The logout button asks
 * for confirmation and hands the choice to a SetupLogoutCallback. The cache size label is hidden
 * when CacheManager reports "0B" and shows the size text otherwise. logout removes the stored user
 * entry from the config_user_info preferences.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.cache.CacheManager;
import com.ralnetra.jobhelper.data.MsgBean;

/**
 * 通用设置界面
 */
public class SetupActivity extends AbstractFragmentActivity implements View.OnClickListener {

	//--------------------------------override methods-----------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		//set action bar
		setTitleWithLeft(getString(R.string.mine_setting), R.drawable.ic_return);
		initViews();
	}

	/**初始化辅助对象*/
	private void initViews(){
		loadUserInfo();
		//set listeners
		findViewById(R.id.rlay_setup_save).setOnClickListener(this);
		findViewById(R.id.rlay_setup_clear).setOnClickListener(this);
		findViewById(R.id.rlay_setup_about).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
		cacheSizeView = (TextView) findViewById(R.id.tv_setup_clear);
		cacheManager = new CacheManager();
		// The size is read once, when the screen opens, and compared with the exact string "0B" to
		// decide whether the label is shown.
		String cacheSize = cacheManager.getCacheSize();
		if(cacheSize.equals("0B")){
			cacheSizeView.setVisibility(View.GONE);
		}else{
			cacheSizeView.setVisibility(View.VISIBLE);
			cacheSizeView.setText(cacheSize);
		}
	}

	/**清除缓存*/
	private void clearCache(){
		// Clearing runs on the calling thread between showing and dismissing the progress dialog.
		// The label is hidden afterwards whatever size is read back.
		showProgressDialog(null);
		cacheManager.clearCache();
		cacheSizeView.setText(cacheManager.getCacheSize());
		cacheSizeView.setVisibility(View.GONE);
		ToastUtil.show(this, "清除缓存成功");
		dismissProgressDialog();
	}

	//---------------------------------call back-------------------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_setup_save:
			startActivityTo(this, SaveActivity.class);
			break;
		case R.id.rlay_setup_clear:
			clearCache();
			break;
		case R.id.rlay_setup_about:
			startActivityTo(this, AboutActivity.class);
			break;
		case R.id.btn_logout:
			DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "确定退出？", 
					getString(R.string.common_confirm), getString(R.string.common_cancel), 
					new SetupLogoutCallback(this));
			break;

		default:
			break;
		}
	}

	final void logout(){
		//退出登录
		PreferenceStore store = new PreferenceStore(this, "config_user_info");
		store.remove("config_user");
		ToastUtil.show(this, "登出成功");
	}
	
	@Override
	protected void onHttpSuccess(int taskId, Object request, String json) {
		super.onHttpSuccess(taskId, request, json);
		// Only task 4097 is handled here; the parsed MsgBean is not read afterwards.
		if(taskId == 4097){
			dismissProgressDialog();
			MsgBean msg = JsonParser.fromJson(json, new SetupUserTypeToken(this));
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
	
	//--------------------------------fields-----------------------------------------
	private TextView cacheSizeView;
	private CacheManager cacheManager;
}
