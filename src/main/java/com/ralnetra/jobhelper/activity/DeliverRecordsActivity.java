/*
 * Lists the user's job applications in a pull-to-refresh list, ten per request, with a radio group
 * header for filtering by status. initViews builds the header and adapter and sends the first
 * request. loadRecords sends queryStatus and page, tagged 8233. Replies are parsed and appended to
 * records, which the adapter then shows. The radio group, the pull gesture and item clicks are
 * each handled by a separate listener class built with this activity.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.DeliveryRecordsAdapter;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.DeliveryBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DeliverRecordsActivity extends AbstractFragmentActivity implements View.OnClickListener {

	private RadioGroup statusGroup;

	private PullToRefreshListView refreshListView;

	private ListView listView;

	/**
	 * Package-visible, so classes in this package can change the filter and page before calling
	 * loadRecords.
	 */
	int queryStatus = 0;

	int page = 0;

	/**
	 * Shared list that every reply is appended to; the same instance is given to the adapter.
	 */
	List<DeliveryBean> records;

	DeliveryRecordsAdapter recordsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_records);
		setTitleWithLeft(getString(R.string.delivery_records), R.drawable.ic_return);
		initViews();
	}

	/**
	 * 初始化UI组件事件
	 */
	private void initViews() {

		loadUserInfo();
		records = new ArrayList<DeliveryBean>();
		View v = LayoutInflater.from(this).inflate(R.layout.view_deliver_records_top, null);
		statusGroup = (RadioGroup) v.findViewById(R.id.rg_delivery_records);
		statusGroup.setOnCheckedChangeListener(new DeliverRecordsCheckedListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_deliver_recorde);
		recordsAdapter = new DeliveryRecordsAdapter(this, records);
		initRefreshView();
		// The inner ListView is fetched after initRefreshView, and the header is added to it
		// before setAdapter, as older ListView versions require.
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnItemClickListener(new DeliverRecordsItemClickListener(this));
		listView.addHeaderView(v);
		listView.setAdapter(recordsAdapter);
		loadRecords();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		if (requestId == 8233) {
			// Stops the pull indicator and the progress dialog before parsing, so both end even
			// when the reply does not parse.
			refreshListView.onRefreshComplete();
			dismissProgressDialog();
			ResultListBean data = JsonParser.parse(json, new DeliverRecordsListToken(this));
			if (data != null) {
				// Results are appended after earlier ones rather than replacing them, so
				// successive pages build up in records.
				if (data.getResults().size() > 0) {
					for (DeliveryBean bean : (List<DeliveryBean>) data.getResults()) {
						records.add(bean);
					}
				}
				recordsAdapter.setRecords(records);
			}
		}
	}

	@Override
	protected void resetLoading(int requestId) {
		super.resetLoading(requestId);
		// Also ends the pull-to-refresh animation whenever the base class resets loading for a
		// request.
		refreshListView.onRefreshComplete();
	}
	

	private void initRefreshView() {

		// Empty labels leave the pull header without text in every state.
		refreshListView.setPullLabel("");
		refreshListView.setRefreshingLabel("");
		refreshListView.setReleaseLabel("");
		refreshListView.setOnRefreshListener(new DeliverRecordsRefreshListener(this));

	}

	final void loadRecords() {
		
		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// The page size is fixed at 10.
		api.getCommitRecordList(user.getUserId(), queryStatus, page, 10, new HttpCallback(8233));
		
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
