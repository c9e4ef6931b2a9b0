/*
 * Lists fellow townsfolk for a chosen city in a pull-to-refresh list, ten per page. The city comes
 * from saved preferences or the located city. The right title action opens CityChooserActivity;
 * when a city is chosen, it is saved, the list is cleared and the page is reset before loading
 * again. Replies tagged 8217 with status 0 append rows to friends, while status 1 instead shows a
 * dialog asking the user to add QQ and WeChat details.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.FriendsAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.data.FriendsBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.widget.citychooser.City;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现老乡Activity
 * 
 */
public class FriendsActivity extends AbstractFragmentActivity implements View.OnClickListener {

	/**
	 * Shared with the adapter. Rows are appended on each status 0 reply and cleared only when the
	 * city changes.
	 */
	List<FriendsBean> friends;

	FriendsAdapter friendsAdapter;

	private PullToRefreshListView refreshListView;

	private ListView listView;

	private String selectedCity;

	/**
	 * Page index sent with each request and reset to 0 on a city change; it is package-visible,
	 * like friends and loadFriends.
	 */
	int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		setTitleLeftAction(getString(R.string.dis_search_friends), R.drawable.ic_return, R.drawable.none, R.string.rechoose_city);
		initViews();
	}

	private void initViews() {

		loadUserInfo();
		SharedPreferences settings = getSharedPreferences("config", MODE_PRIVATE);
		// A saved choice wins, then MyApplication.cityName (the location fix). An empty result falls back to a
		// fixed default city, so the request always has a city.
		selectedCity = settings.getString("selectedCity", MyApplication.cityName);
		if (TextUtils.isEmpty(selectedCity)) {
			selectedCity = "武汉";
		}
		// Shows the current city on the right title button, which reopens the chooser.
		setRightText(selectedCity);
		friends = new ArrayList<FriendsBean>();
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_friends);
		listView = refreshListView.getRefreshableView();
		friendsAdapter = new FriendsAdapter(this, friends);
		// Only sets the refresh labels and listener; the first request is sent by
		// loadFriends below.
		initRefreshView();
		listView.setAdapter(friendsAdapter);
		loadFriends();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * 初始化下拉刷新视图
	 */
	private void initRefreshView() {

		refreshListView.setPullLabel("");
		refreshListView.setRefreshingLabel("");
		refreshListView.setReleaseLabel("");
		refreshListView.setOnRefreshListener(new FriendsRefreshListener(this));

	}

	@Override
	public void handleAction(int action) {
		super.handleAction(action);
		if (action == ACTION_RIGHT) {
			// 1001 must match the request code that onActivityResult checks.
			startActivityForResult(new Intent(FriendsActivity.this, CityChooserActivity.class), 1001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled chooser returns something other than RESULT_OK, which leaves the city and
		// the list unchanged.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == 1001 && null != data) {
			City city = (City) data.getSerializableExtra("city");
			// A missing city, or a city without a name, is ignored.
			if (city != null && null != city.getName()) {
				selectedCity = city.getName();
				// The new city is saved under the same config key that initViews reads, so it
				// becomes the default next time.
				PreferenceStore ps = new PreferenceStore(this, "config");
				ps.putString("selectedCity", selectedCity);
				setRightText(selectedCity);
				// The page, list and adapter are reset before loading, so the old city's rows
				// vanish at once and the new results start from the first page.
				page = 0;
				friends.clear();
				friendsAdapter.notifyDataSetChanged();
				loadFriends();
			}
		}
	}

	final void loadFriends() {

		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// The arguments are userId, a fixed 0, the city, a page size of 10 and the current page;
		// 8217 tags the reply.
		api.getTownee(userId, 0, selectedCity, 10, page, new HttpCallback(8217));

	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		if (requestId == 8217) {
			dismissProgressDialog();
			// The progress and pull indicators stop before parsing, so both end even when the
			// reply is unusable.
			refreshListView.onRefreshComplete();
			ResultListBean data = JsonParser.parse(json, new FriendsListToken(this));
			if (data != null) {
				if (data.getStatus().equals("0")) {
					for (FriendsBean bean : (List<FriendsBean>) data.getResults()) {
						friends.add(bean);
					}
					this.friendsAdapter.setFriends(friends);
				} else if(data.getStatus().equals("1")) {
					DialogHelper.showConfirmDialog(this, "提示", "填写QQ和微信号才能找到老乡哦", "完善信息", getString(R.string.got_it), new FriendsDialogListener(this));
				}
			}
		}
	}

	@Override
	protected void resetLoading(int requestId) {
		super.resetLoading(requestId);
		// Also ends the pull animation whenever the base class resets loading for a request.
		refreshListView.onRefreshComplete();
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
