package com.ralnetra.jobhelper.fragment;

class LoadMoreItemsTask implements Runnable
{
	final PagedListFragment fragment;
	
	LoadMoreItemsTask(PagedListFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void run()
	{
		fragment.finishLoading();
		// Numbering continues one past the current size, e.g. 50 items gives labels 51 to 100.
		int nStart = fragment.items.size()+1;
        for(int i=nStart;i<nStart + 50;i++)
        {
        	fragment.items.add("currnet page: " + (fragment.getCurrentPage() + 1) + " item --" + i);
        }
        
        fragment.notifyDataChanged();
		
	}

}
