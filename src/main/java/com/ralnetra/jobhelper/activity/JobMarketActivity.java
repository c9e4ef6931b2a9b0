/*
 * Shows a pull-to-refresh list of career fairs fetched from the server. initViews gives the
 * adapter the jobMarkets list and starts the first load. Pull gestures are handled by
 * JobMarketRefreshListener, and item taps by JobMarketItemClickListener. Each load sends a request
 * tagged 8215. onHttpSuccess parses the reply and appends its entries to jobMarkets before handing
 * the list back to the adapter.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.JobMarketAdapter;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.JobMarketBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JobMarketActivity extends AbstractFragmentActivity implements View.OnClickListener {

	/**
	 * The adapter receives this same list instance at construction and again after each successful
	 * response.
	 */
	List<JobMarketBean> jobMarkets;

	private PullToRefreshListView pullListView;
	private ListView listView;
	JobMarketAdapter adapter;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_market);
		setTitleWithLeft(getString(R.string.dis_career_fair), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {

		// Runs before loadJobMarkets at the end of this method, so user info is loaded before the
		// first request passes userId.
		loadUserInfo();
		jobMarkets = new ArrayList<JobMarketBean>();

		pullListView = (PullToRefreshListView) findViewById(R.id.lv_job_market);
		listView = pullListView.getRefreshableView();

		adapter = new JobMarketAdapter(this, jobMarkets);
		initRefreshView();
		listView.setAdapter(adapter);
		pullListView.setOnItemClickListener(new JobMarketItemClickListener(this));
		loadJobMarkets();
	}
	
	private void initRefreshView() {
		// 设置下拉刷新文本
		pullListView.setPullLabel("");
		pullListView.setRefreshingLabel("");
		pullListView.setReleaseLabel("");
		pullListView.setOnRefreshListener(new JobMarketRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	final void loadJobMarkets() {

		showProgressDialog(null);
		// The reply arrives in onHttpSuccess with request code 8215, which is how it is told apart
		// from other requests handled by the base class.
		new JobApi(this).getCareersFair(userId, 10, pageIndex,
				new HttpCallback(8215));

	}

	@Override
	protected void onHttpSuccess(int requestCode, Object result, String body) {
		super.onHttpSuccess(requestCode, result, body);
		if (requestCode == 8215) {
			dismissProgressDialog();
			// The progress dialog and refresh indicator are cleared before parsing, so they end
			// even when the body parses to null and the list stays unchanged.
			pullListView.onRefreshComplete();
			ResultListBean<JobMarketBean> jobMarketList = JsonParser
					.parse(body, new JobMarketTypeToken(this));
			if (jobMarketList != null) {
				// Entries are appended, so items already in jobMarkets stay ahead of the new ones.
				for (JobMarketBean jobMarketBean : jobMarketList.getResults()) {
					jobMarkets.add(jobMarketBean);
				}
				adapter.setJobMarkets(jobMarkets);
			}
		}
	}

	@Override
	protected void resetLoading(int requestCode) {
		super.resetLoading(requestCode);
		pullListView.onRefreshComplete();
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

}
