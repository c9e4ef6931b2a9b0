/*
 * Lists service providers in a pull-to-refresh list and lets a logged-in user change whether one
 * is entrusted. loadStores asks for 10 providers of the current page as task 8216, and the reply
 * appends them to stores. entrust sends the new status as task 8246. On success, every store whose
 * enterprise id equals the enterpriseId field is updated from entrustFlag, so both fields must
 * hold the intended values before that reply arrives. ServiceStoreHandler and the listener classes
 * are each given this activity.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.ServiceStoreAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.ServiceStoreBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务商界面
 */
public class ServiceStoreActivity extends AbstractFragmentActivity implements View.OnClickListener {

	//--------------------------------override methods-----------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_store);
		//set action bar
		setTitleWithLeft(getString(R.string.dis_service_store), R.drawable.ic_return);
		initViews();
	}

	/**初始化辅助对象*/
	private void initViews(){
		// User info is loaded before the first request, so userId is set when loadStores
		// runs at the end of this method.
		loadUserInfo();
		pullList = (PullToRefreshListView) findViewById(R.id.lv_service_store);
		listView = pullList.getRefreshableView();
		stores = new ArrayList<ServiceStoreBean>();
		storeAdapter = new ServiceStoreAdapter(this, stores, handler);
		initRefreshView();
		listView.setAdapter(storeAdapter);
		pullList.setOnItemClickListener(new ServiceStoreItemClickListener(this));
		loadStores();
	}
	
	/**设置下拉刷新*/
	private void initRefreshView(){
		//set listeners
		pullList.setPullLabel("");
		pullList.setRefreshingLabel("");
		pullList.setReleaseLabel("");
		pullList.setOnRefreshListener(new ServiceStoreRefreshListener(this));
	}

	/**
	 * Each reply appends to stores in onHttpSuccess; nothing here clears the list first.
	 */
	final void loadStores(){
		showProgressDialog(null);
		new JobApi(this).getServiceStores(userId, 10, page, new HttpCallback(8216));
	}

	//---------------------------------call back-------------------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**委托前检查登录状态*/
	final boolean checkLogin(){
		boolean isLoggedIn = true;
		if(user == null){
			DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), 
					"登录后才能委托！", getString(R.string.login), getString(R.string.got_it), 
					new ServiceStoreLoginCallback(this));
			isLoggedIn = false;
		}
		return isLoggedIn;
	}
	
	/**请求委托服务商*/
	void entrust(int storeId, int status){
		showProgressDialog(null);
		new JobApi(this).setEntrustStatus(userId, storeId, status, new HttpCallback(8246));
	}
	
	@Override
	protected void onHttpSuccess(int taskId, Object request, String json) {
		super.onHttpSuccess(taskId, request, json);
		// Every returned provider is appended. A null parse result leaves both the list and the
		// adapter untouched.
		if(taskId == 8216){
			dismissProgressDialog();
			pullList.onRefreshComplete();
			ResultListBean msg = JsonParser.fromJson(json, new ServiceStoreListToken(this));
			if(msg != null){
				for(ServiceStoreBean store : (List<ServiceStoreBean>) msg.getResults()){
					stores.add(store);
				}
				storeAdapter.setItems(stores);
			}
		}
		if(taskId == 8246){
			dismissProgressDialog();
			ToastUtil.show(this, "操作成功");
			// An entrustFlag of 0 marks matching stores as not entrusted, and any other value
			// marks them as entrusted. For example, with enterpriseId 7 and entrustFlag 1, each
			// store whose enterprise id is 7 becomes entrusted.
			for (int i = 0; i < stores.size(); i++) {
				if(stores.get(i).getEnterpriseId() == enterpriseId){
					if(entrustFlag == 0)
						stores.get(i).setEntrust(false);
					else
						stores.get(i).setEntrust(true);	
				}
			}
			storeAdapter.setItems(stores);
		}
	}

	@Override
	protected void resetLoading(int loadingType) {
		super.resetLoading(loadingType);
		pullList.onRefreshComplete();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// User info is reloaded on each resume, so checkLogin sees a login made on another screen.
		loadUserInfo();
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
	/**服务商适配*/
	ServiceStoreAdapter storeAdapter;
	/**刷新列表*/
	private PullToRefreshListView pullList;
	/**列表控件*/
	private ListView listView;
	/** 页码 */
	int page = 0;
	/** 列表 */
	List<ServiceStoreBean> stores;
	/**企业ID*/
	int enterpriseId;
	/**委托状态*/
	int entrustFlag;
	
	// ---------------------------------handler-------------------------------------------------
	private Handler handler = new ServiceStoreHandler(this);

	
}
