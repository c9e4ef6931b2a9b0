/*
 * Pages the job market list from pull-to-refresh. A pull from the end loads the next page. Any
 * other pull resets to page 0, clears the list, notifies the adapter and reloads.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JobMarketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final JobMarketActivity outerActivity;

	JobMarketRefreshListener(JobMarketActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		if (view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			LogUtil.log("initPullScrollView END??????");
			// Pages are numbered from 0; for example, after the first pull from the end, pageIndex
			// 0 becomes 1.
			outerActivity.pageIndex = outerActivity.pageIndex + 1;
			outerActivity.loadJobMarkets();
			
		} else {
			LogUtil.log("initPullScrollView start??????");
			outerActivity.pageIndex = 0;
			outerActivity.jobMarkets.clear();
			outerActivity.adapter.notifyDataSetChanged();
			outerActivity.loadJobMarkets();
			 }
	}

}
