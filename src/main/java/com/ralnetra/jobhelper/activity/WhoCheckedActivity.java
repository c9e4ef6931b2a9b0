/*
 * Shows who viewed the user's resume in a pull-to-refresh list. loadRecords asks for 10 records at
 * pageIndex with action id 8261. Each response is appended to whoList, which then goes to the
 * adapter, and the refresh indicator is stopped both on success and in resetLoading. A pull calls
 * WhoCheckedRefreshListener, and item taps go to WhoCheckedItemClickListener.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.CheckedListAdapter;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.WhoCheckedBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁查看了我的简历
 * 
 */
public class WhoCheckedActivity extends AbstractFragmentActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private ListView refreshableList;
	CheckedListAdapter whoAdapter;
	int pageIndex = 0;
	List<WhoCheckedBean> whoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化ShareSdk
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_who_checked);
		setTitleWithLeft(getString(R.string.resume_who_checked), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		listView = (PullToRefreshListView) this.findViewById(R.id.lv_who_checked);
		// The adapter goes on the inner ListView from getRefreshableView, while the refresh and
		// item listeners are set on the wrapper.
		refreshableList = listView.getRefreshableView();
		whoList = new ArrayList<WhoCheckedBean>();
		whoAdapter = new CheckedListAdapter(this, whoList);
		initRefreshView();
		refreshableList.setAdapter(whoAdapter);
		listView.setOnItemClickListener(new WhoCheckedItemClickListener(this));
		this.loadRecords();
	}

	/**
	 * 设置下拉刷新
	 */
	private void initRefreshView() {
		// Empty labels hide the pull, refreshing and release text.
		listView.setPullLabel("");
		listView.setRefreshingLabel("");
		listView.setReleaseLabel("");
		listView.setOnRefreshListener(new WhoCheckedRefreshListener(this));
	}

	final void loadRecords() {
		this.showProgressDialog(null);
		JobApi api = new JobApi(this);
		// 10 is the page size; pageIndex is passed as it stands, and 8261 is matched in
		// onHttpSuccess.
		api.getResumeReadRecord(userId, 10, pageIndex, new HttpCallback(8261));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlay_save_reset_phone:
			this.startActivityTo(this, ResetPhoneActivity.class);
			break;
		case R.id.rlay_save_reset_pwd:
			this.startActivityTo(this, ResetPwdActivity.class);
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int actionId, Object extras, String json) {
		super.onHttpSuccess(actionId, extras, json);
		if (8261 == actionId) {
			this.dismissProgressDialog();
			// The spinner stops before parsing, so it ends even when the parse returns null.
			listView.onRefreshComplete();
			ResultListBean whoChekeds = JsonParser.parse(json, new WhoCheckedListType(this));
			if (whoChekeds != null) {
				// Results are appended rather than replacing the list, so whoList grows with each
				// load.
				for (WhoCheckedBean whoChecked : (List<WhoCheckedBean>) whoChekeds.getResults()) {
					whoList.add(whoChecked);
				}
				whoAdapter.setItems(whoList);
				return;
			}
		}
	}

	@Override
	protected void resetLoading(int actionId) {
		super.resetLoading(actionId);
		// The pull-refresh animation also ends on the reset path.
		listView.onRefreshComplete();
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
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
