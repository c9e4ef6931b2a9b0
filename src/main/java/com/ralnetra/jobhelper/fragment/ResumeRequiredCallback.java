/*
 * Used when an apply response returns status 1000. Confirming opens MyResumeActivity through
 * JobListFragment.navigateTo, and cancelling leaves the list as it is.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeRequiredCallback implements DialogHelper.DialogActionListener
{
	final JobListFragment fragment;
	
	
	ResumeRequiredCallback(JobListFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onConfirm()
	{
		fragment.navigateTo(MyResumeActivity.class);
	}

	@Override
	public void onCancel()
	{
		
	}

}
