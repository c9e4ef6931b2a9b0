/*
 * Pages the records list from pull-to-refresh. A pull from the end asks for the next page. Any
 * other pull resets to page 0, empties the shared list and reloads.
 */
package com.ralnetra.jobhelper.activity;

import android.widget.ListView;

import com.ralnetra.jobhelper.api.LogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IntegralRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ListView>
{

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
        {
            LogUtil.log("initPullScrollView END??????");
            // pageIndex counts from 0; for example, after pages 0 and 1 have loaded, a pull from
            // the end requests page 2.
            outerActivity.pageIndex = 1 + outerActivity.pageIndex;
            outerActivity.loadRecords();
        } else
        {
            LogUtil.log("initPullScrollView start??????");
            outerActivity.pageIndex = 0;
            // The shared list is emptied and the adapter notified before reloading, so the view
            // stays in step with the data.
            outerActivity.records.clear();
            outerActivity.recordAdapter.notifyDataSetChanged();
            outerActivity.loadRecords();
        }
    }

    final IntegralActivity outerActivity;

    IntegralRefreshListener(IntegralActivity activity)
    {
        super();
        outerActivity = activity;
    }
}
