/*
 * Maps JobListFragment's pull-to-refresh gestures to paging, sharing pageIndex and jobs with
 * loadJobs, which reads them for the next request.
 */
package com.ralnetra.jobhelper.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 职位列表项下拉刷新监听器
 *
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final JobListFragment fragment;


    PullRefreshListener(JobListFragment jobListFragment)
    {
        fragment = jobListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
        {
            //已经拉到底部，载入下一页
            fragment.pageIndex++;
            fragment.loadJobs();
        }
        else
        {
            //没有拉到底部，刷新第一页
            fragment.pageIndex = 0;
            fragment.jobs.clear();
            // The adapter is told at once so the emptied list is shown while page 0 loads.
            fragment.adapter.notifyDataSetChanged();
            fragment.loadJobs();
        }
    }
}
