package com.ralnetra.jobhelper.fragment;

import android.widget.ListView;

import com.ralnetra.jobhelper.widget.slidefragment.PullToRefreshView;

/**
 * Pulling down calls refresh on the owning fragment, pulling up calls loadMore.
 */
class JobListRefreshListener implements PullToRefreshView.PullListener<ListView>
{
	final PagedListFragment fragment;
	
	JobListRefreshListener(PagedListFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onPullDown(PullToRefreshView<ListView> refreshView)
	{
		fragment.refresh();
	}

	@Override
	public void onPullUp(PullToRefreshView<ListView> refreshView)
	{
		fragment.loadMore();
	}

}
