/*
 * Maps the suggest sort bar's choice to the job list's sortOrder, then empties the list, redraws
 * the adapter and requests the list again. For example, checking rb_order_by_hot sets 4.
 */
package com.ralnetra.jobhelper.fragment;

import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;

class SuggestOrderListener implements RadioGroup.OnCheckedChangeListener
{
	final JobListFragment fragment;
	
	SuggestOrderListener(JobListFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any other id keeps the previous sortOrder but still triggers the reload below.
		switch(checkedId)
		{
			case R.id.rb_order_default:
				fragment.sortOrder=0;
				break;
			case R.id.rb_order_by_salory:
				fragment.sortOrder=2;
				break;
			case R.id.rb_order_by_hot:
				fragment.sortOrder=4;
				break;
		}
		
		fragment.jobs.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.loadJobs();
		
	}

}
