/*
 * Maps the seek sort bar's choice to the job list's sortOrder, then empties the list, redraws the
 * adapter and requests the list again.
 */
package com.ralnetra.jobhelper.fragment;

import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;

class SeekOrderListener implements RadioGroup.OnCheckedChangeListener
{
	final JobListFragment fragment;
	
	SeekOrderListener(JobListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// An id outside these four cases keeps the previous sortOrder but still reloads. For
		// example, checking rb_order_by_distance sets 7 and fetches again.
		switch(checkedId)
		{
			case R.id.rb_order_reward:
				fragment.sortOrder=6;
				break;
			case R.id.rb_order_by_seek_salory:
				fragment.sortOrder=2;
				break;
			case R.id.rb_order_by_seek_hot:
				fragment.sortOrder=4;
				break;
			case R.id.rb_order_by_distance:
				fragment.sortOrder=7;
				break;
		}
		
		fragment.jobs.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.loadJobs();
	}

}
