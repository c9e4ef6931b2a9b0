/*
 * Pull-to-refresh handler for the records list, driving the activity's page index.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WhoCheckedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final WhoCheckedActivity activity;

	WhoCheckedRefreshListener(WhoCheckedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the end loads the next page, e.g. pageIndex 2 becomes 3; any other pull
		// clears the list, refreshes the adapter and reloads from page 0.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			LogUtil.log("initPullScrollView END??????");
			activity.pageIndex = (activity.pageIndex + 1);
			activity.loadRecords();
		} else {
			LogUtil.log("initPullScrollView start??????");
			activity.pageIndex = 0;
			activity.whoList.clear();
			activity.whoAdapter.notifyDataSetChanged();
			activity.loadRecords();
		}
	}

}
