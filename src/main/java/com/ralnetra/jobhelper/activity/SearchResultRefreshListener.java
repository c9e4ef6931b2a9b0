/*
 * Handles pull-to-refresh on the search results list. A pull from the end loads the next page. Any
 * other pull restarts from page 0.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SearchResultActivity activity;

	SearchResultRefreshListener(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the end appends a page, so page 2 becomes 3 and the existing jobs stay in
		// the list.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			LogUtil.log("initPullScrollView END??????");
			activity.page = 1 + activity.page;
			// matchMode decides which request fills the list, in both branches.
			if (activity.matchMode) {
				activity.requestMatch();
				return;
			} else {
				activity.requestSearch();
				return;
			}
		} else {
			LogUtil.log("initPullScrollView start??????");
			// The page resets and jobs are emptied before the request, so the adapter shows an
			// empty list until new results arrive.
			activity.page = 0;
			activity.jobs.clear();
			activity.jobAdapter.notifyDataSetChanged();
			if (activity.matchMode) {
				activity.requestMatch();
				return;
			} else {
				activity.requestSearch();
				return;
			}
		}
	}
}
