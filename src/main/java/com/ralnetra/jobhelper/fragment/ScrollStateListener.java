package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.widget.slidefragment.PullToRefreshListView;

class ScrollStateListener implements PullToRefreshListView.c
{
	final PagedListFragment fragment;
	
	ScrollStateListener(PagedListFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void a(boolean isScrolling, boolean isAtButtom, int mCurrentScrollState)
	{
		// Scroll state is forwarded only when the list is at the bottom and a listener is set.
		if(fragment.scrollListener!=null && isAtButtom)
		{
			fragment.scrollListener.onScroll(isScrolling,mCurrentScrollState,fragment.getCurrentPage());
		}

	}

}
