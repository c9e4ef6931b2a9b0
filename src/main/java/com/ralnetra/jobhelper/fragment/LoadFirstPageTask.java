package com.ralnetra.jobhelper.fragment;

class LoadFirstPageTask implements Runnable
{
	final PagedListFragment fragment;
	
	LoadFirstPageTask(PagedListFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void run() 
	{
		// This only ends the loading state; it adds no items.
		fragment.finishLoading();
	}

}
