/*
 * Used when an apply request fails with code 8227. Confirming the dialog opens MyResumeActivity
 * through JobListFragment.navigateTo, and cancelling does nothing.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeIncompleteCallback implements DialogHelper.DialogActionListener
{
	final JobListFragment fragment;
	
	
	ResumeIncompleteCallback(JobListFragment fragment)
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
