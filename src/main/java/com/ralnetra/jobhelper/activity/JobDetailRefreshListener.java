/*
 * Pages the job's comments from pull-to-refresh. A pull from the end requests the next page. Any
 * other pull resets to page 0, clears the comments and requests again. Both requests take the
 * enterprise and job ids from jobDetail, so jobDetail must be loaded first.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JobDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final JobDetailActivity outerActivity;

	JobDetailRefreshListener(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		if (view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			LogUtil.log("initPullScrollView END??????");
			// Pages count from 0, so index 2 becomes 3: the fourth page of COMMENT_PAGE_SIZE
			// comments.
			outerActivity.commentPageIndex = outerActivity.commentPageIndex + 1;
			outerActivity.loadComments(outerActivity.jobDetail.getEnterpriseId(), outerActivity.jobDetail.getJobId(), JobDetailActivity.COMMENT_PAGE_SIZE,outerActivity.commentPageIndex);
		} else {
			LogUtil.log("initPullScrollView start??????");
			outerActivity.commentPageIndex = 0;
			// Clearing and notifying the adapter before the request keeps the list showing only
			// the reloaded pages.
			outerActivity.comments.clear();
			outerActivity.commentAdapter.notifyDataSetChanged();
			outerActivity.loadComments(outerActivity.jobDetail.getEnterpriseId(), outerActivity.jobDetail.getJobId(), JobDetailActivity.COMMENT_PAGE_SIZE,outerActivity.commentPageIndex);
			 }
	}

}
